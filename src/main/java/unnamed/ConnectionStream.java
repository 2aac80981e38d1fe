/*
 * An open connection: its id and request, packet sending, byte reading and closing.
 */
package unnamed;

import java.io.IOException;

public interface ConnectionStream {
	int getConnId();
	
	void close();

	ConnectData getRequest();
	
	void send(OutputDataPacket packet) throws IOException;
	
	int readByte() throws IOException;
	
	int readBytes(byte[] buffer, int offset, int length);
}
