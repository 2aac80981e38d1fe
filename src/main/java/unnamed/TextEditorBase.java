/*
 * Defines the text editor API that the rest of the program uses, hiding which platform editor sits
 * behind it. createEditor picks an implementation at run time by probing for platform editor
 * classes in a fixed order and instantiating the matching provider reflectively. Because of this,
 * the code still loads on devices that lack some of those classes.
 */
package unnamed;

import javax.microedition.lcdui.Font;

public abstract class TextEditorBase {
  public abstract void delete(int offset, int length);
  public abstract int getCaretPosition();
  public abstract String getContent();
  public abstract int getContentHeight();
  public abstract Font getFont();
  public abstract int getLineMarginHeight();
  public abstract int getVisibleContentPosition();
  public abstract boolean hasFocus();
  public abstract void setCaret(int position);
  public abstract void setConstraints(int constraints);
  public abstract void setContent(String content);
  public abstract void setFocus(boolean focus);
  public abstract void setFont(Font font);
  public abstract void setForegroundColor(int color);
  public abstract int setMaxSize(int size);
  public abstract void setMultiline(boolean multiline);
  public abstract void setParent(Object parent);
  public abstract void setPosition(int x , int y);
  public abstract void setSize(int w, int h);
  public abstract void setTextEditorListener(TextEditorCallback listener);
  public abstract void setVisible(boolean visible);
  public abstract int size();
  public abstract boolean isVisible();
  public abstract int getHeight();
  public abstract int getWidth();
  
  public abstract String getEditorType();

  /**
   * Whether the native editor offers a soft-key command on the key, its label, and running it.
   */
  public abstract boolean hasCommand(int keyCode);
  public abstract String getLeftSoftLabel(int keyCode);
  public abstract boolean dispatchCommand(int keyCode);
  
  /**
   * Each probe first loads the platform class only to test that it exists. Any exception, such as
   * a missing class, a failed instantiation or a bad cast, is swallowed and the next probe runs,
   * and the method returns null when all three fail.
   */
  public static TextEditorBase createEditor() {
    TextEditorBase ret = null;
    
    try{
      Class check = Class.forName("com.nokia.mid.ui.S40TextEditor");
      Class impl = Class.forName("com.nokia.lwuit.S40TextEditorProviderImpl");
      ret = (TextEditorBase)impl.newInstance();
    }catch(Exception e){}
    
    if(ret != null) return ret;
    
    try{
      Class check = Class.forName("com.nokia.mid.ui.s40.TextEditor");
      Class impl = Class.forName("com.nokia.lwuit.S40V6TextEditorProviderForImpl");
      ret = (TextEditorBase)impl.newInstance();
    }catch(Exception e){}
    
    if(ret != null) return ret;
    
    try{
      Class check = Class.forName("com.nokia.mid.ui.TextEditor");
      // On devices with com.nokia.mid.ui.TextEditor, AppConfig.usesCustomMask chooses between
      // NGTextEditorProviderImpl and the local bp wrapper.
      if(AppConfig.usesCustomMask)
      {
        Class impl = Class.forName("com.nokia.lwuit.NGTextEditorProviderImpl");
        ret = (TextEditorBase)impl.newInstance();
      }
      else
      {
        Class impl = Class.forName("unnamed.bp");
        ret = (TextEditorBase)impl.newInstance();
      }
    }catch(Exception e){}
    
    return ret;
  }
}
