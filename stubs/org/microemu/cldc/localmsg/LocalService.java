package org.microemu.cldc.localmsg;

import java.io.IOException;
import java.util.Vector;

import com.nokia.mid.s40.codec.DataDecoder;
import com.nokia.mid.s40.codec.DataEncoder;

/**
 * Stand-in for one of the phone's local services. Every request is an "event" structure whose
 * first item names it; "Common" is the protocol version handshake, answered alike by all
 * services, the others go to the service's own handle.
 */
abstract class LocalService {
	/** The connection this service answers; set when it is opened. */
	LocalMessageClient client;

	static LocalService forName(String name) {
		if (name.equals("nokia.file-ui")) {
			return new FileUiService();
		}
		if (name.equals("nokia.image-processing")) {
			return new ImageProcessingService();
		}
		if (name.equals("nokia.ui-messaging")) {
			return new UiMessagingService();
		}
		if (name.equals("nokia.ui-status")) {
			return new UiStatusService();
		}
		if (name.equals("nokia.notifications")) {
			return new NotificationsService();
		}
		if (name.equals("nokia.messaging")) {
			return new MessagingService();
		}
		if (name.equals("nokia.call-handling")) {
			return new CallHandlingService();
		}
		return null;
	}

	final Vector handle(byte[] request) throws IOException {
		DataDecoder in = new DataDecoder("Conv-BEB", request, 0, request.length);
		in.getStart(14);
		String event = in.getString(13);
		Vector replies = new Vector();
		if (event.equals("Common")) {
			in.getStart(14);
			in.getString(13);
			String version = in.getString(10);
			in.getEnd(14);
			DataEncoder out = reply("Common");
			out.putStart(14, "message");
			out.put(13, "name", "ProtocolVersion");
			out.put(10, "version", concreteVersion(version));
			out.putEnd(14, "message");
			replies.addElement(end(out));
		} else {
			handle(event, in, replies);
			if (replies.isEmpty()) {
				// A request the service doesn't know: a "Common" reply names it, so the caller
				// stops waiting.
				DataEncoder out = reply("Common");
				out.putStart(14, "message");
				out.put(13, "name", event);
				out.put(10, "status", "NotSupported");
				out.putEnd(14, "message");
				replies.addElement(end(out));
			}
		}
		return replies;
	}

	/** Answers one request named event; adds each reply (see reply and end) to replies. */
	abstract void handle(String event, DataDecoder in, Vector replies) throws IOException;

	/** "1.[0-2]" -> "1.0": the lowest version of the range the client asks for. */
	static String concreteVersion(String asked) {
		if (asked == null || asked.length() == 0) {
			return "1.0";
		}
		int open = asked.indexOf('[');
		if (open < 0) {
			return asked;
		}
		int dash = asked.indexOf('-', open);
		int close = asked.indexOf(']', open);
		int stop = dash > 0 && dash < close ? dash : close;
		return asked.substring(0, open) + asked.substring(open + 1, stop);
	}

	static DataEncoder reply(String name) throws IOException {
		DataEncoder out = new DataEncoder("Conv-BEB");
		out.putStart(14, "event");
		out.put(13, "name", name);
		return out;
	}

	static byte[] end(DataEncoder out) throws IOException {
		out.putEnd(14, "event");
		return out.getData();
	}
}
