package unnamed;

public final class ZipEntry
{
	private String name;
	private int size;
	private long compressedSize;
	private short method;
	private int offset;
	
	ZipEntry()
	{
		compressedSize = -1L;
		method = -1;
	}

	
	public final String getName() {
		return name;
	}
	
	
	public final void setName(String name) {
		this.name = name;
	}
	
	
	public final void setSize(int size) {
		this.size = size;
	}
	
	
	public final long getCompressedSize() {
		return compressedSize;
	}
	
	
	public final void setCompressedSize(long compressedSize) {
		this.compressedSize = compressedSize;
	}
	
	
	public final short getMethod() {
		return method;
	}
	
	
	public final void setMethod(int method) {
		this.method = (short) method;
	}
	
	
	public final int getOffset() {
		return offset;
	}
	
	
	public final void setOffset(int pos) {
		this.offset = pos;
	}
	
	
	public final String toString() {
		return "[ZipEntry : "
			+ "name=" 
			+ this.name 
			+ ", offset=" 
			+ this.offset
			+ ", size="
			+ this.size 
			+ ", compressed size="
			+ this.compressedSize 
			+ "]";
	}
}
