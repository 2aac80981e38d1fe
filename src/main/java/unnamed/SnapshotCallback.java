/*
 * Ends a capture by hiding its CameraScreen and passing the result map to that screen's onSnapshot
 * hook. When AppSettings.saveDebugCaptureImage is set and the map has a "path", the captured file
 * is also copied into a LINE_CAPTURE folder under the photos directory. The copy is named with a
 * timestamp, the capture width and height, and AppConfig2.maxItems.
 */
package unnamed;

import java.util.Hashtable;
import jp.quatenex.line.s40.AppSettings;

final class SnapshotCallback extends CameraComponent {

  SnapshotCallback(CameraScreen cam) {
    screen = cam;
  }

  public void onSnapshot(Hashtable result) {
    screen.hide();
    screen.onSnapshot(result);
    String tmpFile = null;
    if(AppSettings.saveDebugCaptureImage && result != null && (tmpFile = (String)result.get("path")) != null) {
      String dirName = (new StringBuffer(String.valueOf(System.getProperty("fileconn.dir.photos")))).append("LINE_CAPTURE/").toString();
      CommonUtils.makeDirectory(dirName);
      String dstName = (new StringBuffer(String.valueOf(dirName))).append(CommonUtils.timestampForFile()).append("_").append(AppSettings.cameraCaptureWidth).append("x").append(AppSettings.cameraCaptureHeight).append("_").append(AppConfig2.maxItems).append(".jpg").toString();
      CommonUtils.copyFile(tmpFile, dstName);
    }
  }

  private CameraScreen screen;
}
