package org.microemu.cldc.localmsg;

import java.io.IOException;
import java.util.Vector;

import com.nokia.mid.s40.codec.DataDecoder;
import com.nokia.mid.s40.codec.DataEncoder;

/**
 * Stand-in for the phone's UI status and settings service (localmsg://nokia.ui-status, "Query"):
 * each setting (flight_mode, silent, ...) is read from the file ui-status.txt in the stand-in
 * folder (PhoneFiles.dir()), one "name=value" a line; a setting not there reads "disable".
 */
final class UiStatusService extends LocalService {

	void handle(String event, DataDecoder in, Vector replies) throws IOException {
		if (!event.equals("Query")) {
			return;
		}
		in.getStart(15);
		Vector names = new Vector();
		while (in.listHasMoreItems()) {
			names.addElement(in.getName());
			in.getString(10);
		}
		in.getEnd(15);

		DataEncoder out = reply("Query");
		out.putStart(15, "settings");
		for (int i = 0; i < names.size(); i++) {
			String name = (String) names.elementAt(i);
			String value = PhoneFiles.setting(PhoneFiles.dir() + "ui-status.txt", name);
			out.putStart(14, name);
			out.put(10, "value", value == null ? "disable" : value);
			out.putEnd(14, name);
		}
		out.putEnd(15, "settings");
		replies.addElement(end(out));
	}
}
