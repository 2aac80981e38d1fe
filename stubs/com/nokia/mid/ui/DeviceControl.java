package com.nokia.mid.ui;

/**
 * Stand-in for Nokia UI API's DeviceControl (backlight and vibra). A desktop has no backlight to
 * keep on, so setLights only checks its arguments as the phone does.
 */
public class DeviceControl {
	public static void setLights(int num, int level) {
		if (num != 0 || level < 0 || level > 100) {
			throw new IllegalArgumentException("lights " + num + " level " + level);
		}
	}
}
