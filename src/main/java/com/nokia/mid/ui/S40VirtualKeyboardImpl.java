/*
 * Answers visibility by delegating to VirtualKeyboard.isVisible; LineVirtualKeyboard loads it by
 * reflection.
 */
package com.nokia.mid.ui;

public class S40VirtualKeyboardImpl extends S40VirtualKeyboard {
    public boolean isVisible() {
        return VirtualKeyboard.isVisible();
    }
}
