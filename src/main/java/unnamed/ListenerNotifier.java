/*
 * Delivers one snapshot of listeners and its event on the EDT: the constructor copies the list's
 * briefly set snapshot and event data, and run() forwards them.
 */
package unnamed;

final class ListenerNotifier implements Runnable {
	
	private Object[] obj;
	private Object src;
	private EventListenerList elist;
	
	public ListenerNotifier(EventListenerList el) {
		elist = el;
		// Must be constructed while EventListenerList holds these fields, as it clears them right
		// after.
		src = EventListenerList.getEventData(el);
		obj = EventListenerList.getSnapshot(el);
	}
	
	public final void run() {
		
		if (!DisplayManager.getInstance().isEdtThread()) {
			throw new IllegalStateException("This method should not be invoked by external code!");
		}
		
		Object[] list = obj;
		
		// The array type picks the path; int events arrive as {responseCode, data}.
		if (list instanceof EventListener[]) {
			EventListenerList.forwardEvents(elist, (EventListener[]) list, (ActionEvent) src);
		} else if (list instanceof IntEventListener[]) {
			int[] data = (int[]) src;
			EventListenerList.forwardIntEvents(elist, (IntEventListener[]) list, data[0], data[1]);
		}
	}
	
}
