/*
 * Writes log text to a file in a directory taken by default from the "fileconn.dir.photos" system
 * property. When the static enabled flag is set, each log call reopens the file and appends to it
 * directly. Otherwise the first log call starts a FileLogWriter thread, and each message is queued
 * as bytes in pending with notifyAll waking waiters. Changing the directory stops the writer and
 * clears initialized, so the next log call sets everything up again.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

public final class FileLogger
{
	public static boolean enabled = false;

	private static final FileLogger instance = new FileLogger();

	private Vector pending = null;

	private FileLogWriter writer = null;

	private static Thread writerThread = null;

	private boolean initialized = false;

	private String logDir = System.getProperty("fileconn.dir.photos");

	public static FileLogger getInstance()
	{
		return instance;
	}

	// /////////////////////////////////////////////////////////////////
	// Properties
	// /////////////////////////////////////////////////////////////////

	public final void setLogDirectory(String s)
	{
		// s must be non-null, and setting the same directory again does nothing.
		if (!s.equals(logDir))
		{
			// initialized is cleared so that the next log call truncates or restarts against the
			// new directory.
			initialized = false;
			stop();
			ensureDirectory(s);
			this.logDir = s;
		}
	}

	// /////////////////////////////////////////////////////////////////
	// Logger
	// /////////////////////////////////////////////////////////////////

	private void start()
	{
		try
		{
			// The name is joined to logDir with no separator, so the directory string must already
			// end with one for the file to land inside it.
			String path = this.logDir + "LINE_log.txt";
			ensureDirectory(this.logDir);

			// pending exists only from this point; until then enqueue drops every message.
			pending = new Vector();
			writer = new FileLogWriter(this, path);
			writerThread = new Thread(writer, "FileLogThread");
			writerThread.start();
		}
		catch (SecurityException ex)
		{
		}
		catch (IllegalArgumentException ex)
		{
		}
	}

	private static void ensureDirectory(String path)
	{
		if (path == null)
		{
			return;
		}
		FileConnection conn;
		try
		{
			conn = (FileConnection) Connector.open(path);
			if (!conn.exists())
			{
				conn.mkdir();
			}
			conn.close();
		}
		catch (IOException e)
		{
			Logger.log(e.toString());
		}
	}

	/**
	 * 로그 메시지를 로그 파일에 기록합니다. enabled가 true이면 바로 파일에 쓰고, 아니면 기록 스레드의 큐에 넣습니다.
	 * @param message 로그 메시지
	 */
	public final void log(String message)
	{
		// This setup runs once per initialization: in direct mode the log file is emptied so that
		// it holds only the current run; otherwise the writer thread is started.
		if (!initialized)
		{
			if (enabled)
			{
				truncateOrCreate(logDir + "LINE_log.txt");
			}
			else
			{
				start();
			}
			initialized = true;
		}

		if (enabled)
		{
			writeFile("LINE_log.txt", message, false);
		}
		else
		{
			// Appending "" turns a null message into the text "null" instead of throwing.
			enqueue(message + "");
		}
	}

	/**
	 * 특정이름의 파일을 비운 뒤 로그를 기록합니다. 요청시 매번 파일을 열고 닫습니다.
	 * @param filename 파일 이름
	 * @param message 말 그대로 로그 메시지
	 */
	public final void writeFile(String filename, String message)
	{
		writeFile(filename, message, true);
	}

	/**
	 * With cache set, the file is emptied first, so the public writeFile leaves only the newest
	 * message; log passes false so that lines build up.
	 */
	private void writeFile(String filePath, String message, boolean cache)
	{
		String targetPath = this.logDir + filePath;
		if (cache)
		{
			// 파일을 먼저 비운다
			truncateOrCreate(targetPath);
		}
		appendBytes(targetPath, message.getBytes());

	}

	private synchronized void enqueue(String log)
	{
		if (pending == null)
		{
			return;
		}
		pending.addElement(log.getBytes());
		// This wakes any thread waiting on this logger's monitor after each message is added.
		notifyAll();
	}

	/**
	 * Sets the writer's closing flag under the lock, then blocks in join until the writer thread
	 * ends.
	 */
	public final void stop()
	{
		if (writer != null)
		{
			synchronized (this)
			{
				writer.closing = true;
			}
			if (writerThread != null)
			{

				try
				{
					writerThread.join();
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}

			}
			writer = null;
		}
	}

	/**
	 * Empties an existing file or creates a missing one; an IOException is printed and then
	 * ignored.
	 */
	static void truncateOrCreate(String targetPath)
	{
		FileConnection fc;
		try
		{
			fc = (FileConnection) Connector.open(targetPath, Connector.READ_WRITE);
			if (fc.exists())
			{
				fc.truncate(0);
			}
			else
			{
				fc.create();
			}
			fc.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	static void appendBytes(String targetPath, byte[] message)
	{
		try
		{
			FileConnection fc = (FileConnection) Connector.open(targetPath, Connector.READ_WRITE);
			// Opening the stream at the current file size makes each write an append, and every
			// message gets a CRLF after it.
			OutputStream os = fc.openOutputStream(fc.fileSize());
			os.write(message); // write the file
			os.write("\r\n".getBytes());
			os.flush();
			os.close();
			fc.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Shared with the writer thread; null until start runs.
	 */
	final Vector getPending()
	{
		return pending;
	}

}
