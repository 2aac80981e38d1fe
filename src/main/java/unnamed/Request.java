package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Request abstraction, contains all required parameters for a request
 */
public final class Request{
	private String method;
	private String uri;
	private Hashtable savedHeaders=null;
	private Hashtable headers=null;
	private Vector bodyChunks=new Vector();
	private Vector savedBodyChunks=new Vector();
	private long writeTimeout=60000;
	private long readTimeout=60000;

	/**
	 * Number of remaining retries, retrying is allowed while it is not negative
	 */
	private int retryCount=1;
	private int streamId;
	private int state=0;
	private boolean aborted=false;
	private boolean completed=false;
	private Response response=null;
	private Throwable lastError=null;
	private OutputDataPacket handler=null;
	private boolean keepAlive=true;
	private BinaryBuffer streamBuffer=null;
	private OutputStream outputStream=null;
	private long contentLength=0;

	// listener is used to notify progress to the calling layer
	private RequestCallback callback=null;
	private TransferListener listener=null;
	private Object context;
	// offset of the request in an application operation
	private int offset=0;

	private long createdAt=System.currentTimeMillis();

	// represent time when the request was sent out
	private long startedAt;

	/** the last time a socket got activity for this request*/
	private long lastActivity=System.currentTimeMillis();

	private long bytesSent=0;

	// notified with the response of an asynchronous request
	private CallbackContext completionListener=null;

	// makes an asynchronous request skip waiting for its response
	private boolean debugEnabled=false;

	private String debugText=null;

	/**
	 * The body starts as one empty chunk, so hasBodyChunks is true even with no data.
	 */
	public Request(String method, String uri, TransferListener listener) {
		this(method, uri, null, new byte[0]);
		this.listener=listener;
	}

	public Request(String method, String uri, Hashtable headers, TransferListener listener) {
		this(method, uri, headers, new byte[0]);
		this.listener=listener;
	}

	public Request(String method, String uri) {
		// The default listener is NoOpListener.INSTANCE, so listener is non-null unless set to
		// null later.
		this(method, uri, NoOpListener.INSTANCE);
	}

	public Request(String method, String uri, Hashtable headers) {
		this(method, uri, headers, NoOpListener.INSTANCE);
	}

	/**
	 * Default contructor
	 * @param method
	 * @param uri
	 * @param headers
	 * @param body
	 */
	public Request(String method, String uri, Hashtable headers, byte[] body) {
		this(method, uri, headers, body, 60000, 60000);
	}

	/**
	 * uri is reduced to its path by CommonUtils.extractPath. The headers table is kept by
	 * reference, so changes made through setHeader are visible to whoever passed it.
	 */
	public Request(String method, String uri, Hashtable headers, byte[] body, long writeTimeout, long readTimeout) {
		this.method=method;
		this.uri=CommonUtils.extractPath(uri);
		this.setBody(body);
		this.writeTimeout=writeTimeout;
		this.readTimeout=readTimeout;
		this.setHeaders(headers);
	}

	public final String toString(){
		// The error, debug text and header dump are printed only when AppConfig2.soundEnabled is
		// set.
		boolean spdyDebugEnabled=AppConfig2.soundEnabled;

		byte[] body=this.getBodyBytes();

		StringBuffer sb=new StringBuffer();
		if(spdyDebugEnabled) sb.append("\n");
		StringBuffer line1=new StringBuffer();
		line1.append("[REQ : uri=" + this.uri);
		line1.append(", streamId=" + this.streamId);
		// body is null when getBodyBytes hit an IOException, and it is reported as 0.
		line1.append(", body=" + (body!=null? "" + body.length : "0"));
		line1.append(", retry=" + this.canRetry());
		line1.append(", retryCount=" + this.retryCount);
		line1.append(", async=" + this.isAsync());
		line1.append(", completed=" + this.isCompleted());
		line1.append(", elapsed=" + (System.currentTimeMillis() - this.createdAt));
		line1.append(", reqTimeout=" + (this.getRequestTimeout()+"]"));
		sb.append(line1.toString());

		if(spdyDebugEnabled) {
			sb.append("\n - LastError=" + lastError);
			if(!CommonUtils.isEmpty(debugText)) sb.append("\n - DebugText=" + debugText);
			if(this.headers!=null){
				Enumeration keys=headers.keys();
				Enumeration values=headers.elements();
				while(keys.hasMoreElements()){
					String key=(String)keys.nextElement();
					Object value=values.nextElement();
					sb.append("\n - REQ >>> " + key +"=" + value);
				}
			}
		}

		return sb.toString();
	}

