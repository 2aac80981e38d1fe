/*
 * Receives input actions that an editor wrapper forwards, with their flags.
 */
package unnamed;

public interface InputActionListener {
	void onInputAction(TextEditorBase editor, int actions);
}
