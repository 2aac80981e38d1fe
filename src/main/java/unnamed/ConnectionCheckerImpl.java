package unnamed;

import java.util.Vector;

/**
 * Checks a list of candidates for one connection, made by the platform's CheckerFactory. Each
 * candidate goes through the checker registered for its server type, as in ConnectManager.
 */
public final class ConnectionCheckerImpl {
	private final ConnectionChecker checker;
	private boolean restart = false;

	public ConnectionCheckerImpl(ConnectionChecker checker) {
		this.checker = checker;
	}

	/**
	 * Runs through the candidates in order, at most attempts times over the list. Returns null on
	 * the first success, else the last error. A restart during the run begins the list again.
	 */
	public final Throwable checkAll(Vector candidates, int attempts) {
		Throwable last = null;
		for (int round = 0; round < attempts; round++) {
			synchronized (this) {
				restart = false;
			}
			for (int i = 0; i < candidates.size(); i++) {
				last = checker.check((ConnectData) candidates.elementAt(i));
				if (last == null) {
					return null;
				}
				synchronized (this) {
					if (restart) {
						round--;
						break;
					}
				}
			}
		}
		return last;
	}

	/**
	 * After a network change a running checkAll begins again with the first candidate.
	 */
	public final synchronized void restart() {
		restart = true;
	}
}