	/**
	 * @param callback the callback to set
	 */
	public final void setCallback(RequestCallback callback) {
		this.callback=callback;
	}

	public final void notifyCallback(){
		if(callback!=null) {
			callback.onRequest(this);
		}
	}

	public final int getStreamId() {
		return streamId;
	}

	public final void setStreamId(int streamId) {
		this.streamId=streamId;
	}

	public final Response createResponse(){
		// Replaces any earlier response object.
		response=new Response(this);
		return response;
	}

	/**
	 * @return the response
	 */
	public final Response getResponse() {
		return response;
	}

	public final boolean isCompleted() {
		// Completion needs both the flag and a response. Calling setCompleted alone does not make
		// a request complete.
		if(!completed || response==null) return false;
		else return true;
	}

	public final void setCompleted(boolean completed) {
		this.completed=completed;
	}

	public final Throwable getLastError() {
		return lastError;
	}

	public final void setLastError(Throwable lastError) {
		this.lastError=lastError;
	}

	/**
	 * @return the method
	 */
	public final String getMethod() {
		return method;
	}

	/**
	 * Clear all body chunks
	 */
	public final void clearBodyChunks(){
		bodyChunks.removeAllElements();
	}

	/**
	 * @return true if there are chunks of data
	 */
	public final boolean hasBodyChunks(){
		if(this.bodyChunks.size()>0) return true;
		else return false;
	}

	/**
	 * @return the body
	 */
	public final byte[] getBodyBytes() {
		// Each call builds a new array joining all chunks in order. It returns null if writing any
		// chunk fails.
		ByteArrayOutputStream baos= new ByteArrayOutputStream();
		try{
			for(int i=0; i<bodyChunks.size(); i++){
				BinaryBuffer buf=(BinaryBuffer)bodyChunks.elementAt(i);
				byte[] bb=buf.peekBytes();
				baos.write(bb);
			}
		}catch(IOException e){
			e.printStackTrace();
			return null;
		}
		
		return baos.toByteArray();
	}

	/**
	 * @return the total number of body chunks
	 */
	public final int getBodyChunkCount(){
		return this.bodyChunks.size();
	}

	public final BinaryBuffer getBodyChunk(int index){
		// An out-of-range index returns null instead of throwing.
		if(index<0 || index >= bodyChunks.size()) return null;

		return (BinaryBuffer)this.bodyChunks.elementAt(index);
	}

	/**
	 * Replace the body with a single chunk holding the given data
	 * @param body
	 */
	public final void setBody(byte[] body){
		bodyChunks.removeAllElements();
		bodyChunks.addElement(new BinaryBuffer(body));
	}

	/**
	 * append a byte array
	 */
	public final void appendBody(byte[] body){
		bodyChunks.addElement(new BinaryBuffer(body));
	}

	/**
	 * @return the writeTimeout
	 */
	public final long getWriteTimeout() {
		return writeTimeout;
	}

	/**
	 * @return the readTimeout
	 */
	public final long getReadTimeout() {
		return readTimeout;
	}

	/**
	 * Set timeout for a request : write timeout will be half and read timeout will be half
	 * @param milliseconds total milli second to wait for a request to complete
	 */
	public final void setTimeout(long milliseconds){
		// The total is split evenly, so odd values lose 1 ms. For example, 60001 gives 30000 +
		// 30000, and getRequestTimeout returns 60000.
		this.readTimeout=milliseconds/2;
		this.writeTimeout=milliseconds/2;
	}

	public final long getRequestTimeout(){
		long totalWaitTime=this.writeTimeout + this.readTimeout;
		return totalWaitTime;
	}

