/*
 * Adapts a Nokia TextEditor, also used through its com.nokia.mid.ui.s40.TextEditor view, to
 * TextEditorBase and adds soft-key commands. Platform input actions arrive in inputAction, which
 * rescans the editor's commands into two cached slots when flag bit 2 is set and then forwards to
 * the InputActionListener. hasCommand and dispatchCommand read those slots under this object's
 * lock, and dispatchCommand queues a NewS40CommandRunnable that launches the command through
 * getS40Editor. No actions arrive until setInputListener registers this object, so the slots stay
 * empty until then.
 */
package unnamed;

import com.nokia.mid.ui.TextEditor;
import com.nokia.mid.ui.TextEditorListener;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * com.nokia.mid.ui.s40.TextEditorを使う実装クラス。
 *
 */
class NewS40TextEditor extends TextEditorBase  implements TextEditorListener {
	/**
	 * These two slots are filled by inputAction and emptied by clearCommands; every access takes
	 * this object's lock except the read in getLeftSoftLabel.
	 */
	private Command rightCommand	= null;
	private Command selectCommand	= null;

	private TextEditor							editor		= null;
	/**
	 * Same object as editor, cast once for the s40-only calls; the cast throws ClassCastException
	 * if the platform editor is not of that type.
	 */
	private com.nokia.mid.ui.s40.TextEditor		s40Editor	= null;
	private InputActionListener							listener	= null;
	
	/**
	 * Creates the editor with empty text, maximum size 500, constraint value 0 and a 100 by 100
	 * size.
	 */
	public NewS40TextEditor() {
		editor = TextEditor.createTextEditor("", 500, 0, 100, 100);
		s40Editor = (com.nokia.mid.ui.s40.TextEditor)editor;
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
	 * Only gaining focus notifies AppController; losing focus goes to the editor alone.
	 */
	public final void setFocus(boolean focus) {
		editor.setFocus(focus);
		if (focus) {
			AppController.getInstance().onEditorFocused();
		}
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
		// For example setSize(-1, 40) reaches the editor as setSize(1, 40).
		editor.setSize(width, height);
	}

	/**
	 * Registers this object with the platform on every call; a null listener makes inputAction
	 * ignore all actions, command rescans included.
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
	public void inputAction(TextEditor editor, int flags) {
		if (listener != null) {
			synchronized(this) {
				// フラグ2が立っている場合は、コマンドを取得しなおす
				if ((flags & 2) != 0) {
					// Both slots are cleared first, so a command missing from the new list can no
					// longer be dispatched; flags 6 rescans because 6 & 2 = 2, flags 4 does not.
					Command[] commands = s40Editor.getTextEditorCommands();
					rightCommand = null;
					selectCommand = null;

					if(commands != null) {
						for(int i = 0;i<commands.length;i++){							
							// Only the first command of type 9 and the first of type 10 are kept;
							// later ones of the same type are skipped.
							if (selectCommand == null && commands[i].getCommandType() == 9) {
								selectCommand	= commands[i];
							}
							if (rightCommand == null && commands[i].getCommandType() == 10) {
								rightCommand	= commands[i];
							}
						}
					}
				}
			}

			// The listener runs outside the lock, after any rescan, so it sees the updated slots.
			listener.onInputAction(this, flags);
		}
	}
	
    public final synchronized void clearCommands() {
    	selectCommand = null;
		rightCommand = null;
    }

    /**
     * Copies the s40 editor's indicator images, in order, into a new Vector on each call.
     */
    public final synchronized Vector getIndicatorIcons() {
    	Vector ret = new Vector();
		Image[] images = s40Editor.getIndicatorIcons();
		for (int i = 0; i < images.length; i++) {
			ret.addElement(images[i]);
		}

		return ret;
	}

    /**
     * keyCode is ignored: the result is rightCommand's label, or an empty string when that slot is
     * empty.
     */
    public final String getLeftSoftLabel(int keyCode) {
    	String ret = "";
    	Command command = null;
    	
		if ((command = rightCommand) != null) {
			ret = command.getLabel();
		}
	    return ret;
    }
    
    /**
     * Key -6 never has a command, -7 checks rightCommand, and -5 or any other key checks
     * selectCommand.
     */
    public final synchronized boolean hasCommand(int keyCode) {
    	if (keyCode == -6)   return false;
    	if (keyCode == -7)   return (rightCommand!=null)?true:false;
    	if (keyCode == -5)  return (selectCommand!=null)?true:false;    	
    	return (selectCommand!=null)?true:false;
    }

    /**
     * True means a command was found and queued, not that it ran; no MIDlet, key -6, any other
     * unlisted key or an empty slot gives false.
     */
    public final boolean dispatchCommand(int keyCode) {
		AppContext context	= AppController.getInstance().getContext();
		MIDlet midlet		= context.getMidlet();		
		if (midlet == null) return false;

		Command command = null;
		// The slot is read under the lock and the Command handed to the runnable, so a later
		// rescan cannot change which command runs.
		synchronized(this) {
			if (keyCode == -6) {
			
			} else if (keyCode == -7) {
				command = rightCommand;
				
			} else if (keyCode == -5) {
				command = selectCommand;
				
			} else {
				return false;
			}

			if (command == null) return false;
		}
		
        // callSerially runs the command later on the display's event thread, outside this object's
        // lock.
        Display.getDisplay(midlet).callSerially(new NewS40CommandRunnable(this, command));
            
        return true;
    }

    /**
     * Package-level accessor that NewS40CommandRunnable uses to reach the s40 view of an editor.
     */
    static com.nokia.mid.ui.s40.TextEditor getS40Editor(NewS40TextEditor owner) {
    	return owner.s40Editor;
    }
}
