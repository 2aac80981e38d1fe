package org.microemu.cldc.localmsg;

import java.io.IOException;
import java.util.Vector;

import com.nokia.mid.s40.codec.DataDecoder;
import com.nokia.mid.s40.codec.DataEncoder;

/**
 * Stand-in for the phone's call handling service (localmsg://nokia.call-handling): it accepts a
 * call status subscription ("CallStatusSubscribe"). A desktop makes and takes no phone calls, so
 * no call status ever follows.
 */
final class CallHandlingService extends LocalService {

	void handle(String event, DataDecoder in, Vector replies) throws IOException {
		if (!event.equals("CallStatusSubscribe")) {
			return;
		}
		long transId = in.getInteger(5);
		String vendorId = in.getString(11);
		DataEncoder out = reply(event);
		out.put(5, "trans_id", transId);
		out.put(10, "status", "OK");
		out.put(11, "vendor_id", vendorId);
		replies.addElement(end(out));
	}
}
