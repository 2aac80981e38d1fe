package unnamed;

/**
 * Paints a tab's count (unread chats, new friends) over its top-right corner on the unread-count
 * background the chat list uses. Nothing is painted while count is zero or less.
 */
final class UnreadCountBadge implements ComponentPainter {
    int count = 0;

    private final ThreeSliceBackground background = new ThreeSliceBackground("/img/img_chat_num.png", "", "", "", 13, 13, 23);
    private final NativeHandle font = NativeHandle.create(0, 1, 8);

    UnreadCountBadge(LineMainScreen owner) {
    }

    /**
     * The badge is the text width plus the two 13-pixel ends, kept 2 pixels inside the tab's
     * top-right corner; the text is centred on it in white.
     */
    public final void paint(Component comp, Graphics2 g, Bounds bounds) {
        if (count <= 0) {
            return;
        }

        String text = String.valueOf(count);
        int textWidth = font.write(text);
        int width = textWidth + 26;
        int x = bounds.getX() + bounds.getSize().getWidth() - width - 2;
        int y = bounds.getY() + 2;

        background.drawState(g, Backdrop.STATE_NORMAL, x, y, width);

        NativeHandle previousFont = g.getFont();
        int previousColor = g.getColor();
        g.setFont(font);
        g.setColor(16777215);
        g.drawString(text, x + 13, y + (23 - font.length()) / 2);
        g.setColor(previousColor);
        g.setFont(previousFont);
    }
}
