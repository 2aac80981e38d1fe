package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

public final class HttpResponse {
    public final int code;
    public final Hashtable headers;
    public final byte[] body;

    public HttpResponse(int code, Hashtable headers, byte[] body) {
        this.code = code;
        this.headers = headers;
        this.body = body;
    }

    /**
     * Codes of 300 and above also list headers, e.g. "404, 12 bytes, header=a=b, c=d". A body
     * length of -1 means no body.
     */
    public final String toString() {
        String headersStr;
        if (code >= 300) {
            String s = "";

            if (this.headers != null) {
                Enumeration headerKeys = this.headers.keys();
                // Keys and values are walked in step. The pairing relies on both enumerations
                // visiting entries in the same order.
                Enumeration headerValues = this.headers.elements();
                while (headerKeys.hasMoreElements()) {
                    String key = (String) headerKeys.nextElement();
                    String value = (String) headerValues.nextElement();
                    if (s.length() != 0) {
                        s = new StringBuffer(String.valueOf(s)).append(", ").toString();
                    }
                    s = new StringBuffer(String.valueOf(s)).append(key).append("=").append(value).toString();
                }
            }

            headersStr = s;
            return new StringBuffer().append(this.code).append(", ").append(this.body != null ? this.body.length : -1).append(" bytes, header=").append(headersStr).toString();
        } else {
            return new StringBuffer().append(this.code).append(", ").append(this.body != null ? this.body.length : -1).append(" bytes").toString();
        }
    }
}
