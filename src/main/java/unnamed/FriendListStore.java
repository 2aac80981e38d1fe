package unnamed;

import java.util.Vector;

/**
 * 사용자 FriendList 목록을 저장하는 클래스
 *
 */
public final class FriendListStore extends ContactSetProvider {

	private static ContactSetProvider instance;

	public static ContactSetProvider getInstance() {
		if(null == instance) {
			// The store is built over the blocked-contact store.
			instance = new FriendListStore(BlockedContactDao.drainPending());
		}
		return instance;
	}

	/**
	 * @param extraStore
	 */
	private FriendListStore(final StringListStore extraStore) {
		super(extraStore);
	}

	/**
	 * Candidate ids are the blocked contact ids from the server. The request must be sent before
	 * the reply is received.
	 */
	public final Vector getCandidateIds() {
		TalkServiceClient api = ApiClientRegistry.getInstance().getS3Api();

		// 차단된 연락처 id 목록 요청
		api.sendGetBlockedContactIds();

		// 응답 받기
		Vector response = api.receiveGetBlockedContactIds();

		return response;
	}

}
