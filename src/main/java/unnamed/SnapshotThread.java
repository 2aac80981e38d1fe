/*
 * Waits 50 ms, passes the owner's snapshot to its onSnapshot, then clears the owner's
 * snapshot-in-progress flag.
 */
package unnamed;

final class SnapshotThread extends Thread {
  
  private CameraComponent owner;
  
  SnapshotThread(CameraComponent owner) {
    this.owner = owner;
  }
  
  public final void run() {
    try {
      sleep(50L);
    }
    catch (Exception e) {}
    
    owner.onSnapshot(owner.takeSnapshot());
    CameraComponent.setSnapshotInProgress(owner, false);
  }
  
}
