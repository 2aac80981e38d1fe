/*
 * Plays a bundled notification sound and calls AppController.vibrate for incoming messages, as a
 * singleton that registers itself for sleep-mode changes. updateChat filters by chat sequence
 * number and by which chat is open, then calls playSound. playSound checks the settings, the
 * recording state, a running player and a two-second interval. createPlayer builds the player
 * lazily, and playerUpdate releases it when playback ends or stops, so each sound gets a fresh
 * player. The muted flag only changes which branch updateChat takes.
 */
package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

public final class NotificationSoundPresenter implements PlayerListener {
	private static NotificationSoundPresenter instance;
	private Player player;
	private String currentChatId;
	private long lastChatSeq;
	private boolean playing;
	private boolean muted;
	private long lastPlayTime;
	private SleepModeListener soundListener;

	static {
		NotificationSoundPresenter.instance = new NotificationSoundPresenter();
	}

	public static NotificationSoundPresenter getInstance() {
		return NotificationSoundPresenter.instance;
	}

	public NotificationSoundPresenter() {
		super();
		// -1 lets the first sequence number of 0 or more pass the sequence check.
		this.lastChatSeq = -1L;
		this.playing = false;
		this.muted = false;
		this.lastPlayTime = 0L;
		this.soundListener = new NotificationSoundListener(this);
		// The constructor registers with SleepModeNotifier, so every new instance adds another
		// listener.
		SleepModeNotifier.getInstance().addListener(this.soundListener);
	}

	public static void enableNotifications() {
		AppSettings.getInstance().setNotificationEnabled(true);
	}

	public static void disableNotifications() {
		AppSettings.getInstance().setNotificationEnabled(false);
	}

	public static boolean isNotificationEnabled() {
		// Sound is suppressed while AudioRecorder is recording, even when notifications are
		// enabled.
		if (!AppSettings.getInstance().isNotificationEnabled()
				|| AudioRecorder.getInstance().isRecording()) {
			return false;
		}
		return true;
	}

	public final synchronized void onMessageReceived() {
		// Unlike updateChat, this path ignores sequence numbers and the open chat.
		if (!AppSettings.getInstance().isAccountInitialized()) {
			return;
		}
		this.playSound();
	}

	public final synchronized void updateChat(String chatSeq, String chatId,
			boolean muteActive) {
		// Long.parseLong throws NumberFormatException for a non-numeric chatSeq before any state
		// changes.
		long seq = Long.parseLong(chatSeq);
		Logger.logTagged("NotificationPresenter",
				new StringBuffer("updateChat >>>> ").append(chatSeq).append(" / ")
						.append(this.lastChatSeq).append(" / ").append(chatId)
						.append(" / ").append(this.currentChatId).append(" / ")
						.append(muteActive).toString());
		// While a chat is open and not muted, a message for that same chat only advances
		// lastChatSeq and never plays. Example: chat A is open and lastChatSeq is 10. A with seq
		// 11 sets 11 silently. B with seq 12 sets 12 and plays unless muteActive is set. A repeat
		// of B with seq 12 is dropped.
		if (this.currentChatId != null && !this.muted) {
			if (this.currentChatId.compareTo(chatId) == 0) {
				if (seq <= this.lastChatSeq) {
					return;
				}
				this.lastChatSeq = seq;
				return;
			}
		}
		if (seq <= this.lastChatSeq) {
			return;
		}
		this.lastChatSeq = seq;
		if (!muteActive) {
			this.playSound();
		}
	}

	private void playSound() {
		if (!NotificationSoundPresenter.isNotificationEnabled()) {
			return;
		}
		NotificationSoundPresenter self = this;
		try {
			// playing is set by the player's started event, so a sound already under way blocks a
			// new one.
			if (self.playing) {
				return;
			}
			// Example: a call 1500 ms after the last play returns here, while one 2001 ms after it
			// goes on.
			if (System.currentTimeMillis() - self.lastPlayTime <= 2000L) {
				return;
			}
			// createPlayer returns null when it fails, and the timestamp and vibrate call below
			// still run.
			if (self.createPlayer() != null) {
				try {
					if (self.player != null) {
						self.player.start();
					}
				} catch (MediaException ex) {
					MediaException e = ex;
					Logger.logTagged("NotificationPresenter",
							new StringBuffer("playSound >>> ").append(e).toString());
					self.releasePlayer();
				}
			}
			// Stamped even when no sound started, so the two-second gap also limits vibration.
			self.lastPlayTime = System.currentTimeMillis();
			AppController.getInstance().vibrate(300);
			Logger.logTagged("NotificationPresenter", "startVibra & playSound");
		} catch (IllegalStateException ex2) {
			IllegalStateException e2 = ex2;
			Logger.logTagged("NotificationPresenter",
					new StringBuffer("startVibra & playSound >>> ").append(e2)
							.toString());
		}
	}

	/**
	 * Null means no chat is open, which lets updateChat play for messages from any chat.
	 */
	public final synchronized void setChatId(String chatId) {
		this.currentChatId = chatId;
	}

	private void releasePlayer() {
		if (this.player != null) {
			// Resources are freed and the field is cleared, so the next createPlayer builds a new
			// player.
			this.player.deallocate();
			this.player.close();
			this.player = null;
		}
	}

	/**
	 * Events from any other player are ignored. The strings are the JSR 135 PlayerListener values
	 * of END_OF_MEDIA, STARTED and STOPPED.
	 */
	public final void playerUpdate(Player player, String event, Object data) {
		if (player.equals(this.player)) {
			if (event.equals("endOfMedia")) {
				this.releasePlayer();
				this.playing = false;
				return;
			}
			if (event.equals("started")) {
				this.lastPlayTime = System.currentTimeMillis();
				this.playing = true;
				return;
			}
			if (event.equals("stopped")) {
				this.releasePlayer();
				this.playing = false;
			}
		}
	}

	private Object createPlayer() {
		if (this.player == null) {
			try {
				AudioRecorder.getInstance().closeRecord();
				this.player = Manager.createPlayer(this.getClass()
						.getResourceAsStream("/push_bell_b.mp3"), "audio/mpeg");
				this.player.addPlayerListener(this);
				// Any failure is only logged, and the method returns whatever the field holds by
				// then.
				this.player.realize();
			} catch (Exception ex) {
				Exception e = ex;
				Logger.logTagged("NotificationPresenter",
						new StringBuffer("getPlaySound >>> ").append(e).toString());
			}
		}
		return this.player;
	}

	/**
	 * Static setter through which NotificationSoundListener flips muted.
	 */
	static void setMuted(NotificationSoundPresenter presenter, boolean value) {
		presenter.muted = value;
	}
}
