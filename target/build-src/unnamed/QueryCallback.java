package unnamed;

import java.util.Vector;

/**
 * Receives the fetch result together with the vector of documents that the fetch filled.
 */
public interface QueryCallback {
	void onResult(NoticeListResult result, Vector items);
}
