package javax.microedition.pim;

/**
 * Stand-in for JSR-75 PIM's PIMException (MicroEmulator has no PIM package).
 */
public class PIMException extends Exception {
	public PIMException() {
	}

	public PIMException(String message) {
		super(message);
	}
}
