package org.microemu.cldc.localmsg;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import com.nokia.mid.s40.codec.DataDecoder;
import com.nokia.mid.s40.codec.DataEncoder;

/**
 * Stand-in for the phone's notification enabler (localmsg://nokia.notifications). It accepts a
 * registration for a service and application id and hands back a notification id, kept in the
 * file notifications.txt of the stand-in folder (PhoneFiles.dir()) as "service/application=id",
 * so the id stays the same from one start to the next. After a registration it reports state 2
 * (registered), after an unregistration state 0. Settings (wake-up, audio alert, ...) live as long
 * as the connection. Every reply carries a status ("OK" or not) and an error code.
 */
final class NotificationsService extends LocalService {
	private static final int ERROR_NOT_REGISTERED = 18;
	private static final Random random = new Random();

	private final Hashtable settings = new Hashtable();

	void handle(String event, DataDecoder in, Vector replies) throws IOException {
		long transId = in.getInteger(5);
		String key = in.getString(10) + "/" + in.getString(10);
		String file = PhoneFiles.dir() + "notifications.txt";
		DataEncoder out = reply(event);
		out.put(5, "trans_id", transId);

		if (event.equals("Register")) {
			in.getBoolean();
			if (PhoneFiles.setting(file, key) == null) {
				String text = PhoneFiles.readText(file);
				String id = Long.toString(random.nextLong() & Long.MAX_VALUE, 36);
				PhoneFiles.write(file, ((text == null ? "" : text) + key + "=" + id + "\n").getBytes("UTF-8"));
			}
			ok(out);
			replies.addElement(end(out));
			replies.addElement(state(2));
		} else if (event.equals("Unregister")) {
			String text = PhoneFiles.readText(file);
			if (text != null) {
				StringBuffer kept = new StringBuffer();
				int start = 0;
				while (start < text.length()) {
					int eol = text.indexOf('\n', start);
					if (eol < 0) {
						eol = text.length();
					}
					String line = text.substring(start, eol);
					if (line.trim().length() > 0 && !line.startsWith(key + "=")) {
						kept.append(line).append('\n');
					}
					start = eol + 1;
				}
				PhoneFiles.write(file, kept.toString().getBytes("UTF-8"));
			}
			ok(out);
			replies.addElement(end(out));
			replies.addElement(state(0));
		} else if (event.equals("GetInfo")) {
			String id = PhoneFiles.setting(file, key);
			if (id == null) {
				failed(out, ERROR_NOT_REGISTERED);
			} else {
				ok(out);
				out.put(10, "info", id);
			}
			replies.addElement(end(out));
		} else if (event.equals("GetSetting")) {
			Long value = (Long) settings.get(in.getString(10));
			ok(out);
			out.put(7, "value", value == null ? 0 : value.longValue());
			replies.addElement(end(out));
		} else if (event.equals("SetSetting")) {
			String name = in.getString(10);
			settings.put(name, new Long(in.getInteger(7)));
			ok(out);
			replies.addElement(end(out));
		} else {
			ok(out); // Suspend: nothing to keep
			replies.addElement(end(out));
		}
	}

	private static void ok(DataEncoder out) throws IOException {
		out.put(10, "status", "OK");
		out.put(5, "error", 0);
	}

	private static void failed(DataEncoder out, int error) throws IOException {
		out.put(10, "status", "Failed");
		out.put(5, "error", error);
	}

	private static byte[] state(int state) throws IOException {
		DataEncoder out = reply("State");
		out.put(5, "state", state);
		out.put(5, "error", 0);
		return end(out);
	}
}
