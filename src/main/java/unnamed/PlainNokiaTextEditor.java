/*
 * Adapts a Nokia TextEditor to TextEditorBase with no soft-key command support. Each call passes
 * straight to the editor, and platform input actions are forwarded unchanged to the
 * InputActionListener once setInputListener has registered this object.
 */
package unnamed;

import com.nokia.mid.ui.TextEditor;
import com.nokia.mid.ui.TextEditorListener;

import java.util.Vector;

/**
 * com.nokia.mid.ui.TextEditorだけを使う実装クラス。
 *
 */
class PlainNokiaTextEditor extends TextEditorBase implements TextEditorListener {
	private TextEditor			editor		= null;
	private InputActionListener listener	= null;
	
	public PlainNokiaTextEditor() {
		// Creates the editor with empty text, maximum size 500, constraint value 0 and a 100 by
		// 100 size.
		editor = TextEditor.createTextEditor("", 500, 0, 100, 100);
	}

	//
	// TextEditor呼び出しメソッドの実装
	//
	public final void deleteChars(int offset, int length) {
		editor.delete(offset, length);
	}

	public final int getCaretPosition() {
		return editor.getCaretPosition();
	}

	public final java.lang.String getContent() {
		return editor.getContent();
	}

	public final int getContentHeight() {
		return editor.getContentHeight();
	}

	public final javax.microedition.lcdui.Font getFont() {
		return editor.getFont();
	}

	public final int getLineMarginHeight() {
		return editor.getLineMarginHeight();
	}

	public final int getVisibleContentPosition() {
		return editor.getVisibleContentPosition();
	}

	public final boolean hasFocus() {
		return editor.hasFocus();
	}

	public final void setCaretPosition(int caret) {
		editor.setCaret(caret);
	}

	public final void setConstraints(int constraints) {
		editor.setConstraints(constraints);
	}

	public final void setContent(java.lang.String content) {
		editor.setContent(content);
	}

	/**
	 * Gaining focus is passed to the editor only; AppController is not notified here.
	 */
	public final void setFocus(boolean focus) {
		editor.setFocus(focus);
	}

	public final void setFont(javax.microedition.lcdui.Font font) {
		editor.setFont(font);
	}

	public final void setForegroundColor(int foreground) {
		editor.setForegroundColor(foreground);
	}

	/**
	 * Returns the limit the editor reports after the call, not the requested value.
	 */
	public final int setMaxSize(int maxSize) {
		editor.setMaxSize(maxSize);
		
		return editor.getMaxSize();
	}

	public final void setMultiline(boolean multi) {
		editor.setMultiline(multi);
	}

	public final void setParent(java.lang.Object parent) {
		editor.setParent(parent);
	}

	public final void setPosition(int x, int y) {
		editor.setPosition(x, y);
	}

	public final void setSize(int width, int height) {
		// 0以下は1にする
		if (width <= 0) width = 1;
		if (height <= 0) height = 1;
		// For example setSize(0, 0) reaches the editor as setSize(1, 1).
		editor.setSize(width, height);
	}

	/**
	 * Registers this object with the platform on every call; with a null listener inputAction
	 * drops every action.
	 */
	public final void setInputListener(InputActionListener listener) {
		this.listener = listener;
		editor.setTextEditorListener(this);
	}

	public final void setVisible(boolean visible) {
		editor.setVisible(visible);
	}

	public final int getSize() {
		return editor.size();
	}

	public final boolean isVisible() {
		return editor.isVisible();
	}

	public final int getHeight() {
		return editor.getHeight();
	}

	public final int getWidth() {
		return editor.getWidth();
	}

	//
	// TextEditorListenerの実装（アクションが行なわれたときの処理）
	//
	public void inputAction(TextEditor editor, int actions) {
		if (listener != null) {
			listener.onInputAction(this, actions);
		}
	}
	
    /**
     * No commands are ever cached here, so clearing has nothing to do.
     */
    public final void clearCommands() {        
    }

    /**
     * Returns null rather than an empty Vector, so callers must check for null before iterating.
     */
    public final Vector getIndicatorIcons() {
		return null;
	}

    public final String getLeftSoftLabel(int keyCode) {
    	return "";
    }
    
    /**
     * Every key reports no command, matching dispatchCommand, which never queues anything and
     * always returns false.
     */
    public final boolean hasCommand(int keyCode) {
    	return false;
    }

    public final boolean dispatchCommand(int keyCode) {
        return false;
    }
}
