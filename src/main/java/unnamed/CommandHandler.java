/*
 * Carries out editing commands for one BaseTextField, chosen by the numeric command id in a
 * CallbackContext. Each id maps to one action on the field, mostly through BaseTextField's static
 * helpers. Parameters arrive through getParam1 and are cast to the type each case expects. Ids
 * outside 10000 to 10011 match no case and do nothing.
 */
package unnamed;

final class CommandHandler implements TaskVisitor {
    private BaseTextField textField;

	 CommandHandler(BaseTextField textField) {
         this.textField=textField;
	 }

    public final void visit(CallbackContext context) {
        switch (context.getCommandId()) {
        case 10000:
            BaseTextField.clearAll(textField);
            break;

        case 10001:
            // The parameter is a Boolean; a missing value hides the cursor, the same as FALSE.
            final Boolean commitEdit = (Boolean) context.getParam1();
            if (commitEdit != null) {
                BaseTextField.setCursorVisible(textField, commitEdit.booleanValue());
            } else {
                BaseTextField.setCursorVisible(textField, false);
            }
            break;

        case 10002:
            Form form = textField.getForm();
            // Layout is requested only when the field has both a form and a container.
            if (form != null && textField.getContainer() != null) {
                textField.getContainer().requestLayout();
            }
            break;

        case 10003:
            // The parameter is the editor component to add to the field's parent form; with
            // keepFocus set, a BaseTextField editor is put straight into editing mode.
            Component component = (Component) context.getParam1();
            form = textField.getParentForm();
            if (form != null) {
                form.addEditor(component);
                if (textField.keepFocus && component instanceof BaseTextField) {
                    ((BaseTextField)component).setEditing(true);
                }
            }
            break;

        case 10004:
            textField.setEditing(true);
            break;

        case 10005:
            final String str = (String) context.getParam1();
            // The text is dropped when the field has no input field.
            if (BaseTextField.getInputField(textField) != null) {
                BaseTextField.getInputField(textField).setText(str);
            }
            break;

        case 10006:
            textField.removeAll();
            textField.pendingRefresh = false;
            break;

        case 10007:
            final TextEditorBase editor = textField.getEditor();
            if (editor == null) {
                return;
            }

            if (editor != null) {
                return;
            }
            break;

        case 10008:
            // Acts as backspace: an active completion takes the key; otherwise the character
            // before the caret is removed, so caret 5 gives delete(4, 1) and then caret 4, and
            // caret 0 does nothing.
            if (BaseTextField.getCompletion(textField) != null) {
                BaseTextField.getCompletion(textField).apply();
            } else {
                final TextEditorBase textEditor = textField.getEditor();
                final int caretPosition = textEditor.getCaretPosition();
                if (caretPosition != 0) {
                    try {
                        textEditor.delete(caretPosition - 1, 1);
                        textEditor.setCaret(caretPosition - 1);
                        
                        // After the delete, the cursor is hidden once the content is empty and no
                        // completion is active; an exception from the editor is printed and visit
                        // returns normally.
                        BaseTextField.trimLastChar(textField);
                        if (BaseTextField.getCompletion(textField) == null && textEditor.getContent().length() == 0) {
                            BaseTextField.setCursorVisible(textField, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            break;

        case 10009:
            // Suggestions are applied only when history and suggestions both exist and the field
            // holds at least one character.
            if (BaseTextField.getHistory(textField) != null && BaseTextField.getSuggestions(textField) != null
                    && textField.getText() != null
                    && textField.getText().length() > 0) {
                BaseTextField.getSuggestions(textField).apply();
            }
            break;

        case 10010:
            try {
                // An IllegalArgumentException from submit is swallowed; other exceptions propagate
                // out of visit.
                BaseTextField.submit(textField);
            } catch (IllegalArgumentException e) {
            }
            break;

        case 10011:
            BaseTextField.closeEditor(textField);
            break;
        }
    }
}
