/*
 * Stand-in for the phone's JSR-75 file system. It is MicroEmulator's own (org.microemu.cldc.file.FileSystem,
 * folders under the emulator's file system root) with three behaviours of the phone that the emulator's
 * connections lack: openOutputStream(offset) overwrites the file from the offset on, where the emulator
 * cuts the file at the offset, the input stream supports mark/reset, and list(filter, ...) returns
 * only the names that match the filter. The streams work on the file the emulator's connection
 * names, under its file system root.
 * Start MicroEmulator with: --impl org.microemu.cldc.file.PhoneFileSystem
 */
package org.microemu.cldc.file;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.Enumeration;
import java.util.Map;
import java.util.Vector;

import javax.microedition.io.Connection;
import javax.microedition.io.file.FileConnection;

import org.microemu.microedition.ImplFactory;
import org.microemu.microedition.io.ConnectorAdapter;

public class PhoneFileSystem extends FileSystem {

	public void registerImplementation(Map parameters) {
		super.registerImplementation(parameters);
		final String fsRoot = (String) parameters.get(fsRootConfigProperty);
		final FileSystemConnectorImpl files = new FileSystemConnectorImpl(fsRoot);
		ImplFactory.registerGCF("file", new ConnectorAdapter() {
			public Connection open(String name, int mode, boolean timeouts) throws IOException {
				Connection connection = files.open(name, mode, timeouts);
				return new PhoneFileConnection((FileConnection) connection, FileSystemFileConnection.getRoot(fsRoot));
			}
		});
	}

	static final class PhoneFileConnection implements FileConnection {
		private final FileConnection file;
		private final File root;

		PhoneFileConnection(FileConnection file, File root) {
			this.file = file;
			this.root = root;
		}

		public InputStream openInputStream() throws IOException {
			if (!file.canRead() || file.isDirectory() || !file.exists()) {
				// the emulator's own checks and errors
				return file.openInputStream();
			}
			// Reads the host file directly; mark ignores readlimit, so reset returns to the marked
			// position however far the stream has read since.
			final RandomAccessFile data = new RandomAccessFile(dataFile(), "r");
			return new InputStream() {
				private long mark = 0;

				public int read() throws IOException {
					return data.read();
				}

				public int read(byte[] b, int off, int len) throws IOException {
					int total = 0;
					while (total < len) {
						int n = data.read(b, off + total, len - total);
						if (n < 0) {
							return total == 0 ? -1 : total;
						}
						total += n;
					}
					return total;
				}

				public long skip(long n) throws IOException {
					long skipped = Math.max(0, Math.min(n, data.length() - data.getFilePointer()));
					data.seek(data.getFilePointer() + skipped);
					return skipped;
				}

				public int available() throws IOException {
					return (int) (data.length() - data.getFilePointer());
				}

				public boolean markSupported() {
					return true;
				}

				public synchronized void mark(int readlimit) {
					try {
						mark = data.getFilePointer();
					} catch (IOException e) {
						mark = 0;
					}
				}

				public synchronized void reset() throws IOException {
					data.seek(mark);
				}

				public void close() throws IOException {
					data.close();
				}
			};
		}

		/**
		 * getPath ends with '/', so for example "/c/photos/" plus "a.jpg" gives
		 * root/c/photos/a.jpg.
		 */
		private File dataFile() {
			return new File(root, file.getPath() + file.getName());
		}

		public DataInputStream openDataInputStream() throws IOException {
			return new DataInputStream(openInputStream());
		}

		public OutputStream openOutputStream(long byteOffset) throws IOException {
			if (!file.canWrite() || file.isDirectory() || !file.exists()) {
				// the emulator's own checks and errors
				return file.openOutputStream(byteOffset);
			}
			final RandomAccessFile data = new RandomAccessFile(dataFile(), "rw");
			// Offset equal to the length appends; for a 10-byte file, offset 10 appends and offset
			// 11 closes the file and throws.
			if (byteOffset > data.length()) {
				data.close();
				throw new IOException("offset past the end of the file: " + byteOffset);
			}
			// The length is never set, so bytes after the written range stay: writing 3 bytes at
			// offset 4 of a 10-byte file replaces bytes 4 to 6 and leaves the length at 10.
			data.seek(byteOffset);
			return new OutputStream() {
				public void write(int b) throws IOException {
					data.write(b);
				}

				public void write(byte[] b, int off, int len) throws IOException {
					data.write(b, off, len);
				}

				public void close() throws IOException {
					data.close();
				}
			};
		}

		public long availableSize() { return file.availableSize(); }
		public long totalSize() { return file.totalSize(); }
		public boolean canRead() { return file.canRead(); }
		public boolean canWrite() { return file.canWrite(); }
		public void create() throws IOException { file.create(); }
		public void delete() throws IOException { file.delete(); }
		public long directorySize(boolean includeSubDirs) throws IOException { return file.directorySize(includeSubDirs); }
		public boolean exists() { return file.exists(); }
		public long fileSize() throws IOException { return file.fileSize(); }
		public String getName() { return file.getName(); }
		public String getPath() { return file.getPath(); }
		public String getURL() { return file.getURL(); }
		public boolean isDirectory() { return file.isDirectory(); }
		public boolean isHidden() { return file.isHidden(); }
		public long lastModified() { return file.lastModified(); }
		public void mkdir() throws IOException { file.mkdir(); }
		public Enumeration list() throws IOException { return file.list(); }
		/**
		 * Only the names that match the filter, where '*' stands for any run of characters; the
		 * emulator's list returns every name whatever the filter.
		 */
		public Enumeration list(String filter, boolean includeHidden) throws IOException {
			Vector names = new Vector();
			for (Enumeration e = file.list(filter, includeHidden); e.hasMoreElements();) {
				String name = (String) e.nextElement();
				// Directories come back with a trailing '/'. The slash is dropped only for
				// matching, so "pics/" passes the filter "pics".
				String plain = name.endsWith("/") ? name.substring(0, name.length() - 1) : name;
				if (matches(filter, 0, plain, 0)) {
					names.addElement(name);
				}
			}
			return names.elements();
		}

		private static boolean matches(String filter, int f, String name, int n) {
			if (f == filter.length()) {
				return n == name.length();
			}
			if (filter.charAt(f) == '*') {
				// Tries every split, the empty one included; for "*.png" against "1.png", '*'
				// takes "1" and the rest matches ".png".
				for (int i = n; i <= name.length(); i++) {
					if (matches(filter, f + 1, name, i)) {
						return true;
					}
				}
				return false;
			}
			return n < name.length() && filter.charAt(f) == name.charAt(n) && matches(filter, f + 1, name, n + 1);
		}
		public boolean isOpen() { return file.isOpen(); }
		public OutputStream openOutputStream() throws IOException { return file.openOutputStream(); }
		public DataOutputStream openDataOutputStream() throws IOException { return file.openDataOutputStream(); }
		public void rename(String newName) throws IOException { file.rename(newName); }
		public void setFileConnection(String fileName) throws IOException { file.setFileConnection(fileName); }
		public void setHidden(boolean hidden) throws IOException { file.setHidden(hidden); }
		public void setReadable(boolean readable) throws IOException { file.setReadable(readable); }
		public void setWritable(boolean writable) throws IOException { file.setWritable(writable); }
		public void truncate(long byteOffset) throws IOException { file.truncate(byteOffset); }
		public long usedSize() { return file.usedSize(); }
		public void close() throws IOException { file.close(); }
	}
}
