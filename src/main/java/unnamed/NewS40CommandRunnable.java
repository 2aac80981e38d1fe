/*
 * Runs one captured Command against its owner's s40 editor, queued through Display.callSerially by
 * NewS40TextEditor.dispatchCommand.
 */
package unnamed;

import javax.microedition.lcdui.Command;

final class NewS40CommandRunnable implements Runnable {
	private final Command command;
	private NewS40TextEditor owner;
	
	NewS40CommandRunnable(NewS40TextEditor owner, Command command) {
		this.owner		= owner;
		this.command	= command;
	}
	
	public final void run() {
		if (command == null) return;

		try {
			// Launches with mode 2 when the editor reports the command key wanted, otherwise mode
			// 0; any exception is dropped so nothing leaves run.
			if (NewS40TextEditor.getS40Editor(owner).isCommandKeyWanted(command)) {
	            NewS40TextEditor.getS40Editor(owner).launchTextEditorCommand(command, 2);
	        } else {
	        	NewS40TextEditor.getS40Editor(owner).launchTextEditorCommand(command, 0);
	        }
		} catch (Exception e) {
		}
	}
}
