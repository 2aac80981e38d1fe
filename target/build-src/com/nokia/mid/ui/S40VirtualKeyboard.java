package com.nokia.mid.ui;

/**
 * Lets callers query visibility without linking VirtualKeyboard directly.
 */
public abstract class S40VirtualKeyboard {
    public abstract boolean isVisible();
}
