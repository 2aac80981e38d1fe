/*
 * Fetches an HTTP resource, either into memory through downloadBytes or on a new thread through
 * the task classes, and reports outcomes to a DownloadListener. openStream sends a version header,
 * treats any status but 200 as failure, and records that status for notifyListener. The static
 * accessors give the task classes reach into the connection, reader, stream, file and pending
 * codes. cancel may run from another thread and closes whatever is open.
 */
package napi;

import com.nokia.mid.impl.jms.file.File;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.InputConnection;

public final class Downloader {
	private HttpConnection connection;
	private InputStream stream;
	private boolean cancelled;
	private DownloadListener listener;
	/**
	 * HTTP status of a rejected response, held until notifyListener reports it; -1 means none.
	 */
	private int pendingErrorCode = -1;
	/**
	 * Code stored through setPendingCode; notifyListener reports it only when no HTTP status is
	 * pending; -1 means none.
	 */
	private int pendingCode = -1;
	private ChunkReader input;
	private File file;

	public Downloader(DownloadListener listener) {
		this.listener = listener;
	}

	public final void openStream(String url) throws IOException {
		try {
			this.connection = (HttpConnection) Connector.open(url);
			this.connection.setRequestProperty("x-nnapi-version", "1.3.12");
			// Any status other than 200 counts as failure and is kept in pendingErrorCode before
			// the IOException.
			if (this.connection.getResponseCode() != 200) {
				this.pendingErrorCode = this.connection.getResponseCode();
				throw new IOException("Failed to download file: " + this.connection.getResponseCode() + " - " + this.connection.getResponseMessage());
			}

			this.input = new ChunkReader(((InputConnection) this.connection).openInputStream());
		} catch (Throwable e) {
			StreamUtil.closeQuietly(this.input);
			StreamUtil.closeQuietly(this.connection);
			throw e;
		}

	}

	public final void fetchAsync(String url) {
		DownloadTask task = new DownloadTask(this, url);
		(new Thread(task)).start();
	}

	public final void fetchToFileAsync(String url) {
		DownloadTaskAsync task = new DownloadTaskAsync(this, url);
		(new Thread(task)).start();
	}

	final byte[] downloadBytes(String url) throws IOException {
		ByteArrayOutputStream buffer = null;

		byte[] result;
		try {
			this.openStream(url);
			buffer = new ByteArrayOutputStream();
			// Reads at most 1024 bytes per call until read returns -1; for example, a 2500-byte
			// body may come as 1024, 1024 and 452.
			byte[] chunk = new byte[1024];
			int bytesRead = 0;

			int read;
			while ((read = this.input.read(chunk)) != -1) {
				buffer.write(chunk, 0, read);
			}

			result = buffer.toByteArray();
		} finally {
			StreamUtil.closeQuietly(buffer);
			StreamUtil.closeQuietly(this.input);
			StreamUtil.closeQuietly(this.connection);
		}

		return result;
	}

	/**
	 * Sets the flag isCancelled exposes, then closes each of stream, input and connection that is
	 * set, skipping nulls.
	 */
	public final void cancel() {
		this.cancelled = true;
		if (this.stream != null) {
			StreamUtil.closeQuietly(this.stream);
		}

		if (this.input != null) {
			StreamUtil.closeQuietly(this.input);
		}

		if (this.connection != null) {
			StreamUtil.closeQuietly(this.connection);
		}

	}

	/**
	 * Takes the number before "-Error": "17-Error: busy" gives 17. A message starting with
	 * "-Error", a non-numeric prefix, or a null message gives -1.
	 */
	private static int parseErrorCode(String message) {
		int code = -1;

		try {
			int idx;
			if ((idx = message.indexOf("-Error")) > 0) {
				code = Integer.parseInt(message.substring(0, idx).trim());
			}
		} catch (Exception ignored) {
		}

		return code;
	}

	static boolean isCancelled(final Downloader downloader) {
		return downloader.cancelled;
	}

	/**
	 * An HTTP status is reported first, then the pending code; each is reset after it is reported,
	 * and onStatus(-1, -1) is sent when neither is set.
	 */
	static void notifyListener(final Downloader downloader) {
		if (downloader.pendingErrorCode != -1) {
			downloader.listener.onStatus(downloader.pendingErrorCode, -1);
			downloader.pendingErrorCode = -1;
		} else if (downloader.pendingCode != -1) {
			downloader.listener.onStatus(-1, downloader.pendingCode);
			downloader.pendingCode = -1;
		} else {
			downloader.listener.onStatus(-1, -1);
		}

	}

	static DownloadListener getListener(final Downloader downloader) {
		return downloader.listener;
	}

	static int setPendingCode(final Downloader downloader, final int code) {
		return downloader.pendingCode = code;
	}

	/**
	 * The downloader argument is not read; the result depends only on message.
	 */
	static int parseErrorFrom(final Downloader downloader, String message) {
		return parseErrorCode(message);
	}

	static ChunkReader getInput(final Downloader downloader) {
		return downloader.input;
	}

	static File setFile(final Downloader downloader, final File file) {
		return downloader.file = file;
	}

	static File getFile(final Downloader downloader) {
		return downloader.file;
	}

	static HttpConnection getConnection(final Downloader downloader) {
		return downloader.connection;
	}

	static InputStream setStream(final Downloader downloader, final InputStream stream) {
		return downloader.stream = stream;
	}

	static InputStream getStream(final Downloader downloader) {
		return downloader.stream;
	}
}
