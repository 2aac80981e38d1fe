/*
 * Joins the app to one service object. The constructor makes itself the service's client. send
 * runs the service at once on the caller's thread and queues its replies. push queues messages
 * from the service's own threads. next hands them out oldest first. Once the client is closed and
 * the queue is empty, receive gives 0 bytes or an empty message.
 */
package org.microemu.cldc.localmsg;

import java.io.IOException;
import java.util.Vector;

import com.nokia.mid.s40.io.LocalMessageProtocolConnection;
import com.nokia.mid.s40.io.LocalMessageProtocolMessage;

/**
 * Stand-in for the client end of a phone's local message connection: send hands each message to
 * the stand-in service, receive returns its replies in order and waits while there is none.
 */
final class LocalMessageClient implements LocalMessageProtocolConnection {
	private final String name;
	private final LocalService service;
	private final Vector replies = new Vector();
	private boolean closed;

	LocalMessageClient(String name, LocalService service) {
		this.name = name;
		this.service = service;
		service.client = this;
	}

	/** A message the service sends on its own; false once the client is closed. */
	boolean push(byte[] message) {
		synchronized (replies) {
			if (closed) {
				return false;
			}
			replies.addElement(message);
			replies.notifyAll();
			return true;
		}
	}

	boolean isClosed() {
		synchronized (replies) {
			return closed;
		}
	}

	public String getDomain() {
		return "localmsg";
	}

	public String getLocalName() {
		return "";
	}

	public String getRemoteName() {
		return name;
	}

	public String getSecurityPolicy() {
		return "";
	}

	public LocalMessageProtocolMessage newMessage(byte[] buffer) {
		return new Message(buffer);
	}

	public void send(byte[] buffer, int sendMode, int size) {
		byte[] data = new byte[size];
		System.arraycopy(buffer, 0, data, 0, size);
		Vector answer;
		try {
			answer = service.handle(data);
		} catch (IOException e) {
			System.err.println("localmsg://" + name + ": " + e);
			answer = new Vector();
		}
		synchronized (replies) {
			for (int i = 0; i < answer.size(); i++) {
				replies.addElement(answer.elementAt(i));
			}
			replies.notifyAll();
		}
	}

	private byte[] next() {
		synchronized (replies) {
			while (replies.isEmpty() && !closed) {
				try {
					replies.wait();
				} catch (InterruptedException e) {
					return null;
				}
			}
			if (replies.isEmpty()) {
				return null;
			}
			byte[] reply = (byte[]) replies.elementAt(0);
			replies.removeElementAt(0);
			return reply;
		}
	}

	public int receive(byte[] buffer) {
		byte[] reply = next();
		if (reply == null) {
			return 0;
		}
		int n = Math.min(reply.length, buffer.length);
		System.arraycopy(reply, 0, buffer, 0, n);
		return n;
	}

	public void receive(LocalMessageProtocolMessage message) {
		byte[] reply = next();
		message.setData(reply == null ? new byte[0] : reply);
	}

	public void close() {
		synchronized (replies) {
			closed = true;
			replies.notifyAll();
		}
	}

	private static final class Message implements LocalMessageProtocolMessage {
		private byte[] data;
		private boolean reallocatable;

		Message(byte[] data) {
			this.data = data;
		}

		public byte[] getData() {
			return data;
		}

		public int getLength() {
			return data == null ? 0 : data.length;
		}

		public boolean isReallocatable() {
			return reallocatable;
		}

		public void setData(byte[] buffer) {
			data = buffer;
		}

		public void setReallocatable(boolean reallocatable) {
			this.reallocatable = reallocatable;
		}
	}
}
