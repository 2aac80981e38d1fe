package org.microemu.cldc.localmsg;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

/**
 * Stand-in helper: the files of the stand-in phone services, kept in the phone's own file system
 * (MicroEmulator's JSR-75 root, "file:///c/..." is the folder c of it). The folder is
 * file:///c/phone/ unless the system property phone.services.dir names another.
 */
public final class PhoneFiles {
	private PhoneFiles() {
	}

	public static String dir() {
		String dir = System.getProperty("phone.services.dir");
		return dir == null ? "file:///c/phone/" : (dir.endsWith("/") ? dir : dir + "/");
	}

	public static byte[] read(String url) throws IOException {
		FileConnection file = (FileConnection) Connector.open(url, Connector.READ);
		try {
			if (!file.exists()) {
				return null;
			}
			InputStream in = file.openInputStream();
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) > 0;) {
					out.write(buf, 0, n);
				}
				return out.toByteArray();
			} finally {
				in.close();
			}
		} finally {
			file.close();
		}
	}

	public static String readText(String url) throws IOException {
		byte[] data = read(url);
		return data == null ? null : new String(data, "UTF-8");
	}

	/** Writes data to url, making its folder first; an existing file is replaced. */
	public static void write(String url, byte[] data) throws IOException {
		makeDirs(url.substring(0, url.lastIndexOf('/', url.length() - 2) + 1));
		FileConnection file = (FileConnection) Connector.open(url, Connector.READ_WRITE);
		try {
			if (file.exists()) {
				file.truncate(0);
			} else {
				file.create();
			}
			OutputStream out = file.openOutputStream();
			try {
				out.write(data);
			} finally {
				out.close();
			}
		} finally {
			file.close();
		}
	}

	static void makeDirs(String dirUrl) throws IOException {
		int from = "file:///".length();
		for (int i = dirUrl.indexOf('/', dirUrl.indexOf('/', from) + 1); i > 0; i = dirUrl.indexOf('/', i + 1)) {
			FileConnection dir = (FileConnection) Connector.open(dirUrl.substring(0, i + 1), Connector.READ_WRITE);
			try {
				if (!dir.exists()) {
					dir.mkdir();
				}
			} finally {
				dir.close();
			}
		}
	}

	/** Names in the folder dirUrl (folders end with '/'); empty when it doesn't exist. */
	public static Vector list(String dirUrl) throws IOException {
		Vector names = new Vector();
		FileConnection dir = (FileConnection) Connector.open(dirUrl, Connector.READ);
		try {
			if (dir.exists() && dir.isDirectory()) {
				for (Enumeration e = dir.list(); e.hasMoreElements();) {
					names.addElement(e.nextElement());
				}
			}
		} finally {
			dir.close();
		}
		return names;
	}

	public static void delete(String url) throws IOException {
		FileConnection file = (FileConnection) Connector.open(url, Connector.READ_WRITE);
		try {
			if (file.exists()) {
				file.delete();
			}
		} finally {
			file.close();
		}
	}

	public static long lastModified(String url) throws IOException {
		FileConnection file = (FileConnection) Connector.open(url, Connector.READ);
		try {
			return file.lastModified();
		} finally {
			file.close();
		}
	}

	/** The value of key in a "key=value" per line text file, or null. */
	public static String setting(String url, String key) throws IOException {
		String text = readText(url);
		if (text == null) {
			return null;
		}
		int start = 0;
		while (start < text.length()) {
			int eol = text.indexOf('\n', start);
			if (eol < 0) {
				eol = text.length();
			}
			String line = text.substring(start, eol).trim();
			int eq = line.indexOf('=');
			if (eq > 0 && line.substring(0, eq).trim().equals(key)) {
				return line.substring(eq + 1).trim();
			}
			start = eol + 1;
		}
		return null;
	}
}
