package unnamed;

/**
 * Holds one int mask; the private constructor means instances come only from this class.
 */
public final class BitFlag 
{

	public static final  BitFlag FLAG_32  = new BitFlag( 0x0020);

	static
	{
		new BitFlag( 0x00FF);
		new BitFlag( 0x0001);
		new BitFlag( 0x0002);
		new BitFlag( 0x0004);
		new BitFlag( 0x0008);
		new BitFlag( 0x0010);
		new BitFlag( 0x0040);
		new BitFlag( 0x0080);
	}
	
	private final int bits;
	private BitFlag( int bits ) 
	{
		this.bits = bits;
	}
	public final int getBits()
	{
		return this.bits;
	}

}
