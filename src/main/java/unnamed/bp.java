/*
 * Adapts com.nokia.mid.ui.TextEditor to TextEditorBase, mostly by forwarding each call unchanged
 * to the wrapped editor. It also registers itself as the platform listener and passes input
 * actions on to a TextEditorCallback, so callbacks carry the wrapper rather than the platform
 * object.
 */
package unnamed;

import com.nokia.mid.ui.TextEditor;
import com.nokia.mid.ui.TextEditorListener;

import javax.microedition.lcdui.Font;

/**
 * Wraps com.nokia.mid.ui.TextEditor. createEditor loads it by its full name "unnamed.bp", so a
 * rename breaks that lookup.
 */
class bp extends TextEditorBase implements TextEditorListener {
  private TextEditor editor = null;
  private TextEditorCallback listener = null;
  
  public bp()
  {
    // Starts empty with a 500-character limit, constraints 0 and a 100 by 100 size until setSize
    // is called.
    editor = TextEditor.createTextEditor("", 500, 0, 100, 100);
  }

  public void delete(int offset, int length) {
    editor.delete(offset, length);
  }

  public int getCaretPosition() {
    return editor.getCaretPosition();
  }

  public String getContent() {
    return editor.getContent();
  }

  public int getContentHeight() {
    return editor.getContentHeight();
  }

  public Font getFont() {
    return editor.getFont();
  }

  public int getLineMarginHeight() {
    return editor.getLineMarginHeight();
  }

  public int getVisibleContentPosition() {
    return editor.getVisibleContentPosition();
  }

  public boolean hasFocus() {
    return editor.hasFocus();
  }

  public void setCaret(int localPosition) {
    editor.setCaret(localPosition);
  }

  public void setConstraints(int constraints) {
    editor.setConstraints(constraints);
  }

  public void setContent(String content) {
    editor.setContent(content);
  }

  public void setFocus(boolean focus) {
    editor.setFocus(focus);
  }

  public void setFont(Font font) {
    editor.setFont(font);
  }

  public void setForegroundColor(int color) {
    editor.setForegroundColor(color);
  }

  public int setMaxSize(int maxSize) {
    editor.setMaxSize(maxSize);
    // Reports the limit read back from the editor after setting it, not the requested value.
    return editor.getMaxSize();
  }

  public void setMultiline(boolean multiLineSupport) {
    editor.setMultiline(multiLineSupport);
  }

  public void setParent(Object parentObject) {
    editor.setParent(parentObject);
  }

  public void setPosition(int x, int y) {
    editor.setPosition(x,y);
  }

  public void setSize(int width, int height) {
    // Non-positive sizes are raised to 1, so setSize(0, -3) becomes (1, 1).
    editor.setSize(width > 0?width:1, height > 0?height:1);
  }

  public void setTextEditorListener(TextEditorCallback listener) {
    this.listener = listener;
    // Registering this wrapper rather than the caller lets inputAction substitute the wrapper as
    // the event source.
    this.editor.setTextEditorListener(this);
  }

  public void setVisible(boolean visible) {
    editor.setVisible(visible);
  }

  public int size() {
    return editor.size();
  }
  
  public boolean isVisible()
  {
    return editor.isVisible();
  }
  
  public int getHeight()
  {
    return editor.getHeight();
  }
  
  public int getWidth()
  {
    return editor.getWidth();
  }

  public void inputAction(TextEditor te, int action) {
    // Events are dropped while no callback is set.
    if(this.listener != null)
      this.listener.inputAction(this , action);
  }
  
  public String getEditorType()
  {
    return "";
  }
}
