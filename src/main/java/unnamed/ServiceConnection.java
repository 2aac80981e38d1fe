/*
 * Wraps a local message protocol connection for request and reply exchanges with a device service.
 * connect opens it and performs a protocol-version handshake whose Common reply decides success.
 * request then sends encoded data and feeds each reply to the shared MessageResponse until parse
 * signals completion, while requestWithHandler passes later replies to a ResponseHandler2. Each
 * reply is one block whose first string names the service, and Common blocks go into the
 * response's commonResponse. The response given to connect collects the replies for the whole life
 * of the connection.
 */
package unnamed;

import com.nokia.mid.s40.codec.DataDecoder;
import com.nokia.mid.s40.codec.DataEncoder;
import com.nokia.mid.s40.io.LocalMessageProtocolConnection;

import java.io.IOException;

import javax.microedition.io.Connector;

public final class ServiceConnection implements Subscription {
    private LocalMessageProtocolConnection connection = null;
    private String url = null;
    private MessageResponse response = null;

    private ServiceConnection(String url, MessageResponse response) {
        this.url = url;
        this.response = response;
    }

    /**
     * Returns the connection only after a successful handshake. On a failed handshake or any
     * exception the finally block closes it, and a failed handshake then becomes an IOException
     * naming the url.
     */
    public static ServiceConnection connect(String url, String vendorId, MessageResponse response) throws IOException {
        ServiceConnection connection = new ServiceConnection(url, response);
        boolean connected = false;

        try {
            if (connected = connection.open(vendorId)) {
                return connection;
            }
        } finally {
            if (!connected) {
                connection.close();
            }
        }

        throw new IOException("failed to connect service api server. : " + url);
    }

    /**
     * The handshake goes through request, so it ends when a reply's parse returns true or when a
     * Common block arrives. The result is the response's isSuccess.
     */
    private synchronized boolean open(String vendorId) throws IOException {
        connection = (LocalMessageProtocolConnection) Connector.open(url);

        if (connection == null) {
            throw new IOException("Connection can't be null");
        }

        request(CommonUtils.encodeProtocolVersion(vendorId));
        return response.isSuccess();
    }

    /**
     * The first reply is decoded into the shared response and shown to handler.handle, and false
     * stops there. Otherwise each later reply is passed to handler.decode with its service name,
     * and a null result ends the loop.
     */
    public final void requestWithHandler(DataEncoder encoder, ResponseHandler2 handler) throws IOException {
        try {
            this.send(encoder);
            byte[] responseData;

            // STEP4: recv string data
            responseData = new byte[500];
            // Each receive fills a fresh 500-byte buffer, and the decoder uses only the returned
            // length.
            int length = this.connection.receive(responseData);

            // STEP5 : decode received data
            this.handleResponse(new DataDecoder("Conv-BEB", responseData, 0, length));

            if (!handler.handle(response)) {
                return;
            }

            boolean done;
            do {
                responseData = new byte[500];
                length = this.connection.receive(responseData);
                DataDecoder decoder = new DataDecoder("Conv-BEB", responseData, 0, length);

                if (decoder == null) {
                    done = true;
                } else {
                    // skip SEQ-S tag, then let the handler decode the named service's data
                    decoder.getStart(14);
                    done = handler.decode(decoder, decoder.getString(13)) == null;
                    decoder.getEnd(14);
                }
            } while (!done);

        } catch (IOException e) {
            throw e;
        }
    }

    /**
     * Sends once, then keeps receiving until handleResponse returns true. For example, a Scale job
     * that answers Queued and then Complete needs two receives.
     */
    public final void request(DataEncoder encoder) throws IOException {
        DataDecoder decoder = null;

        try {
            this.send(encoder);
            byte[] responseData;

            // STEP4: recv string data
            do {
                responseData = new byte[500];
                int length = this.connection.receive(responseData);

                // STEP5 : decode received data
                decoder = new DataDecoder("Conv-BEB", responseData, 0,
                        length);
            } while (!this.handleResponse(decoder));

        } catch (IOException e) {
            throw e;
        }
    }

    /**
     * A Common block is parsed into a new CommonMessageResponse and counts as final. Any other
     * block goes to the response's parse, whose result is returned.
     */
    private boolean handleResponse(DataDecoder decoder) throws IOException {
        if (decoder == null) {
            return true;
        } else {
            // STEP1.1 : skip SEQ-S tag
            decoder.getStart(14);
            // STEP1.2 : read service name
            String vendorId = decoder.getString(13);
            boolean result = true;

            if (vendorId.equals("Common")) {
                CommonMessageResponse common = new CommonMessageResponse();
                common.parse(decoder, vendorId);
                this.response.commonResponse = common;
            } else {
                result = this.response.parse(decoder, vendorId);
            }

            decoder.getEnd(14);
            return result;
        }
    }

    /**
     * Nothing is sent when the encoder has no data or the connection is closed.
     */
    private void send(DataEncoder encoder) throws IOException {
        byte[] data;

        if ((data = encoder.getData()) != null && this.connection != null) {
            this.connection.send(data, 0, data.length);
        }
    }

    /**
     * Clearing connection in finally leaves it null even when closing throws, so later sends are
     * skipped.
     */
    public final synchronized void close() {
        try {
            if (this.connection != null) {
                this.connection.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            this.connection = null;
        }
    }
}
