/*
 * Wraps one open socket connection together with its streams, the request it serves and an id from
 * SocketConnectionFactory. The constructor opens both streams, and reads and writes go straight to
 * them. close shuts input, output and connection in that order, ignoring errors.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.SocketConnection;

final class SocketSession implements ConnectionStream {

    private ConnectData request;
    private SocketConnection connection;
    private InputStream input;
    private OutputStream output;
    private int connectionId = 0;

    public SocketSession(SocketConnectionFactory factory, ConnectData request, SocketConnection connection,
            NetworkType networkType, int connectionId) throws IOException {
        this.request = request;
        this.connection = connection;
        this.connectionId = connectionId;
        // Records on the request the network type the factory passed in.
        this.request.setConnType(networkType);
        // If opening a stream fails, the error is printed, the connection is closed and the error
        // is thrown.
        try {
            input = this.connection.openInputStream();
            output = this.connection.openOutputStream();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            close();
            throw e;
        }
    }

    public final ConnectData getRequest() {
        return request;
    }

    public final void close() {
        CommonUtils.closeQuietly(input);
        CommonUtils.closeQuietly(output);
        CommonUtils.closeQuietly(connection);
    }

    /**
     * Returns -1 at end of stream, as InputStream.read does.
     */
    public final int readByte() throws IOException {
        return input.read();
    }

    /**
     * Any exception, an IOException included, is rethrown unchanged even though none is declared.
     */
    public final int readBytes(byte[] buffer, int offset, int length) {
        try {
            return input.read(buffer, offset, length);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Logs the packet, then hands it this session's output stream so the packet writes itself.
     */
    public final void send(OutputDataPacket packet) throws IOException {
        Logger.error("Send packet : " + packet);
        packet.setOutput(output);
        packet.writeData();
    }

    public final String toString() {
        return request.toString();
    }

    public final int getConnId() {
        return connectionId;
    }

    // Lets a checked exception pass through a method that does not declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
