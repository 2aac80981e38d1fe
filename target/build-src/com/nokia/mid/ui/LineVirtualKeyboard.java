package com.nokia.mid.ui;

public class LineVirtualKeyboard {
    public static boolean isVisible() {
        try {
            // If VirtualKeyboard is absent, this throws and the catch returns false before the
            // implementation loads.
            Class.forName("com.nokia.mid.ui.VirtualKeyboard");
            Class clazz = Class.forName("com.nokia.mid.ui.S40VirtualKeyboardImpl");
            S40VirtualKeyboard keyboard = (S40VirtualKeyboard) clazz.newInstance();
            if (keyboard == null) return false;

            return keyboard.isVisible();
        } catch (Exception e) {
            return false;
        }
    }
}
