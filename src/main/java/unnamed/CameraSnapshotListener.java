/*
 * Passes a camera snapshot on to its screen, hiding the screen first. When the debug capture flag
 * is set, it also copies the captured file named by the "path" parameter into a capture folder
 * under the device photos directory.
 */
package unnamed;

import java.util.Hashtable;
import jp.quatenex.line.s40.AppSettings;

final class CameraSnapshotListener extends CameraComponent {
    private CameraScreen screen;

    CameraSnapshotListener(CameraScreen screen) {
        this.screen = screen;
    }

    public void onSnapshot(Hashtable params) {
        screen.onHideScreen();
        screen.onSnapshot(params);
        
        if (AppSettings.saveDebugCaptureImage) {
            if (params != null) {
                String data = (String) params.get("path");
                if (data != null) {
                    String savePath = System.getProperty("fileconn.dir.photos");
                    savePath += "LINE_CAPTURE/";
                    FileUtil2.createDirectory(savePath);
                    String time = NotificationServiceFactory.getTimeStamp();
                    // The file name joins the timestamp, the capture size and the quality, so a
                    // 640 by 480 capture at quality 80 gives "<time>_640x480_80.jpg"; the path is
                    // built by plain concatenation with no separator added.
                    savePath += time + "_" + AppSettings.cameraCaptureWidth + "x" + AppSettings.cameraCaptureHeight + "_" + AppSettings.cameraCaptureQuality+".jpg";
                    Logger.logTagged("CameraScreen", "Debug capture image copy : " + data + " => " + savePath + ", size=" + FileUtil2.getFileSize(savePath));
                    FileUtil2.copyFile(data, savePath);
                   
                }
            }
        }
    }
}
