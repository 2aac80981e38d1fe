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
 * (registered), after an unregistration state -1 with error 0 (offline: the app reads the
 * enabler's state 0 as "connecting"). Settings (wake-up, audio alert, ...) live as long
 * as the connection. Every reply carries a status ("OK" or not) and an error code. A line
 * "disabled=true" in notifications.txt stands for notifications switched off by the phone's user:
 * a registration then fails with error 19 (disabled by the user).
 * Pushed notices: while a registration is open, each file put into the folder "push" of the
 * stand-in folder is sent to it as a pushed item ("Item") whose payload is the file's text
 * (encoding "string"), and the file is then deleted (the folder is looked at once a second).
 */
final class NotificationsService extends LocalService {
	private static final int ERROR_NOT_REGISTERED = 18;
	private static final int ERROR_DISABLED_BY_USER = 19;
	private static final Random random = new Random();

	private final Hashtable settings = new Hashtable();

	void handle(String event, DataDecoder in, Vector replies) throws IOException {
		long transId = in.getInteger(5);
		String key = in.getString(10) + "/" + in.getString(10);
		String file = PhoneFiles.dir() + "notifications.txt";
		DataEncoder out = reply(event);
		out.put(5, "trans_id", transId);

		if (event.equals("Register") && "true".equals(PhoneFiles.setting(file, "disabled"))) {
			failed(out, ERROR_DISABLED_BY_USER);
			replies.addElement(end(out));
		} else if (event.equals("Register")) {
			in.getBoolean();
			if (PhoneFiles.setting(file, key) == null) {
				String text = PhoneFiles.readText(file);
				String id = Long.toString(random.nextLong() & Long.MAX_VALUE, 36);
				PhoneFiles.write(file, ((text == null ? "" : text) + key + "=" + id + "\n").getBytes("UTF-8"));
			}
			ok(out);
			replies.addElement(end(out));
			replies.addElement(state(2));
			watchPushes(key);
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
			replies.addElement(state(-1));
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

	private boolean watching;

	private synchronized void watchPushes(final String key) {
		if (watching) {
			return;
		}
		watching = true;
		new Thread(new Runnable() {
			public void run() {
				String folder = PhoneFiles.dir() + "push/";
				while (!client.isClosed()) {
					try {
						Thread.sleep(1000);
						if (PhoneFiles.setting(PhoneFiles.dir() + "notifications.txt", key) == null) {
							break; // unregistered
						}
						Vector names = PhoneFiles.list(folder);
						for (int i = 0; i < names.size(); i++) {
							String name = (String) names.elementAt(i);
							if (name.endsWith("/")) {
								continue;
							}
							String text = PhoneFiles.readText(folder + name);
							if (text != null && client.push(item(key, name, text.trim(), PhoneFiles.lastModified(folder + name)))) {
								PhoneFiles.delete(folder + name);
							}
						}
					} catch (InterruptedException e) {
						return;
					} catch (IOException e) {
						System.err.println("localmsg://nokia.notifications: " + e);
					}
				}
				synchronized (NotificationsService.this) {
					watching = false;
				}
			}
		}).start();
	}

	/** A pushed item for the registration key ("service/application"), fields in packet order. */
	private static byte[] item(String key, String name, String text, long time) throws IOException {
		String service = key.substring(0, key.indexOf('/'));
		String application = key.substring(key.indexOf('/') + 1);
		String from = service + "@notifications.local";
		DataEncoder out = reply("Item");
		out.put(10, "from", from);
		out.put(10, "to", application + "@notifications.local");
		out.put(10, "msg_id", name);
		out.put(0, "wakeup", true);
		out.put(7, "send_at_latest", 0);
		out.put(0, "haspayload", true);
		out.put(11, "content", text);
		out.put(10, "type", "text/plain");
		out.put(10, "encoding", "string");
		out.put(10, "channel_path", "/" + service);
		out.put(10, "from_app", service);
		out.put(7, "timestamp", time);
		out.put(10, "publisher", from);
		out.put(10, "from_mod", "");
		out.put(10, "to_mod", "");
		out.put(10, "to_app", application);
		out.put(10, "resource", "");
		return end(out);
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
