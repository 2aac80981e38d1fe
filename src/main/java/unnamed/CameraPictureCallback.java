package unnamed;

import java.util.Hashtable;

import jp.quatenex.line.s40.BackgroundTasks;

final class CameraPictureCallback extends CameraScreen {
    private final ErrorContext callback;

    CameraPictureCallback(ErrorContext paramErrorContext) {
	this.callback = paramErrorContext;
    }

    /**
     * A null snapshot delivers an unready context at once, with no progress screen. Otherwise
     * processing runs in the background, and CameraPictureTask dismisses the screen.
     */
    public final void onSnapshot(Hashtable snapshotData) {
	if (snapshotData == null) {
	    ImageContext localObject;
	    (localObject = new ImageContext()).setReady(false);
	    callback.deliver(localObject);
	    return;
	}
	BlockingSendJobScreen localBlockingSendJobScreen = BlockingSendJobScreen.open(StringUtils.getString(217), true, false, null);

	BackgroundTasks.cancelTask("SendPictureUI::processChoosePictureFromCamera", new CameraPictureTask(this, localBlockingSendJobScreen, callback, snapshotData));
    }
}
