package unnamed;

/**
 * Mutable position holder passed to BinaryCodec reads. The value starts at 0 and changes only
 * through setValue.
 */
public final class SeekCursor {

    private int value = 0; // initialize as 0   

    public final String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(value);
		return sb.toString();
	}
	
    public SeekCursor(int v) {
    	value = 0;
    }
    
	public final void setValue(int v) {
    	value = v;
    }
    
    public final int getValue() {
        return value;
    }
}
