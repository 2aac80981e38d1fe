/*
 * Checks a session by opening a SpdyStreamManager, sending a ping and waiting up to timeoutMillis
 * for a reply. Replies arrive through the SpdyListener callbacks, which set the shared flags and
 * notify the waiting check thread. On a pong, the manager's connection is attached to the session.
 * Otherwise the manager is closed, ConnectManager prioritizes the session, and an error is
 * returned.
 */
package unnamed;

import java.io.IOException;

public final class SpdyStrategyCheckThread extends ConnectionChecker implements SpdyListener {

	// Variable Declaration ======================================================================

	private static long timeoutMillis = 20000;

	/**
	 * The ping session of the current check, replaced on each check and created under this
	 * instance's lock.
	 */
	private SpdyStreamManager pingSession;
	/**
	 * Set only by a ping frame with a payload; decides whether the check succeeded.
	 */
	private boolean pongReceived = false;
	/**
	 * Set by any ping reply or message, so the check thread can skip or end its wait.
	 */
	private boolean replied = false;

	// Constructors ==============================================================================
	public SpdyStrategyCheckThread() {
		super("SpdyCheckThread");
	}

	// Methods ===================================================================================

	@Override
	protected final Throwable performCheck(final ConnectData session) {
		synchronized (this) {
		}
		Logger.errorTagged("SPDY_STRATEGY", "CHECK START : " + session);
		try {
			return this.checkInternal(session);
		} finally {
			Logger.errorTagged("SPDY_STRATEGY", "CHECK END : " + session);
		}
	}

	private Throwable checkInternal(final ConnectData session) {
		Throwable error = null;
		try {
			// Create the session and listen for its frames
			resetPong();
			synchronized (this) {
				pingSession = new SpdyStreamManager();
				pingSession.setListener(this);
			}
			try {
				// Keeps the handlers valid: connect and sendPing declare none, but the socket throws them.
				if (false) {
					throw new SpdyException("");
				}
				// Send ping and wait for the pong
				pingSession.connect(session, 0L);
				pingSession.sendPing();
				synchronized (pingSession) {
					// A reply that came before this point would otherwise be missed and cost the
					// full timeout.
					if (!replied) {
						pingSession.wait(SpdyStrategyCheckThread.timeoutMillis);
					}
				}
			} catch (final SpdyException e) {
				error = e;
			} catch (final IOException e) {
				error = e;
			} catch (final InterruptedException ex) {
				ex.printStackTrace();
			} catch (final Throwable t) {
				error = t;
			}

		} finally {
			// onMessage sets replied but not pongReceived, so a message ends the wait early yet
			// still fails the check. An interrupt likewise leaves error null and fails here unless
			// a pong arrived.
			if (error != null || !pongReceived) {
				pingSession.close(true);
				Logger.errorTagged("SPDY_STRATEGY", "CHECK FAILED : pong=" + pongReceived + ", e="
						+ error);
				ConnectManager.getInstance().prioritize(session);
				// With no caught error, a missing pong still has to reach the caller as a failure.
				if (error == null)
					error = new IOException("Ping failed");
			} else {
				session.getConnection().attach(pingSession.takeConnection());
			}
		}
		return error;
	}

	private synchronized void resetPong() {
		pongReceived = false;
		replied = false;
	}

	// Methods (receive ping frame) ==============================================================

	@Override
    public final void onClosed() {
    }

    @Override
    public final void onFrame(final SpdySession session, final SpdyFrame roFrame) {
    	// 6 is the ping frame type
    	if (roFrame == null || roFrame.getType() != 6) {
    		return;
    	}
        final PingFrame frame = (PingFrame)roFrame;
    	// Only a ping frame carrying a payload counts as the pong.
    	if (frame.hasPayload()) {
    		pongReceived = true;
    		synchronized (session) {
				replied = true;
				session.notify();
			}
    	}
    }

	@Override
    public final void onMessage(final SpdySession session, final String message) {
    	synchronized (session) {
			replied = true;
			session.notify();
		}
    }

    @Override
    public final void onReset(final SpdySession session) {
    }

}
