/*
 * Tracks open streams by id and routes reply and data frames to the Request that opened them.
 * Requests go out through dispatchRequest, which gives each one a fresh stream id and registers it
 * before sending. On reconnect, streams still open are moved to a pending list and resent first by
 * the next dispatchRequest; on close they are failed instead.
 */
package unnamed;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class SpdyStreamManager extends SpdySession {
	private Hashtable streamsById = new Hashtable();

	private Vector pendingStreams = new Vector();

	/**
	 * When not attaching, every registered request is failed with an empty IOException, notified
	 * and woken; the table is copied under the lock so these callbacks run outside it.
	 */
	public final void close(final boolean immediately) {
		if (!this.isAttaching()) {
			final Vector streams = new Vector();

			synchronized (this) {
				final Enumeration elements = this.streamsById.elements();
				while (elements.hasMoreElements()) {
					streams.addElement(elements.nextElement());
				}

				this.streamsById.clear();
			}

			for (int i = 0; i < streams.size(); i++) {
				final Request request = (Request) streams.elementAt(i);
				request.setLastError(new IOException(""));
				request.notifyCallback();
				request.wakeUp();
			}
		}

		super.close(immediately);
	}

	/**
	 * Requests left over from a reset are resent first, in order, each with a new stream id; one
	 * whose send throws an IOException is failed and woken, and the list is emptied either way.
	 */
	public final void dispatchRequest(final Request request) {
		synchronized (this.pendingStreams) {
			if (pendingStreams.size() > 0) {
				for (int i = 0; i < pendingStreams.size(); i++) {
					final Request pendingRequest = (Request) pendingStreams.elementAt(i);

					try {
						// Keeps the IOException handler valid when sendStream declares no checked exception.
						if (false) {
							throw new IOException();
						}

						sendStream(pendingRequest);
					} catch (IOException e) {
						e.printStackTrace();
						pendingRequest.setLastError(e);
						pendingRequest.notifyCallback();
						pendingRequest.wakeUp();
					}
				}

				pendingStreams.removeAllElements();
			}
		}

		sendStream(request);
	}

	/**
	 * Registration comes before sending so a reply that arrives early still finds its request.
	 */
	private void sendStream(final Request request) {
		final int streamId = allocateStreamId();
		request.setStreamId(streamId);
		registerStream(streamId, request);
		connection.send(request.getHandler());
	}

	/**
	 * Writes a SYN_STREAM followed by one data frame per body chunk into buffer. Flag 1 on the
	 * SYN_STREAM means no body follows; flag 8 is added when not keep-alive. x-cl carries the
	 * total payload length, so chunks of 100 and 50 bytes give "150", unless a /obs request's
	 * X-LE-ORG header supplies the value.
	 */
	public final void writeHeaders(final Request request, final BinaryBuffer buffer) {
		final SynStreamFrame frame = ((SynStreamFrame) CommonUtils.createHandler(1));
		frame.setStreamId(request.getStreamId());
		frame.setPriority(request.getState());

		if (!request.hasBodyChunks()) {
			frame.addFlags(1);
		}

		if (!request.isKeepAlive()) {
			frame.addFlags(8);
		}

		final Vector frames = new Vector();
		long contentLength = 0;

		if (request.hasBodyChunks()) {
			for (int i = 0; i < request.getBodyChunkCount(); i++) {
				final SpdyDataFrame dataFrame = (SpdyDataFrame) CommonUtils.createHandler(0);
				dataFrame.setStreamId(request.getStreamId());
				dataFrame.setPayload(request.getBodyChunk(i).writeData());

				// Only the last chunk's frame carries flag 1, ending the stream.
				if (i == request.getBodyChunkCount() - 1) {
					dataFrame.addFlags(1);
				}

				frames.addElement(dataFrame);
				contentLength += dataFrame.getLength();
			}
		}

		request.setHeader("method", request.getMethod());
		request.setHeader("url", request.getUri());

		if (request.getUri().startsWith("/obs")) {
			if (request.getHeader("X-LE-ORG") != null) {
				final long oldLength = contentLength;
				contentLength = Integer.parseInt(request.getHeader("X-LE-ORG"));
				request.setHeader("content-length", String.valueOf(contentLength));

				Logger.error(new StringBuffer("SPDY PROXY /obs : REPLACE X_LE_ORIGIN contentLength=").append(oldLength).append(" }}} ").append(contentLength).toString());
			}
		}

		request.removeHeader("X-LE-ORG");
		request.setHeader("x-cl", String.valueOf(contentLength));
		request.removeHeader("content-length");
		frame.setHeaders(request.getHeaders());

		frame.writePayload(null, buffer);

		for (int i = 0; i < frames.size(); i++) {
			final SpdyDataFrame dataFrame = (SpdyDataFrame) frames.elementAt(i);
			dataFrame.writePayload(null, buffer);
		}
	}

	private synchronized void registerStream(final int streamId, final Request request) {
		streamsById.put(new Integer(streamId), request);
	}

	private synchronized void unregisterStream(final int streamId) {
		streamsById.remove(new Integer(streamId));
	}

	/**
	 * Takes the numeric part of status, so "200 OK" gives 200; an unparseable status is left
	 * unset. The version header is dropped and all others are copied.
	 */
	private static void applyResponseHeaders(final Request request, final SynReplyFrame frame) {
		if (request == null) {
			return;
		}

		final Response response = request.createResponse();

		final Hashtable headers = frame.getHeaders();
		final Enumeration keys = headers.keys();
		final Enumeration values = headers.elements();

		while (keys.hasMoreElements()) {
			final String key = (String) keys.nextElement();
			String value = (String) values.nextElement();

			if (key.equals("status")) {
				final int indexOf = value.indexOf(' ');

				if (indexOf > 0) {
					value = value.substring(0, indexOf);
				}

				try {
					response.setStatusCode(Integer.parseInt(value));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			} else if (!key.equals("version")) {
				response.setHeader(key, value);
			}
		}

		response.markReceived();
	}

	/**
	 * Runs under the session lock from onConnected; streams open at reset are kept for resending
	 * by dispatchRequest.
	 */
	protected final void onReset() {
		synchronized (pendingStreams) {
			final Enumeration elements = streamsById.elements();

			while (elements.hasMoreElements()) {
				pendingStreams.addElement(elements.nextElement());
			}

			streamsById.clear();
		}
	}

	/**
	 * Frames for unknown stream ids are ignored, except that data frames still free their buffer.
	 * A frame with flag 1 completes its request and removes its id.
	 */
	protected final void onFrame(final SpdyFrame frame) {
		final int streamId = frame.getStreamId();
		final Request request = (Request) streamsById.get(new Integer(streamId));

		if (frame instanceof SynReplyFrame) {
			applyResponseHeaders(request, (SynReplyFrame) frame);
		} else if (frame instanceof SpdyDataFrame) {
			final SpdyDataFrame dataFrame = (SpdyDataFrame) frame;

			if (request != null) {
				final Response response = request.getResponse();
				if (response != null) {
					response.appendBody(dataFrame.getPayload());
				}
			}

			frame.flushBuffer();
		}

		if (request != null && frame.isLast()) {
			request.setCompleted(true);
			request.notifyCallback();
			unregisterStream(streamId);
		}
	}
}
