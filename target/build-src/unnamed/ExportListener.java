package unnamed;

/**
 * Callbacks for a chat-history export, each keyed by chat id.
 */
public interface ExportListener {

	void onStart(String chatId, Integer totalCount);

	void onProgress(String chatId, Integer phase, long currentCount,
			long size);

	void onEnd(String chatId);

	void onCancel(String chatId);
}
