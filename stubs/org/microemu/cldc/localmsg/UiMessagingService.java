package org.microemu.cldc.localmsg;

import java.io.IOException;
import java.util.Vector;

import com.nokia.mid.s40.codec.DataDecoder;
import com.nokia.mid.s40.codec.DataEncoder;

/**
 * Stand-in for the phone's message composer (localmsg://nokia.ui-messaging, "StartComposerData"):
 * instead of a radio it writes each SMS as a text file into the folder "sms" of the stand-in
 * folder (PhoneFiles.dir()): a line "To: number", an empty line, then the text.
 */
final class UiMessagingService extends LocalService {
	private static int counter;

	void handle(String event, DataDecoder in, Vector replies) throws IOException {
		if (!event.equals("StartComposerData")) {
			return;
		}
		long transId = in.getInteger(5);
		String type = in.getString(10);
		String recipient = "";
		String text = "";
		in.getStart(15);
		while (in.listHasMoreItems()) {
			String name = in.getName();
			String value = in.getString(in.getType());
			if (name.equals("recipient")) {
				recipient = value;
			} else if (name.equals("message_text")) {
				text = value;
			}
		}
		in.getEnd(15);

		String status = "OK";
		if (recipient.length() == 0) {
			status = "InvalidRecipient";
		} else {
			String file;
			synchronized (UiMessagingService.class) {
				counter++;
				file = PhoneFiles.dir() + "sms/" + type + System.currentTimeMillis() + "_" + counter + ".txt";
			}
			try {
				PhoneFiles.write(file, ("To: " + recipient + "\n\n" + text + "\n").getBytes("UTF-8"));
				System.out.println("SMS to " + recipient + " written to " + file);
			} catch (IOException e) {
				status = "Failed";
			}
		}

		DataEncoder out = reply("StartComposerData");
		out.put(5, "trans_id", transId);
		out.put(10, "status", status);
		out.put(10, "ui_cause", status);
		replies.addElement(end(out));
	}
}
