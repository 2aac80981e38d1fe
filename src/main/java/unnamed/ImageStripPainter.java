/*
 * Paints a text field's decoration while holding the field's lock. When AppConfig.hasTextEditor is
 * set, it fills an arc over the editor's bounds in colour 0. Otherwise it draws the field's row of
 * images just above the content area. Nothing is drawn when the field has no editor, when the
 * editor bounds are null, or when the image vector is null.
 */
package unnamed;

import javax.microedition.lcdui.Image;

final class ImageStripPainter implements ComponentPainter {
    private BaseTextField textField;

	 ImageStripPainter(BaseTextField textField) {
         this.textField=textField;
	 }
    
    public final void paint(final Component component, final Graphics2 g,
            final Bounds clip) {
        // The field's monitor is held for the whole paint, so painting cannot overlap other code
        // that synchronizes on the same field.
        synchronized (textField) {
            final TextEditorBase editor = textField.getEditor();
            if (editor == null) {
                return;
            }
            if (AppConfig.hasTextEditor) {
                final Bounds rect = BaseTextField.getEditorBounds(
                        textField, editor);
                if (rect == null) {
                    return;
                }
                g.setColor(0);
                g.fillArc(rect.getX(), rect.getY(), rect.getSize().getWidth(),
                        rect.getSize().getHeight());
                return;
            }

            if (BaseTextField.getImages(textField) == null) {
                return;
            }

            if (BaseTextField.isRightAligned(textField)) {
                int x = textField.getContentX() + textField.getContentWidth();
                // The row sits one first-image height above the content top; if that would be
                // negative, it moves below the first line instead.
                int y = textField.getContentY()
                        - ((Image) BaseTextField.getImages(textField).firstElement())
                                .getHeight();
                if (y < 0) {
                    y = textField.getContentY() + textField.getLineHeight();
                }

                // Walks backwards, subtracting widths, so the row ends at the right content edge
                // in its original order; with right edge 110 and widths 20 then 30, the second
                // image is drawn at 80 and the first at 60.
                for (int i = BaseTextField.getImages(textField).size() - 1; i >= 0; i--) {
                    final Image image = (Image) BaseTextField.getImages(textField).elementAt(i);
                    x -= image.getWidth();
                    g.drawImage(image, x, y);
                }
            } else {
                int x = textField.getContentX();
                int y = textField.getContentY()
                        - ((Image) BaseTextField.getImages(textField).firstElement())
                                .getHeight();
                if (y < 0) {
                    y = textField.getContentY() + textField.getLineHeight();
                }

                // Images are laid left to right from the content's left edge, each one advancing x
                // by its width.
                for (int i = 0; i < BaseTextField.getImages(textField).size(); i++) {
                    final Image image = (Image) BaseTextField.getImages(textField)
                            .elementAt(i);
                    g.drawImage(image, x, y);
                    x += image.getWidth();
                }
            }
        }
    }
}
