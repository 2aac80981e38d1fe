package com.nokia.mid.s40.lcdui;

import javax.microedition.io.Connection;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Every method returns a fixed default, so create and createFromURI always yield null. Callers
 * must check for null before using an instance.
 */
public final class SharedLocalProtocolImage {
	public final Graphics beginUpdate() {
		return null;
	}

	public final Graphics beginUpdateAndClear() {
		return null;
	}

	/**
	 * Always false; both beginUpdate variants return null Graphics.
	 */
	public final boolean canUpdate() {
		return false;
	}

	public static SharedLocalProtocolImage create(Connection connection,
			int width, int height) {
		return null;
	}

	public static SharedLocalProtocolImage create(Connection connection,
			int width, int height, int flags) {
		return null;
	}

	public static SharedLocalProtocolImage createFromURI(Connection connection,
			String uri) {
		return null;
	}

	public final void dispose() {
	}

	public final void drawImage(Graphics graphics, int x, int y, int anchor) {
	}

	public final void endUpdate() {
	}

	public final Image getAsImage() {
		return null;
	}

	public final int getHeight() {
		return 0;
	}

	public final String getURI() {
		return null;
	}

	public final int getWidth() {
		return 0;
	}

	public final boolean isMutable() {
		return false;
	}
}
