package unnamed;

import java.util.Vector;

/**
 * Keeps a list of listeners and notifies them of an {@link ActionEvent} or of a pair of ints.
 * Listeners are notified on the EDT; calls made from other threads are posted to it.
 */
public final class EventListenerList {

	/**
	 * Created on the first add. Adding a listener already present changes nothing.
	 */
	private Vector listeners;
	
	
	private boolean dirty = false;

	public final synchronized void addListener(Object l) {
		if (listeners == null)
			listeners = new Vector();
		if (!listeners.contains(l))
			listeners.addElement(l);
	}

	public final synchronized void removeListener(Object l) {
		if (listeners != null)
			listeners.removeElement(l);
	}

	public final void fireEvent(int data, int currentResponseCode) {

		// With no listeners nothing is called or posted.
		if (listeners == null || (listeners.size() == 0)) {
			return;
		}

		// gather the list of associated listeners
		IntEventListener[] list;
		final int queueLen;
		
		// Copied under the lock, so adds and removes during dispatch affect only later events.
		synchronized (this) {
			queueLen = listeners.size();
			list = new IntEventListener[queueLen];
			for (int i1 = 0; i1 < queueLen; ++i1) {
				// Every listener must implement IntEventListener, or this cast throws
				// ClassCastException.
				list[i1] = (IntEventListener) listeners.elementAt(i1);
			}
		}

		if (DisplayManager.getInstance().isEdtThread()) {
			dispatchIntEvents(list, currentResponseCode, data);
		} else {
			Runnable task;
			synchronized (this) {
				// the notifier takes the snapshot and data when it is created
				snapshot = list;
				// Packed as {code, data}; ListenerNotifier unpacks them in that order.
				eventData = new int[] { currentResponseCode, data };
				task = new ListenerNotifier(this);
				// Cleared right after, so the list holds no snapshot or event between calls.
				snapshot = null;
				eventData = null;
			}
			DisplayManager.getInstance().invokeLater(task);
		}
	}

	private static void dispatchIntEvents(IntEventListener[] list, int currentResponseCode, int data) {
		for (int i2 = 0; i2 < list.length; ++i2) {
			list[i2].handleIntEvent(currentResponseCode, data);
		}
	}

	private final Runnable notifier = new ListenerNotifier(this);

	public final void notifyListeners(ActionEvent event) {

		if (listeners == null || (listeners.size() == 0)) {
			return;
		}

		final EventListener[] list;
		final int queueLen;
		
		// gather the list of associated listeners
		synchronized (this) {
			queueLen = listeners.size();
			list = new EventListener[queueLen];
			for (int i = 0; i < queueLen; ++i) {
				// Every listener must implement EventListener, or this cast throws
				// ClassCastException.
				list[i] = (EventListener) listeners.elementAt(i);
			}
		}

		if (DisplayManager.getInstance().isEdtThread()) {
			dispatchEvents(list, event);
		} else {
			Runnable task;
			synchronized (this) {
				// the notifier takes the snapshot and event when it is created
				snapshot = list;
				eventData = event;
				task = new ListenerNotifier(this);
				snapshot = null;
				eventData = null;
			}
			DisplayManager.getInstance().invokeLater(task);
		}

	}

	/**
	 * Every listener receives the same event object.
	 */
	private static void dispatchEvents(EventListener[] list, ActionEvent event) {
		for (int i = 0; i < list.length; i++) {
			ActionEvent clonedEvent = event;
			EventListener eventListener = list[i];
			eventListener.handleEvent(clonedEvent);
		}
	}

	private Object[] snapshot;
	private Object eventData;

	static Object getEventData(EventListenerList o){
		return o.eventData;
	}
	
	static Object[] getSnapshot(EventListenerList o){
		return o.snapshot;
	}
	
	static void forwardEvents(EventListenerList egl, EventListener[] list, ActionEvent events){
		dispatchEvents(list, events);
	}

	static void forwardIntEvents(EventListenerList egl, IntEventListener[] list, int currentResponseCode, int data){
		dispatchIntEvents(list, currentResponseCode, data);
	}
	
}
