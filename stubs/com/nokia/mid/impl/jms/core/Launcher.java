package com.nokia.mid.impl.jms.core;

/**
 * Stand-in for the phone's content launcher (Series 40 Java runtime), which opens a file in the
 * phone's own viewer or player. A desktop run has no such viewer: the request is written to the
 * console so one can see which content the program handed on.
 */
public class Launcher {
	public static void handleContent(String content) {
		System.out.println("Launcher.handleContent: " + content);
	}
}
