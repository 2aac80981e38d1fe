/*
 * Passes each Operation and its command to OperationManager.forwardCommand with false as the last
 * flag, printing and swallowing any Exception it throws.
 */
package unnamed;

final class PacketResultListener implements EventListener2 {
	private OperationManager handler;

	PacketResultListener(OperationManager handler) {
		this.handler = handler;
	}

	public final void accept(Operation operation) {
		try {
			OperationManager.forwardCommand(this.handler, operation,
					operation.getCommand(), false);
		} catch (Exception ex) {
			Exception e = ex;
			e.printStackTrace();
		}
	}
}
