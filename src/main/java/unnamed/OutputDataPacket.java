/*
 * Base class for outgoing packets: subclasses fill data in serialize(), and writeData() copies it
 * to the stream given by setOutput, then marks the packet sent. Each instance takes the next id
 * from a class-wide counter under the class lock. AsyncSocket.send calls wakeUp after each
 * attempt.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public abstract class OutputDataPacket {
	private static int idCounter = 0;
	protected BinaryBuffer data;
	private int id;
	private boolean sent;
	private OutputStream output;
	protected Request callback;

	public OutputDataPacket(Request callback) {
		this.data = new BinaryBuffer();
		this.id = -1;
		this.sent = false;
		this.callback = null;
		synchronized (OutputDataPacket.class) {
			this.id = idCounter++;
		}
		this.callback = callback;
	}

	public abstract void serialize();

	public final BinaryBuffer getData() {
		return this.data;
	}

	public final int getId() {
		return this.id;
	}

	public synchronized void setSent(boolean isSent) {
		this.sent = isSent;
	}

	public final void setOutput(OutputStream output) {
		this.output = output;
	}

	public final void writeData() throws IOException {
		int packetSize = AppConfig2.readBufferSize;
		while (this.data.available() > 0) {
			byte[] bytes;
			if ((bytes = this.data.readAll()).length > packetSize) {
				// large payloads are written in chunks of packetSize bytes
				int totalCount = bytes.length / packetSize + 1;
				long totalSent = 0L;

				for (int cur = 0; cur < totalCount; ++cur) {
					// The chunk count is length/packetSize+1, and the last chunk takes the
					// remainder. With 1024 and 2500 bytes that is 3 chunks of 1024, 1024 and 452;
					// an exact multiple such as 2048 ends with a 0-byte write.
					int len = cur == totalCount - 1 ? bytes.length % packetSize : packetSize;
					this.output.write(bytes, cur * packetSize, len);
					this.output.flush();
					long beforeTime = System.currentTimeMillis();
					totalSent += len;
					if ( callback != null ) {
						callback.markStarted();
						callback.notifyDownloadProgress(totalSent, bytes.length);
					}
				}
			} else {
				this.output.write(bytes);
				this.output.flush();
				if ( callback != null ) {
					callback.markStarted();
				}
			}
		}
		setSent(true);
	}
	
	public String toString() {
		StringBuffer buff;
		(buff = new StringBuffer()).append("[OutputDataPacket : ");
		buff.append("id=" + this.id);
		buff.append(", sent=" + this.sent);
		buff.append(", size=" + this.data.getSize());
		buff.append("]");
		return buff.toString();
	}

	public synchronized final void wakeUp() {
		this.notifyAll();
	}

	
	public final void onError(Throwable e) {}

}
