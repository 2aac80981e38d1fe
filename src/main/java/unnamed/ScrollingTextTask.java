/*
 * Timer task that repaints the main screen and sets its tip text on each run. It cancels itself
 * and clears the tip once durationMs have passed since startTime.
 */
package unnamed;

import java.util.TimerTask;

final class ScrollingTextTask extends TimerTask
{
  private final String text;
  private final long startTime;
  private final int durationMs;
  private LineMainScreen screen;

  ScrollingTextTask(LineMainScreen screen, String text, long startTime, int durationMs)
  {
    this.screen = screen;
    this.text = text;
    this.startTime = startTime;
    this.durationMs = durationMs;
  }

  public final void run()
  {
    this.screen.repaint();
    synchronized (this.screen) {
      LineMainScreen.setTipText(this.screen, this.text);
    }
    // With startTime 1000 and durationMs 3000, the first run at or after 4000 stops it.
    if (System.currentTimeMillis() >= this.startTime + this.durationMs)
    {
      cancel();
      synchronized (this.screen) {
        LineMainScreen.setTipText(this.screen, null);
      }
    }
  }
}
