/*
 * Handles the messages one BaseTextField reports or defers, switching on the message kind and
 * calling back into that field's menu, focus, layout and command code. The field builds this
 * handler for itself, and its hint and clear menu items send kinds 6 and 7. Unknown kinds, and
 * cases whose conditions fail, end with no effect.
 */
package unnamed;

final class TextFieldActionListener implements ContextHandler {
    private BaseTextField textField;

    /**
     * Creates a new instance of TextFieldActionListener
     */
    TextFieldActionListener(BaseTextField field) {
        this.textField = field;
    }

    public final void handle(ErrorContext message) {
        switch (message.getKind()) {
            case 0: {
                textField.addClearMenu();
                return;
            }
            case 1: {
                textField.removeClearMenu();
                return;
            }
            // Kind 2 comes from updateLayout when the preferred height differs from the current
            // one. It asks the parent to lay out again only if the field has both a form and a
            // parent.
            case 2: {
                Form focusable;
                if (((focusable = textField.getForm()) != null) && textField.getParent() != null) {
                    textField.getParent().requestLayout();
                    return;
                }
                break;
            }
            // Kind 3 carries the neighbor picked by moveFocus. Focus moves to it, and a
            // BaseTextField neighbor shows its hint menu when this field's enabledFlag is set.
            case 3: {
                Component neighbor = (Component) message.getPayload();
                Form screen = textField.getForm();
                if (screen != null) {
                    // set focus on message
                    screen.setCurrentItem(neighbor);
                    if (textField.enabledFlag && neighbor instanceof BaseTextField) {
                        ((BaseTextField) neighbor).setMenuFocus(true); // showHintMenu
                        return;
                    }
                }
                break;
            }
            case 4: {
                textField.setMenuFocus(true); // showHintMenu
                return;
            }
            // Kind 5 carries the text submitted in multiline mode.
            case 5: {
                String thisText = (String) message.getPayload();
                if (textField.submitCommand != null) {
                    textField.submitCommand.setDataAndFire(thisText);
                    return;
                }
                break;
            }
            // Kind 6 forwards to the editor's -7 command if it has one.
            case 6: {
                TextEditorBase editor;
                if ((editor = textField.getEditor()) == null) {
                    return;
                }
                if (editor != null && editor.hasCommand(-7)) {
                    editor.dispatchCommand(-7);
                    return;
                }
                break;
            }
            // A set clear command takes over. Otherwise the character before the caret is deleted,
            // so caret 4 removes index 3 and leaves the caret at 3.
            case 7: {
                if (textField.clearCommand != null) {
                    textField.clearCommand.fire();
                    return;
                }
                int cursor;
                TextEditorBase editor;
                if ((cursor = (editor = textField.getEditor()).getCaretPosition()) != 0) {
                    try {
                        editor.delete(cursor - 1, 1);
                        editor.setCaret(cursor - 1);
                        textField.updateLayout();

                        if (textField.clearCommand != null || editor.getContent().length() != 0) {
                            break;
                        }
                        // Reached only once the content is empty.
                        textField.removeClearMenu();
                        return;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
