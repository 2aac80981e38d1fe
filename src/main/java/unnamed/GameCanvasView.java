/*
 * Canvas that forwards key, pointer, size and visibility events to static GameEngine hooks for its
 * owner. Its run loop waits on GameEngine's shared lock in 50 ms steps until setStopped(true)
 * wakes and ends it. commandAction runs the owner's back action for the back command. For the
 * owner's dialog it returns the display to the canvas, applies the entered text to the title on
 * OK, then drops the dialog and stops the loop.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

final class GameCanvasView extends GameCanvas implements Runnable,
		CommandListener {
	private GameEngine owner;
	private Graphics graphics;
	private boolean stopped;
	/** A release belongs to a press on this canvas, not to one on a text box that closed meanwhile. */
	private boolean pressed;

	GameCanvasView(GameEngine owner) {
		// false keeps the standard key event callbacks active.
		super(false);
		this.owner = owner;
		GameEngine.setBackCommand(owner, new Command("Back", Command.BACK, 0));
	}

	public final Graphics getGraphics() {
		if (graphics == null)
			graphics = super.getGraphics();
		return graphics;
	}

	protected final void keyPressed(int key) {
		GameEngine.onKeyPressed(owner, key);
	}

	protected final void keyReleased(int key) {
		GameEngine.onKeyReleased(owner, key);
	}

	protected final void pointerDragged(int x, int y) {
		GameEngine.onPointerDragged(owner, x, y);
	}

	protected final void pointerPressed(int x, int y) {
		// A y below the canvas is reported as 0.
		if (y > getHeight())
			y = 0;

		DisplayManager.getInstance().markReady(true);
		pressed = true;
		GameEngine.onPointerPressed(owner, x, y);
	}

	protected final void pointerReleased(int x, int y) {
		if (!pressed)
			return;
		pressed = false;
		if (y > getHeight())
			y = 0;
		GameEngine.onPointerReleased(owner, x, y);
	}

	protected final void sizeChanged(int width, int height) {
		// The canvas buffer changes with its size, so the cached Graphics is replaced.
		graphics = super.getGraphics();
		GameEngine.onSizeChanged(owner, width, height);
	}

	protected final void hideNotify() {
		GameEngine.onHide(owner);
	}

	protected final void showNotify() {
		GameEngine.onShow(owner);
	}

	public final void run() {
		while (!stopped) {
			synchronized (GameEngine.getLock()) {
				try {
					GameEngine.getLock().wait(50);
				} catch (InterruptedException ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	public final void setStopped(boolean stopped) {
		this.stopped = stopped;
		// notify wakes the waiting loop at once instead of after its next 50 ms timeout.
		synchronized (GameEngine.getLock()) {
			GameEngine.getLock().notify();
		}
	}

	public final void commandAction(Command c, Displayable d) {
		if (c == GameEngine.getBackCommand(owner)) {
			if (GameEngine.getBackAction(owner) != null)
				GameEngine.getBackAction(owner).run();
		}
		if (d == owner.dialog) {
			GameEngine.display.setCurrent(owner.canvas);
			if (c == GameEngine.okCommand) {
				String s = owner.dialog.getString();
				owner.getForm().setDirty(true);
				DisplayManager.getInstance().updateTitle(
						owner.titleComponent, s);
			}
			owner.dialog = null;
			owner.canvas.setStopped(true);
		}
	}
}
