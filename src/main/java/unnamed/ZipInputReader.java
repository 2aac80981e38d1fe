package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

import lombok.SneakyThrows;

/**
 * ZIP 파일 입력 클래스<br>
 * <p>값은 Little Endian으로 읽음</p>
 */
public final class ZipInputReader
{
	private InputStream stream;
	private byte[] bytes2 = new byte[2];
	private byte[] bytes4 = new byte[4];
	private int baseOffset = 0;
	private int bytesRead = 0;
	private int limitOffset = -1;
	
	
	public ZipInputReader(InputStream stream)
	{
		this.stream = stream;
	}

	
	/**
	 * limit을 설정
	 * @param limit 최대 한계치 일 때 제한을 설정한다.
	 */
	public final void setLimit(int limit)
	{
		this.bytesRead = 0;
		this.limitOffset = limit;
	}
	
	
	/**
	 * 입력 스트림의 인덱스를 설정 
	 * @param pos 설정할 인덱스 위치
	 */
	@SneakyThrows
	public final void seek(int pos)
	{
		if (this.limitOffset >= 0 && this.bytesRead >= limitOffset) {
			throw new IOException("seek not permitted by limit offset : pos=" + pos + ", limitOffset=" + limitOffset);
		}
		try {
			this.stream.reset();
		}
		catch (IOException e) {
			this.stream.mark(this.stream.available());
			this.stream.reset();
		}
		this.baseOffset = pos;
		this.bytesRead = 0;
		this.stream.skip(pos);
	}
	
	/**
	 * 입력 스트림의 인덱스 위치를 이동 
	 * @param cnt 이동할 인덱스 값
	 */
	@SneakyThrows
	public final void skip(int cnt)
	{
		if (this.limitOffset >= 0 && this.bytesRead + cnt >= this.limitOffset) {
			throw new IOException("skip not permitted by limit offset : offset=" + (this.baseOffset + this.bytesRead + cnt) + ", limitOffset=" + limitOffset);
		}
		this.bytesRead += cnt;
		this.stream.skip(cnt);
	}

	
	/**
	 * 입력 스트림으로부터 데이터를 읽어옴
	 * @param b byte 배열
	 * @return int 읽어온 길이
	 */
	public final int read(byte[] b) throws IOException
	{
		int cnt = b.length;
		if (this.limitOffset >= 0 && this.bytesRead + cnt > this.limitOffset) {
			cnt = this.limitOffset - this.bytesRead;
		}
		if (cnt <= 0) return -1;
		bytesRead += cnt;
		return stream.read(b, 0, cnt);
	}

	
	/**
	 * 입력 스트림을 String 타입으로 읽어옴
	 * @param len 읽어올 길이
	 * @return String 읽어온 스트링
	 */
	public final String readString(int len) throws IOException
	{
		int cnt = len;
		if (this.limitOffset >= 0 && this.bytesRead + cnt > this.limitOffset) {
			cnt = this.limitOffset - this.bytesRead;
		}
		if (cnt > 0 && cnt == len) {
			byte[] b = new byte[cnt];
			int offset = 0;
			if (cnt == stream.read(b, offset, cnt)) {
				bytesRead += cnt;
				return new String(b, 0, len, "UTF-8");
			}
		}
		throw new EOFException();
	}


	/**
	 * 입력 스트림을 2Byte 단위로 읽어옴
	 * @return int 부호 없는 2Byte 값
	 */
	@SneakyThrows
	public final int readShort() throws EOFException
	{
		if (this.limitOffset >= 0 && this.bytesRead + 2 > this.limitOffset) {
			throw new EOFException();
		}
		readFully(bytes2, 2);
		bytesRead += 2;
		return (
			(0x00ff & bytes2[0])       |
			(0x00ff & bytes2[1]) << 8  
		);
	}


	/**
	 * 입력 스트림을 4Byte 단위로 읽어옴
	 * @return int 4Byte 데이터 타입
	 */
	@SneakyThrows
	public final int readInt()
	{
		if (this.limitOffset >= 0 && this.bytesRead + 4 > this.limitOffset) {
			throw new EOFException();
		}
		readFully(bytes4, 4);
		bytesRead += 4;
		return (
			(0x00ff & bytes4[0])       |
			(0x00ff & bytes4[1]) << 8  |
			(0x00ff & bytes4[2]) << 16 |
			(0x00ff & bytes4[3]) << 24 
		);
	}


	private void readFully(byte[] b, int len) throws IOException
	{
		int off = 0;
		while (off < len) {
			int n = stream.read(b, off, len - off);
			if (n < 0) throw new EOFException();
			off += n;
		}
	}
}
