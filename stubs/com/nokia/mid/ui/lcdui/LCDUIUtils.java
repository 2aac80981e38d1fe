package com.nokia.mid.ui.lcdui;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

/**
 * Stand-in for Nokia's LCDUIUtils.setCurrent, which brings the application to the foreground with
 * a notification title. Here the application window is always in front: a given displayable is
 * made current, and the title is written to the console.
 */
public class LCDUIUtils {
	public static void setCurrent(Display display, Displayable displayable, String title) {
		if (displayable != null) {
			display.setCurrent(displayable);
		}
		if (title != null) {
			System.out.println("LCDUIUtils.setCurrent: " + title);
		}
	}
}
