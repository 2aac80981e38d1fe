package napi;

/**
 * Runs one session operation off the caller's thread: 1 registers (force as the wake-up flag),
 * 2 unregisters, 3 fetches the session information.
 */
final class StateRunnable implements Runnable {
    private final NotificationSession session;
    private final int operation;
    private final Boolean force;

    StateRunnable(NotificationSession session, int operation, Boolean force) {
        this.session = session;
        this.operation = operation;
        this.force = force;
    }

    public final void run() {
        switch (operation) {
            case 1:
                NotificationSession.doRegister(session, NotificationSession.getMidlet(session), force != null && force.booleanValue());
                break;
            case 2:
                NotificationSession.doUnregister(session);
                break;
            case 3:
                NotificationSession.doGetInfo(session);
                break;
            default:
                break;
        }
    }
}
