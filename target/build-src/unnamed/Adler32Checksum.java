package unnamed;

/**
 * Adler-32 checksum 계산
 */
public final class Adler32Checksum
{
	private int checksum;
	
	public Adler32Checksum() {
		this.checksum = 1;
	}


	/**
	 * 데이터로 checksum을 갱신<br>
	 * 32Bit (4Byte)로 연산
	 * @param b   데이터
	 * @param off 데이터 위치
	 * @param len 데이터 연산 길이
	 */
	public final void update(byte[] b, int off, int len)
	{
		int abits = this.checksum & 0xFFFF;
		int bbits = this.checksum >>> 16;
		while (len > 0) {
			// 합계가 넘치기 전에 모듈러 연산을 하도록 블록 단위로 처리
			int loopCount = 3800 < len ? 3800 : len;
			len -= loopCount;
			while (--loopCount >= 0) {
				abits += (0xff & b[off++]);
				bbits += abits;
			}
			abits %= 65521;
			bbits %= 65521;
		}
		this.checksum = ((bbits << 16) | abits);
	}
	
	
	/**
	 * @return 해당 checksum Value<br>
	 */
	public final long getValue()
	{
		return ((long)this.checksum) & 0xFFFFFFFFL;
	}

}
