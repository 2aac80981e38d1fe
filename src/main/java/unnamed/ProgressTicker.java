/*
 * Timer task that advances AccountInitializeScreen's spinner frame while holding the screen's
 * lock, then repaints it.
 */
package unnamed;

import java.util.TimerTask;

final class ProgressTicker extends TimerTask {

  private AccountInitializeScreen screen;
  
  ProgressTicker(AccountInitializeScreen in) {
    screen = in;
  }

  public void run() {
    synchronized(screen) {
      screen.animFrame++;
    }
    screen.repaint();
  }
  
}