	/**
	 * Save current headers
	 */
	public final void saveHeaders() {
		if (this.savedHeaders == null) {
			this.savedHeaders = new Hashtable();
		}

		// The old snapshot is cleared first, so with no headers an empty snapshot is saved rather
		// than a stale one.
		this.savedHeaders.clear();

		Enumeration keys = null;
		Enumeration values = null;
		if (this.headers != null) {
			keys = headers.keys();
			values = headers.elements();
		}else{
			return;
		}

		while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			Object value = values.nextElement();
			savedHeaders.put(key, value);
		}
	}
	
	/**
	 * Save the current body chunks so they can be restored later
	 */
	public final void saveBody(){
		// The same BinaryBuffer objects are kept, not copies of their bytes. restoreBody brings
		// back the chunk list.
		savedBodyChunks.removeAllElements();
		for(int i=0; i<this.bodyChunks.size(); i++){
			BinaryBuffer chunk=(BinaryBuffer)this.bodyChunks.elementAt(i);
			savedBodyChunks.addElement(chunk);
		}
	}

	/**
	 * Restore saved headers
	 */
	public final void restoreHeaders() {
		// Does nothing unless both tables exist. The current table is refilled in place, so
		// holders of its reference see the restored values.
		if (this.headers != null && this.savedHeaders != null) {
			headers.clear();
            Enumeration keys = this.savedHeaders.keys();
            Enumeration values = this.savedHeaders.elements();
			
			while (keys.hasMoreElements()) {
				String key = (String) keys.nextElement();
				Object value = values.nextElement();
				headers.put(key, value);
			}
		}else{
			return;
		}
	}
	
	/**
	 * Restore the saved body chunks
	 */
	public final void restoreBody() {
		// With nothing saved, this leaves the body with no chunks at all.
		this.bodyChunks.removeAllElements();
		for(int i=0; i<this.savedBodyChunks.size(); i++){
			BinaryBuffer chunk=(BinaryBuffer)this.savedBodyChunks.elementAt(i);
			bodyChunks.addElement(chunk);
		}
	}

	/**
	 * @return the headers, or a new empty table if none are set
	 */
	public final Hashtable getHeaders() {
		// The new table is not attached to the request, so writes to it are lost. Use setHeader
		// instead.
		if (this.headers == null) {
			return new Hashtable();
		}

		return headers;
	}

	/**
	 * @return true if the header exists, false otherwise
	 */
	public final boolean hasHeader(String key) {
		if (this.headers == null)
			return false;

		// Values are cast to String. A header stored with a non-String value makes this throw
		// ClassCastException.
		String value = (String) headers.get(key);
		if (value != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * set header value for a key
	 */
	public final void setHeader(String key, String value) {
		if (this.headers == null)
			this.setHeaders(new Hashtable());

		headers.put(key, value);
		return;
	}

	/**
	 * Remove a header value for a key
	 */
	public final void removeHeader(String key) {
		if (this.headers == null)
			return;

		headers.remove(key);
		return;
	}

	/**
	 * get header value for a key
	 */
	public final String getHeader(String key) {
		if (this.headers == null)
			return null;

		return (String) headers.get(key);
	}

	/**
	 * get saved header value for a key
	 */
	public final String getSavedHeader(String key) {
		if (this.savedHeaders == null)
			return null;

		return (String) savedHeaders.get(key);
	}

	/**
	 * @param headers the headers to set
	 */
	public final void setHeaders(Hashtable headers) {
		if (this.headers == headers) {
			return;
		} else {
			this.headers = headers;
		}
	}

	/**
	 * @return the uri
	 */
	public final String getUri() {
		return uri;
	}

	/**
	 * @return true while retries remain
	 */
	public final boolean canRetry() {
		// retryCount starts at 1, so values 1 and 0 allow a retry and -1 does not. That permits
		// two attempts at first, and n + 1 after resetRetryCount(n).
		if(retryCount>=0) return true;
		else return false;
	}

	/**
	 * Decrement number of available retry
	 */
	public final void decrementRetryCount(){
		this.retryCount--;
	}

	/**
	 * Reset the retry count
	 */
	public final void resetRetryCount(int retryCount) {
		this.retryCount=retryCount;
	}

	/**
	 * @return values that reflect transport current state
	 */
	public final int getState(){
		return this.state;
	}
	
	public final void setStateClosed(int reason){
		this.state=3;
	}

	/**
	 * Wakes one thread blocked in waitForResponse on this request.
	 */
	public final synchronized void wakeUp(){
		this.notify();
	}

	/**
	 * Waits on this request's monitor until wakeUp is called or the timeout in milliseconds elapses
	 * (0 waits without limit). An interrupt ends the wait early and
	 * is only printed.
	 */
	public final synchronized void waitForResponse(int timeout){
		try {
			// waits until wakeUp is called or the timeout elapses
			super.wait(timeout);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public final synchronized OutputDataPacket getHandler(){
		return this.handler;
	}

	public final synchronized void setHandler(OutputDataPacket handler) {
		this.handler=handler;
	}

	/**
	 * @return the keepAlive
	 */
	public final boolean isKeepAlive() {
		return keepAlive;
	}

	/**
	 * @param keepAlive the keepAlive to set
	 */
	public final void setKeepAlive(boolean keepAlive) {
		this.keepAlive = keepAlive;
	}

	/**
	 * send data back via a outputstream, given binary data may come in chunk,
	 * they are buffered before being written to the stream
	 */
	public final void writeToStream(byte[] chunk, int len) throws IOException{
		// for downloading response
		if(this.outputStream!=null){
			byte[] sendChunk=null;
			int avail=0;

			if(streamBuffer==null) streamBuffer=new BinaryBuffer();
			streamBuffer.writeRange(chunk, 0, len);
			if(chunk!=null && streamBuffer.available() < 8092){
				// write to stream only if data is enough
			}else{
				sendChunk=streamBuffer.readRemaining();
				avail=sendChunk.length;
				streamBuffer.clear();
				if(chunk==null) streamBuffer=null;
			}

			// write data to user stream
			if(sendChunk!=null && sendChunk.length>0 && avail>0){
				outputStream.write(sendChunk, 0, avail);
				bytesSent+=avail;
			}
		}
	}

	/**
	 * @return the outputStream
	 */
	public final OutputStream getOutputStream() {
		return outputStream;
	}

	/**
	 * @param outputStream the outputStream to set
	 */
	public final void setOutputStream(OutputStream outputStream) {
		// Switching streams restarts the count of bytes written.
		this.bytesSent=0;
		this.outputStream=outputStream;
	}
	
	/**
	 * Set content-length of outgoing data
	 * @param length
	 */
	public final void setContentLength(long length){
		this.contentLength=length;
	}
	
	public final long getContentLength(){
		return this.contentLength;
	}

	/**
	 * context of a request (may contains reference to more general-purposed object)
	 * @param context
	 */
	public final void setContext(Object context) {
		this.context=context;
	}

	public final void setListener(TransferListener listener) {
		this.listener=listener;
	}

	public final boolean isHandledByListener() {
		if(listener!=null && listener.accepts(context)) return true;
		return false;
	}

	public final void notifyUploadProgress(long partialBytes, long totalBytes){
		// Progress is shifted by offset, so a part of a larger operation reports its position in
		// the whole. For example, offset 1000 with 200 of 500 reports 1200 of 1500.
		if(listener!=null) listener.onRange(context, offset + partialBytes, offset + totalBytes);
	}

	public final void notifyDownloadProgress(long partialBytes, long totalBytes){
		if(listener!=null) listener.onProgress(context, offset + partialBytes, offset + totalBytes);
	}

	public final void setOffset(int offset) {
		this.offset=offset;
	}

	public final long getLastActivity() {
		return lastActivity;
	}

	public final void updateLastActivity() {
		this.lastActivity=System.currentTimeMillis();
	}

	/**
	 * options.headers must not be null. Only a non-empty debugText replaces the current one. A
	 * timeout of 0 or more sets only the read timeout. Headers already on the request are kept,
	 * and only missing keys are added. statsListener is not used here.
	 */
	public final void applyOptions(RequestOptions options) {
		if(options==null) return;
		if(!CommonUtils.isEmpty(options.debugText)) debugText=options.debugText;
		if(options.timeout>=0) readTimeout=options.timeout;
		// apply headers to this request
		Enumeration keys=options.headers.keys();
        Enumeration values=options.headers.elements();
        
		while(keys.hasMoreElements()){
			String key=(String)keys.nextElement();
			Object value=values.nextElement();
			if(!this.hasHeader(key)) 
				this.setHeader(key, (String)value);
		}
	}

	/**
	 * @return the bytesSent
	 */
	public final long getBytesSent() {
		return bytesSent;
	}

	/**
	 * mark started time
	 */
	public final void markStarted() {
		this.startedAt=System.currentTimeMillis();
	}

	/**
	 * @return the startedAt
	 */
	public final long getStartedAt() {
		return startedAt;
	}

	public final boolean isAsync() {
		if(this.completionListener==null) return false;
		else return true;
	}

	/**
	 * @param methodListener the completionListener to set
	 */
	public final void setCompletionListener(CallbackContext methodListener) {
		this.completionListener=methodListener;
	}

	/**
	 * Pass the response to the completionListener
	 */
	public final void notifyCompletion() {
		if(this.completionListener!=null) completionListener.setDataAndFire(response);
	}

	/**
	 * @param debugEnabled the debugEnabled to set
	 */
	public final void setDebugEnabled(boolean debugEnabled) {
		this.debugEnabled=debugEnabled;
	}

	/**
	 * @return the debugEnabled
	 */
	public final boolean isDebugEnabled() {
		return debugEnabled;
	}

	/**
	 * @return the createdAt
	 */
	public final long getCreatedAt() {
		return createdAt;
	}
}
