package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Response from the server to be return to the caller
 */
public final class Response {
	private int statusCode;
	private Request request;
	private Hashtable headers;
	private BinaryBuffer body=new BinaryBuffer();
	
	private long receivedAt=0;

	/**
	 * Create an empty response for a request
	 * @param originalRequest
	 */
	public Response(Request originalRequest){
		this.request=originalRequest;
	}

	public Response(Request originalRequest, int code, Hashtable headers, byte[] body) {
		this.request=originalRequest;
		this.statusCode=code;
		this.headers = headers;
		this.body.clear();
		// A null body leaves the buffer empty.
		if(body!=null) this.body.write(body);
	}

	/**
	 * Get integer http status value
	 */
	public final int getStatusCode() {
		return this.statusCode;
	}

	/**
	 * Set status code for a response message
	 * @param statusCode
	 */
	public final void setStatusCode(int statusCode) {
		this.statusCode=statusCode;
	}

	/**
	 * Get all body content as a byte array
	 */
	public final byte[] getBodyBytes() {
		return this.body.peekBytes();
	}

	/**
	 * Get the buffer holding the body content
	 */
	public final BinaryBuffer getBodyBuffer() {
		// This is the live buffer, so writes to it change the body itself.
		return this.body;
	}

	/** get all headers of this response */
	public final Hashtable getHeaders() {
		// May return null, unlike Request.getHeaders.
		return headers;
	}

	/**
	 * set header value for a key
	 */
	public final void setHeader(String key, String value) {
		if (this.headers == null) {
			this.headers = new Hashtable();
		}
		
		headers.put(key, value);
	}

	/**
	 * get header value for a key
	 */
	public final String getHeader(String key) {
		if(this.headers==null) return null;
		
		String value = (String) headers.get(key);
		return value;
	}

	/**
	 * @return true if the header exists, false otherwise
	 */
	public final boolean hasHeader(String key) {
		if (this.headers == null)
			return false;

		String value = (String) this.headers.get(key);
		if (value != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Replace the content of the body
	 * @param body
	 */
	public final void setBody(byte[] body) {
		// Unlike appendBody, this is not synchronized and does not skip null input.
		this.body.clear();
		this.body.write(body);;
	}

	/**
	 * append a chunk of data to the body
	 * @param chunk
	 */
	public final synchronized void appendBody(byte[] chunk){
		// Null or empty chunks are ignored. Synchronized so concurrent appends do not interleave.
		if(chunk!=null && chunk.length>0) {
			this.body.write(chunk);
		}
	}
	
	/**
	 * mark receievd time (ms)
	 */
	public final void markReceived() {
		// Until this is called receivedAt is 0, so the elapsed time in toString is negative.
		this.receivedAt=System.currentTimeMillis();
	}

	public final String toString(){
		boolean spdyDebugEnabled=AppConfig2.soundEnabled;

		StringBuffer sb=new StringBuffer();
		if(spdyDebugEnabled) sb.append("\n");
		if(request!=null) {
			StringBuffer line1=new StringBuffer();
			line1.append("[RES : code=" + this.statusCode
					+ ", streamId=" + request.getStreamId() 
					+ ", url=" + request.getUri() 
					+", body="+this.body.getSize()+" bytes, elapsed=" 
					+ (this.receivedAt - this.request.getCreatedAt())
					+"]");
			sb.append(line1.toString());
		}else{
			StringBuffer line1=new StringBuffer();
			line1.append("[RES : code=" + this.statusCode + "]");
			sb.append(line1.toString());
		}
		
		// in case of success response, print headers too
		if(this.statusCode >= 200 && spdyDebugEnabled) {
			if(this.headers!=null){
	            Enumeration keys=headers.keys();
	            Enumeration values=headers.elements();
				
				while(keys.hasMoreElements()){
					String key=(String)keys.nextElement();
					Object value=values.nextElement();
					sb.append("\n - RES >>> " + key +"=" +value);
				}
			}
		}

		return sb.toString();
	}
}
