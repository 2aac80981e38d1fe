package unnamed;

/**
 * Fixed codes 1 to 12. The private constructor means each value has exactly one instance.
 */
public final class ResponseCode
{
    public static final ResponseCode CODE_1 = new ResponseCode( 1 );
    public static final ResponseCode CODE_2 = new ResponseCode( 2 );
    public static final ResponseCode CODE_3 = new ResponseCode( 3 );
    public static final ResponseCode CODE_4 = new ResponseCode( 4 );
    public static final ResponseCode CODE_5 = new ResponseCode( 5 );
    public static final ResponseCode CODE_6 = new ResponseCode( 6 );
    public static final ResponseCode CODE_7 = new ResponseCode( 7 );
    public static final ResponseCode CODE_8 = new ResponseCode( 8 );
    public static final ResponseCode CODE_9 = new ResponseCode( 9 );
    public static final ResponseCode CODE_10 = new ResponseCode( 10 );
    public static final ResponseCode CODE_11 = new ResponseCode( 11 );
    public static final ResponseCode CODE_12 = new ResponseCode( 12 );

    private int value;

    public final String toString()
    {
        StringBuffer buf = new StringBuffer();

        return buf.append( value ).toString();
    }

    private ResponseCode( int value )
    {
        this.value = value;
    }

    public final int getValue()
    {
        return value;
    }

    // unknown values fall back to CODE_1
    public static final ResponseCode fromValue( int value )
    {
        // For example, fromValue(7) returns CODE_7, while fromValue(0) and fromValue(13) both
        // return CODE_1.
        switch ( value ) {
            case 1:
                return CODE_1;

            case 2:
                return CODE_2;

            case 3:
                return CODE_3;

            case 4:
                return CODE_4;

            case 5:
                return CODE_5;

            case 6:
                return CODE_6;

            case 7:
                return CODE_7;

            case 8:
                return CODE_8;

            case 9:
                return CODE_9;

            case 10:
                return CODE_10;

            case 11:
                return CODE_11;

            case 12:
                return CODE_12;
        }
        return CODE_1;
    }

    /**
     * Compares by numeric value only. o must be a non-null ResponseCode.
     */
    public final boolean equals( Object o )
    {
        ResponseCode res = (ResponseCode) o;
        return value == res.value;
    }
}
