/*
 * Callbacks for Downloader's work; notifyListener passes onStatus either an HTTP status or another
 * code, with -1 in the unused slot.
 */
package napi;

import com.nokia.mid.impl.jms.core.JADFile;
import com.nokia.mid.impl.jms.core.JARFile;

public interface DownloadListener {
	void onJadFile(JADFile jadFile, int status);

	void onJarFile(JARFile jarFile);

	void onError(int errorCode);

	void onStatus(int responseCode, int errorCode);
}
