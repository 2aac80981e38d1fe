/*
 * Receives editor input actions, with the wrapper that raised them as the source.
 */
package unnamed;

public interface TextEditorCallback {
  void inputAction(TextEditorBase te ,  int action) ;
}
