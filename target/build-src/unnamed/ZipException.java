package unnamed;

import java.io.IOException;

/**
 * ZIP 파일 처리 에러
 * @see java.io.IOException
 */
public final class ZipException extends IOException
{
	public ZipException() {}
	
	
	public ZipException(String message) {
		super(message);
	}
}
