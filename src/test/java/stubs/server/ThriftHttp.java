package stubs.server;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import unnamed.AbstractProtocol;
import unnamed.ProtocolException;

/** The tests' transport to the stand-in server: one Thrift call per HTTP POST, as the app's transport sends them; the token signs X-Line-Access. */
public final class ThriftHttp extends AbstractProtocol {
    private final int port;
    private final String path;
    /**
     * Public so a caller can set it after construction. When null, no X-Line-Access header is
     * sent.
     */
    public String token;
    public int status;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Starts empty, so a read before any flush throws.
     */
    private InputStream in = new ByteArrayInputStream(new byte[0]);

    public ThriftHttp(int port, String path, String token) {
        this.port = port;
        this.path = path;
        this.token = token;
    }

    public int read(byte[] b, int off, int len) {
        try {
            int n = in.read(b, off, len);
            // This is how an empty or 204 reply reaches receive* calls as a ProtocolException.
            if (n < 0) {
                throw new ProtocolException("No more data available.");
            }
            return n;
        } catch (IOException e) {
            throw new ProtocolException(e);
        }
    }

    public void write(byte[] b, int off, int len) {
        out.write(b, off, len);
    }

    public void flush() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "application/x-thrift");
            if (token != null) {
                c.setRequestProperty("X-Line-Access", access(token));
            }
            try (OutputStream o = c.getOutputStream()) {
                out.writeTo(o);
            }
            // Cleared after sending, so the next call's bytes start from zero.
            out.reset();
            status = c.getResponseCode();
            in = new ByteArrayInputStream(status == 204 ? new byte[0] : StandInServer.readAll(c.getInputStream()));
        } catch (Exception e) {
            // Every failure, including a token with no ':', is rethrown as ProtocolException.
            throw new ProtocolException(e);
        }
    }

    /** "key:claims.header.signature", signed with the secret half of the token, as LineHeaders builds it. */
    private static String access(String token) throws Exception {
        // With a token of "u1:…", key is "u1". The Base64 text after the first ':' becomes the
        // HMAC-SHA1 key.
        String key = token.substring(0, token.indexOf(':'));
        Base64.Encoder b64 = Base64.getEncoder();
        String input = b64.encodeToString(("issuedTo: " + key + "\niat: " + System.currentTimeMillis() + "\n").getBytes(StandardCharsets.UTF_8))
                + "." + b64.encodeToString("type: YWT\nalg: HMAC_SHA1\n".getBytes(StandardCharsets.UTF_8));
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(Base64.getDecoder().decode(token.substring(token.indexOf(':') + 1)), "HmacSHA1"));
        // The MAC covers the UTF-8 bytes of "claims.header", with each part in padded standard
        // Base64.
        return key + ":" + input + "." + b64.encodeToString(mac.doFinal(input.getBytes(StandardCharsets.UTF_8)));
    }
}
