package org.microemu.cldc.localmsg;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import com.nokia.mid.s40.codec.DataDecoder;
import com.nokia.mid.s40.codec.DataEncoder;

/**
 * Stand-in for the phone's message store (localmsg://nokia.messaging). The inbox is the folder
 * "inbox" of the stand-in folder (PhoneFiles.dir()): each text file there is one received SMS, a
 * line "From: number", an empty line, then the text. After "SubscribeMessages" every file that
 * appears in the inbox is announced as "MessageNotify" (the folder is looked at once a second);
 * "GetMessageEntity" gives a message's text and sender. A message's id is taken from its file
 * name, so it is the same on every connection.
 */
final class MessagingService extends LocalService {

	void handle(String event, DataDecoder in, Vector replies) throws IOException {
		long transId = in.getInteger(5);
		if (event.equals("SubscribeMessages")) {
			final int subscribeId = (int) (transId & 0x7fff);
			final Hashtable seen = new Hashtable();
			Vector names = inbox();
			for (int i = 0; i < names.size(); i++) {
				seen.put(names.elementAt(i), names.elementAt(i));
			}
			DataEncoder out = reply(event);
			out.put(5, "trans_id", transId);
			out.put(10, "status", "OK");
			out.put(5, "subscribe_id", subscribeId);
			replies.addElement(end(out));
			new Thread(new Runnable() {
				public void run() {
					watch(subscribeId, seen);
				}
			}).start();
		} else if (event.equals("GetMessageEntity")) {
			long messageId = in.getInteger(7);
			String name = find(messageId);
			String[] message = name == null ? null : read(name);
			DataEncoder out = reply(event);
			out.put(5, "trans_id", transId);
			out.put(10, "message_type", "SMS");
			out.put(7, "message_id", messageId);
			out.putStart(15, "entity");
			out.put(11, "body_text", message == null ? "" : message[1]);
			out.put(10, "address", message == null ? "" : message[0]);
			out.putEnd(15, "entity");
			replies.addElement(end(out));
		}
	}

	private void watch(int subscribeId, Hashtable seen) {
		while (!client.isClosed()) {
			try {
				Thread.sleep(1000);
				Vector names = inbox();
				for (int i = 0; i < names.size(); i++) {
					String name = (String) names.elementAt(i);
					if (seen.containsKey(name)) {
						continue;
					}
					seen.put(name, name);
					DataEncoder out = reply("MessageNotify");
					out.put(5, "subscribe_id", subscribeId);
					out.put(10, "message_type", "SMS");
					out.put(7, "message_id", id(name));
					out.put(10, "address", read(name)[0]);
					if (!client.push(end(out))) {
						return;
					}
				}
			} catch (InterruptedException e) {
				return;
			} catch (IOException e) {
				System.err.println("localmsg://nokia.messaging: " + e);
			}
		}
	}

	private static Vector inbox() throws IOException {
		Vector names = PhoneFiles.list(PhoneFiles.dir() + "inbox/");
		for (int i = names.size() - 1; i >= 0; i--) {
			if (((String) names.elementAt(i)).endsWith("/")) {
				names.removeElementAt(i);
			}
		}
		return names;
	}

	private static long id(String name) {
		return name.hashCode() & 0x7fffffffL;
	}

	private static String find(long messageId) throws IOException {
		Vector names = inbox();
		for (int i = 0; i < names.size(); i++) {
			if (id((String) names.elementAt(i)) == messageId) {
				return (String) names.elementAt(i);
			}
		}
		return null;
	}

	/** {sender, text} of the message in the inbox file name. */
	private static String[] read(String name) throws IOException {
		String text = PhoneFiles.readText(PhoneFiles.dir() + "inbox/" + name);
		if (text == null) {
			text = "";
		}
		String from = "";
		String body = text;
		if (text.startsWith("From:")) {
			int eol = text.indexOf('\n');
			from = (eol < 0 ? text.substring(5) : text.substring(5, eol)).trim();
			body = eol < 0 ? "" : text.substring(eol + 1);
			if (body.startsWith("\n")) {
				body = body.substring(1);
			} else if (body.startsWith("\r\n")) {
				body = body.substring(2);
			}
		}
		return new String[] { from, body.trim() };
	}
}
