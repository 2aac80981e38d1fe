package unnamed;

import javax.microedition.lcdui.Command;

final class LegacyCommandRunnable implements Runnable {
	private final Command command;
	private bv owner;
	
	LegacyCommandRunnable(bv owner, Command command) {
		this.owner		= owner;
		this.command	= command;
	}
	
	/**
	 * Runs on the display thread. Passes 2 when the editor wants the command's key and 0
	 * otherwise. Swallows platform exceptions.
	 */
	public final void run() {
		if (command == null) return;

		try {
			if (bv.getS40Editor(owner).isCommandKeyWanted(command)) {
	            bv.getS40Editor(owner).launchTextEditorCommand(command, 2);
	        } else {
	        	bv.getS40Editor(owner).launchTextEditorCommand(command, 0);
	        }
		} catch (Exception e) {
		}
	}
}
