/*
 * Sleep-mode listener that mutes its NotificationSoundPresenter on entering sleep and unmutes it
 * on wake. Screen changes are ignored.
 */
package unnamed;

final class NotificationSoundListener implements SleepModeListener {
	private NotificationSoundPresenter owner;

	NotificationSoundListener(NotificationSoundPresenter owner) {
		this.owner = owner;
	}

	public final void onEnterSleep() {
		NotificationSoundPresenter.setMuted(this.owner, true);
	}

	public final void onWake() {
		NotificationSoundPresenter.setMuted(this.owner, false);
	}

	public final void onScreenShown(BaseScreen screen) {
	}
}
