/*
 * Full-screen camera preview with one soft key that takes a snapshot into a temporary JPEG. The
 * constructor configures SnapshotCallback with the capture size and save path and wires the soft
 * key to TASK_SNAPSHOT, which visit turns into performAction. Any failure starting the camera
 * posts command 0, whose handler shows a notice and closes the screen.
 */
package unnamed;

import java.util.Hashtable;
import jp.quatenex.line.s40.AppSettings;

public class CameraScreen extends Form implements ComponentPainter, TaskVisitor {

  private static final int TASK_SNAPSHOT = 2800;
  private CameraComponent cameraView;
  
  public CameraScreen() {
    super(6); 
    setPainter(this);
    // Any open audio recording is closed before the camera is set up.
    AudioRecorder.getInstance().closeRecord();
        
    cameraView = new SnapshotCallback(this);
    String tempDir = CacheManager.getPrivateTempDir();
    // The shared temp directory replaces the private one when AppConfig.usesCustomMask is set.
    if(AppConfig.usesCustomMask)
      tempDir = CacheManager.getTempDir();
    CommonUtils.makeDirectory(tempDir);
    
    cameraView.setSnapshotParams(AppSettings.cameraCaptureWidth, AppSettings.cameraCaptureHeight, AppConfig2.maxItems);   
    cameraView.setSavePath((new StringBuffer(String.valueOf(tempDir))).append("TempCameraSnapshot.jpg").toString());
    String shootTitle = LocalizedStrings.getString(127);
    cameraView.setActionLabel(shootTitle);
    BorderLayout blayout = new BorderLayout();
    blayout.setAlignment(2);
    setLayout(blayout);
    addConstrained("North",  cameraView);
    getSoftKeyBar().setVisible(true);
    getSoftKeyBar().addItem(shootTitle, new CallbackContext(TASK_SNAPSHOT, this));
    setScrollable(false);
  }
  
  public final String getScreenName() {
    return "CameraScreen";
  }
  
  public final void onRefreshChanged(boolean visible) {
    cameraView.revalidate();
    // Layout is refreshed on every call, but the camera starts only when visible is true.
    if(visible)
    try {
      cameraView.startCamera();
    } catch(OutOfMemoryError e) {
      // Out-of-memory is reported with this screen's name, then takes the same close path as other
      // exceptions.
      CrashReporter.getInstance().onOutOfMemory((new StringBuffer()).append(this).append(":onShowScreen").toString(), e);
      String msg = e.getMessage();
      postCommand(0);
    } catch(Exception e) {
      String msg1 = e.getMessage();
      postCommand(0);
    }
  }
  
  public final void handleCommand(CallbackContext ko) {
    // Every command reaching here, whatever its id, shows the notice and hides the screen.
    Dialog.showInfo(LocalizedStrings.getString(220));
    hide();
  }
  
  public final void onHide() {    
    cameraView.findScrollParent();
  }

  public void onSnapshot(Hashtable hashtable) {
  }

  public final void paint(Component ss, Graphics2 graphics, Bounds bounds) {
    graphics.setColor(0);
    graphics.fillArc(0, 0, bounds.getSize().getWidth(), bounds.getSize().getHeight());

  }

  public final void visit(CallbackContext ko) {
    switch(ko.getCommandId()) {
      case TASK_SNAPSHOT: 
        cameraView.performAction();
        break;
    }
  }
}
