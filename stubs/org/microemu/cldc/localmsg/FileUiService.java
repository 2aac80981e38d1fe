package org.microemu.cldc.localmsg;

import java.io.IOException;
import java.util.Vector;

import com.nokia.mid.s40.codec.DataDecoder;
import com.nokia.mid.s40.codec.DataEncoder;

/**
 * Stand-in for the phone's gallery file picker (localmsg://nokia.file-ui, "FileSelect"). There is
 * no one to pick here, so it picks the newest picture in the starting folder the app names, or
 * else in the photos folder (system property fileconn.dir.photos); with none it answers an empty
 * selection.
 */
final class FileUiService extends LocalService {

	void handle(String event, DataDecoder in, Vector replies) throws IOException {
		if (!event.equals("FileSelect")) {
			return;
		}
		long transId = in.getInteger(5);
		in.getString(10); // memory
		String mediaType = in.getString(10);
		in.getBoolean(); // multiple selection: one file is picked either way
		String folder = in.getString(10);
		if (folder == null || folder.length() == 0) {
			folder = System.getProperty("fileconn.dir.photos");
		} else if (!folder.startsWith("file:///")) {
			folder = "file:///" + folder;
		}
		if (folder != null && !folder.endsWith("/")) {
			folder = folder + "/";
		}

		String picked = null;
		long newest = Long.MIN_VALUE;
		if (folder != null) {
			Vector names = PhoneFiles.list(folder);
			for (int i = 0; i < names.size(); i++) {
				String name = (String) names.elementAt(i);
				if (mimeType(name) == null) {
					continue;
				}
				long modified = PhoneFiles.lastModified(folder + name);
				if (picked == null || modified > newest) {
					picked = name;
					newest = modified;
				}
			}
		}

		DataEncoder out = reply("FileSelect");
		out.put(5, "trans_id", transId);
		out.put(10, "status", picked != null ? "OK" : "Cancelled");
		out.putStart(16, "files");
		if (picked != null) {
			byte[] data = PhoneFiles.read(folder + picked);
			out.putStart(14, "file");
			out.put(10, "mime_type", mimeType(picked));
			out.put(11, "name", picked);
			out.put(11, "url", folder + picked);
			out.put(0, "share_allowed", true);
			out.put(7, "size", data == null ? 0 : data.length);
			out.putEnd(14, "file");
		}
		out.putEnd(16, "files");
		replies.addElement(end(out));
	}

	static String mimeType(String name) {
		String lower = name.toLowerCase();
		if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
			return "image/jpeg";
		}
		if (lower.endsWith(".png")) {
			return "image/png";
		}
		if (lower.endsWith(".gif")) {
			return "image/gif";
		}
		if (lower.endsWith(".bmp")) {
			return "image/bmp";
		}
		return null;
	}
}
