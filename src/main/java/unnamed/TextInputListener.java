/*
 * Receives the text a TextEntryScreen applies, already cut to maxLength.
 */
package unnamed;

public interface TextInputListener {
	public void onInputChanged(TextEntryScreen screen, String text);
}
