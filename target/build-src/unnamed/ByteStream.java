package unnamed;

/**
 * Byte stream whose read and write positions are tracked separately.
 */
public interface ByteStream {

	public int getReadPosition();

	public void setReadPosition(int position);

	public void read(byte[] buffer, int offset, int length);

	public int getWritePosition();

	public void setWritePosition(int position);

	public void writeBytes(byte[] buffer);

	public void write(byte[] src, int offset, int length);

	public int getMaxPosition();

	public void close();

	public void delete();

	public void flush();

	public void truncate();

	public int available();
}
