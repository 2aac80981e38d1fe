package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

public final class ZipArchive
{
	private InputStream stream;
	private FileConnection connection;
	private Vector entries;
	private int size;

	
	/**
	 * 스트림으로 열기
	 * @param path 스트림으로 열 경로
	 */
	public ZipArchive(String path) throws IOException {
		this(openConnection(path));
	}


	/**
	 * FileConnection 작업을 시작<br>
	 * FileConnection 객체를 반납함
	 * @return javax.microedition.io.file.FileConnection 객체 반납
	 */
	private static FileConnection openConnection(String path) throws IOException
	{
		FileConnection fc = (FileConnection)Connector.open(path, Connector.READ);
		if (fc == null) throw new IOException("File not found");
		return fc;
	}
	
	
	/**
	 * 파일 접속을 시작
	 * @param fc 접속을 시작할 FileConnection 객체
	 */
	private ZipArchive(FileConnection fc) throws IOException
	{
		this(readFully(fc));
		this.connection = fc;
	}


	/**
	 * seek는 mark/reset이 필요하나 MicroEmulator의 파일 스트림은 지원하지 않으므로 메모리로 읽어 둠
	 */
	private static InputStream readFully(FileConnection fc) throws IOException
	{
		InputStream in = fc.openInputStream();
		try {
			return new ByteArrayInputStream(CommonUtils.readAllBytes(in));
		}
		finally {
			CommonUtils.closeQuietly(in);
			CommonUtils.closeQuietly(fc);
		}
	}

	
	/**
	 * 스트림으로 입력을 받으면서 시작
	 * @param stream 스트림으로 입력 받을 데이터
	 */
	private ZipArchive(InputStream stream) throws IOException
	{
		entries = null;
		connection = null;
		this.stream = stream;
		stream.mark(stream.available());
		this.size = stream.available();

		ZipInputReader reader = new ZipInputReader(this.stream);
		reader.seek(0);
		int sig = reader.readInt();
		// Local File Header 시그니처
		if (sig != 0x04034b50L) {
			throw new ZipException("Not a valid zip archive");
		}
	}
	
	
	/**
	 * ZipEntry의 개수를 반납
	 * @return int ZipEntry 개수
	 */
	public final int getEntryCount() throws IOException
	{
		return this.readCentralDirectory().size();
	}


	/**
	 * ZipEntry 전체 데이터를 반납<br>
	 * 요소들은 ZipEntry 타입 객체임 
	 * @return Enumeration
	 */
	public final Enumeration getEntries() throws IOException
	{
		return this.readCentralDirectory().elements();
	}
	

	/**
	 * ZipEntry를 올바른 형태로 읽어옴<br>
	 * Vector 타입 객체의 요소들은 ZipEntry 타입임
	 * @return Vector
	 */
	private Vector readCentralDirectory() throws IOException
	{
		if (this.entries == null) {
			int entriesSize = 0;
			ZipInputReader reader = new ZipInputReader(this.stream);
			// End of Central Directory 레코드를 파일 끝에서부터 역방향으로 탐색
			int index   = this.size - 22;
			int minlen  = Math.max(0, index - 65536);
			do {
				if (index < minlen) {
					throw new ZipException("central directory not found, probably not a zip archive");
				}
				reader.seek(index--);
			} while (reader.readInt() != 0x06054b50L);
			reader.skip(6); 
			entriesSize = reader.readShort();
			reader.skip(4);
			int currentEntryPos = reader.readInt();
			this.entries = new Vector();
			reader.seek(currentEntryPos);
			for (int i = 0; i < entriesSize; ++i) {
				if (reader.readInt() != 0x02014b50L) {
					throw new ZipException("Wrong Central Directory signature");
				}
				reader.skip(6);
				int cenHow = reader.readShort();
				reader.readInt();
				reader.readInt();
				int cenSiz = reader.readInt();
				int cenLen = reader.readInt();
				int cenNam = reader.readShort(); 
				int cenExt = reader.readShort();
				int cenCom = reader.readShort();
				reader.skip(8);
				int cenOff = reader.readInt();
				String zipEntryName = reader.readString(cenNam);
				ZipEntry entry = new ZipEntry();
				entry.setName(zipEntryName);
				entry.setMethod(cenHow);
				entry.setSize(cenLen);
				entry.setCompressedSize(cenSiz);
				entry.setOffset(cenOff);
				if (cenExt > 0) {
					reader.skip(cenExt);
				}
				if (cenCom > 0) {
					reader.skip(cenCom);
				}
				this.entries.addElement(entry);
			}
		}
		return this.entries;
	}
	
	
	/**
	 * ZipEntry 데이터의 특정 경로에 해제
	 * @param entry 해제할 ZipEntry
	 * @param path  해제 경로
	 */
	public final void extract(ZipEntry entry, String path) throws IOException
	{
		String entryName = entry.getName();
		ZipInputReader reader = new ZipInputReader(this.stream);
		reader.seek(entry.getOffset());
		if (reader.readInt() != 0x04034b50L) {
			throw new ZipException("Invalid Local File Header Signature : " + entryName);
		}
		reader.skip(4);
		short method = entry.getMethod();
		if (method != reader.readShort()) {
			throw new ZipException("Compression method mismatch : " + entryName);
		}
		reader.skip(16);
		reader.skip(reader.readShort() + reader.readShort());
		reader.setLimit((int)entry.getCompressedSize());
		
		switch (method)
		{
		case 0: // 비압축
			writeStored(reader, path);
			return;
		case 8: // deflate 압축
			writeDeflated(reader, path);
			break;
		default:
			throw new ZipException("Unsupported compression method : " + entryName);
		}
	}

	
	/**
	 * ZipEntry 데이터를 입력 받아 특정 경로에 저장 
	 * @param reader 입력 받을 ZipEntry 데이터
	 * @param path   저장할 특정 경로
	 */
	private static void writeStored(ZipInputReader reader, String path) throws IOException
	{
		DataOutputStream os = null;
		FileConnection fc = null;
		byte[] b = new byte[4096];
		try {
			fc = (FileConnection)Connector.open(path, Connector.READ_WRITE);
			if (!fc.exists()) fc.create(); else fc.truncate(0);
			os = fc.openDataOutputStream();
			int nread = 0;
			do {
				if ((nread = reader.read(b)) > 0) {
					os.write(b, 0, nread);
				}
			} while (-1 != nread);
		}
		finally {
			CommonUtils.closeQuietly(os);
			CommonUtils.closeQuietly(fc);
		}	
	}
	

	/**
	 * deflate 압축된 ZipEntry 데이터를 해제하여 특정 경로에 저장
	 * @param reader 입력 받을 ZipEntry 데이터
	 * @param path   저장할 특정 경로
	 */
	private void writeDeflated(ZipInputReader reader, String path) throws IOException
	{
		DeflateDecoder decoder = new DeflateDecoder(true);
		DataOutputStream os = null;
		FileConnection fc = null;
		byte[] b = new byte[4096];
		try {
			fc = (FileConnection)Connector.open(path, Connector.READ_WRITE);
			if (!fc.exists()) fc.create(); else fc.truncate(0);
			os = fc.openDataOutputStream();
			int nread = 0;
			do {
				if ((nread = inflateChunk(decoder, reader, b)) > 0) {
					os.write(b, 0, nread);
				}
			} while (-1 != nread);
		}
		finally {
			CommonUtils.closeQuietly(os);
			CommonUtils.closeQuietly(fc);
		}
	}

	
	/**
	 * 압축 데이터를 해제하여 버퍼에 채움<br>
	 * 필요하면 reader로부터 입력을 더 읽어 decoder에 넘김
	 * @param decoder  deflate decoder
	 * @param reader   압축 데이터를 읽어올 reader
	 * @param b        해제된 데이터를 받을 바이트 배열
	 * @return int     해제된 길이, 끝이면 -1
	 */
	private static int inflateChunk(DeflateDecoder decoder, ZipInputReader reader, byte[] b)  throws IOException
	{
		int n = 0;
		do {
			try {
				n = decoder.inflate(b, 0, b.length);
			}
			catch (IllegalStateException e) {
				throw new ZipException(e.getMessage());
			}
			if (n > 0) return n;
			if (decoder.finished()) return -1;
			if (decoder.needsDictionary()) return -1;
			if (!decoder.needsInput()) {
				break;
			}
			byte[] inbuf = new byte[4096];
			int rc = reader.read(inbuf);
			if (rc < 0) {
				throw new ZipException("No more data for deflated stream.");
			}
			decoder.setInput(inbuf, 0, rc);
		} while (true);
		throw new IOException("Unknown error occurred.");
	}
	
	
	/**
	 * 입력 스트림과 파일 연결을 닫음
	 */
	public final synchronized void close()
	{
		CommonUtils.closeQuietly(this.stream);
		CommonUtils.closeQuietly(this.connection);
	}
}
