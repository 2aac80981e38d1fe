package unnamed;

import java.util.Vector;

/**
 * A list of listeners whose notifications are delivered on the event thread.
 */
public final class ListenerList
{
  /**
   * The list is created on the first add and stays null until then.
   */
  private	Vector	listeners; //contains the potential list of listeners
  /**
   * The listener snapshot handed over to the dispatcher created on another thread.
   */
  private Object[] snapshot;

  /**
   * The event argument handed over to the dispatcher created on another thread.
   */
  private Object pending;

  private boolean paused = false;

  /**
   * This flag is static and shared by all lists. While it is false, ListenerDispatch copies the
   * pending fields in its constructor.
   */
  private static boolean forceSync = false;

  private final Runnable dispatcher;

  public ListenerList()
  {
    dispatcher = new ListenerDispatch(this);
  }

	/**
	* Adds a listener unless it is already registered.
	*/
	public final synchronized void addListener(Object l)
	{
		if(listeners==null)
			listeners = new Vector();
		// A listener already present, compared by equals, is not added twice.
		if(!listeners.contains(l))
			listeners.addElement(l);
  }

  public final synchronized void removeListener(Object l)
	{
		if(listeners!=null)
			listeners.removeElement(l);
	}

  /**
   * Posts the progress notification to all the listeners
   * @param step the current step
   * @param total the total number of steps
   */
  public final void notifyProgress(int step, int total)
  {
		IntEventListener[] e;

    // This is an unlocked early exit when there is nothing to notify.
    if (listeners==null || listeners.size()==0)
      return;

    // The listeners are copied under the lock, so adds and removes during dispatch do not affect
    // this round. Each listener must be an IntEventListener.
    synchronized(this)
    {
      e = new IntEventListener[listeners.size()];
      for (int i=0; i < e.length; i++)
        e[i] = (IntEventListener)listeners.elementAt(i);
    }

    // now send the even notifications on the canvas thread
    if (DisplayManager.getInstance().isEdtThread())
      dispatchProgress(e, total, step);
    else synchronized(this)
    {
      // The fields must be set before the dispatcher is constructed, because it copies them there.
      // They are cleared right after.
      snapshot = e;
      // The order is {total, step}, which ListenerDispatch reads as [0] and [1].
      pending = new int[] {total, step};
      DisplayManager.getInstance().invokeLater(new ListenerDispatch(this));
      snapshot = null;
      pending = null;
    }
	}
  /**
   * Sends the progress to the specified snapshot of listeners.
   * @param listeners an array snapshot of the listeners to be fired.
   * @param total the total number of steps
   * @param step the current step
   */
  private static void dispatchProgress(IntEventListener[] listeners, int total, int step)
  {
    for(int i=0; i < listeners.length; i++)
      listeners[i].handleIntEvent(total, step);
  }

  /**
	* Sends the event to all the listeners.
	*/
	public final void notifyEvent(ActionEvent e)
  {
		EventListener[] snapshot;

    if (listeners==null || listeners.size()==0)
      return;

    synchronized(this)
    {
      snapshot = new EventListener[listeners.size()];
      for (int i=0; i < snapshot.length; i++)
        snapshot[i] = (EventListener)listeners.elementAt(i);
    }

    // now send the even notifications on the canvas thread
    if (DisplayManager.getInstance().isEdtThread())
      dispatchEvents(snapshot, e);
    else synchronized(this)
    {
      this.snapshot = snapshot;
      this.pending = e;
      DisplayManager.getInstance().invokeLater(new ListenerDispatch(this));
      this.snapshot = null;
      this.pending = null;
    }
	}
  /**
   * Sends <code>e</code> to the specified snapshot of listeners.
   * @param snapshot an array snapshot of the listeners to be fired.
   * @param e the event.
   */
  private static void dispatchEvents(EventListener[] snapshot, ActionEvent e)
  {
    for(int i=0; i < snapshot.length; i++)
      snapshot[i].handleEvent(e);
  }

	public final void notifyState(Component state)
	{
    ModelListener[] e;

    if (listeners==null || listeners.size()==0)
      return;

    synchronized(this)
    {
      e = new ModelListener[listeners.size()];
      for (int i=0; i < e.length; i++)
        e[i] = (ModelListener)listeners.elementAt(i);
    }

    // now send the even notifications on the canvas thread
    if (DisplayManager.getInstance().isEdtThread())
      dispatchStates(e, state);
    else synchronized(this)
    {
      snapshot = e;
      pending = state;
      DisplayManager.getInstance().invokeLater(new ListenerDispatch(this));
      snapshot = null;
      pending = null;
    }
	}
  /**
   * Notifies the specified snapshot of listeners, depending on whether the item has focus.
   * @param e an array snapshot of the listeners to be fired.
   * @param item the component whose state changed.
   */
  private static void dispatchStates(ModelListener[] e, Component item)
  {
    // Focus decides whether listeners receive onItemAdded or onItemRemoved.
    if(item.hasFocus())
    {
      for(int i=0; i < e.length; i++)
        e[i].onItemAdded(item);
    }
    else
    {
      for(int i=0; i < e.length; i++)
        e[i].onItemRemoved(item);
    }
	}

  static boolean isDispatching(ListenerList l)
  {
    return l.forceSync;
  }
  static Object getPending(ListenerList l)
  {
    return l.pending;
  }
  static Object[] getSnapshot(ListenerList l)
  {
    return l.snapshot;
  }
  static void runEventDispatch(ListenerList l, EventListener[] s, ActionEvent e)
  {
    l.dispatchEvents(s, e);
  }
  static void runProgressDispatch(ListenerList l, IntEventListener[] o, int total, int step)
  {
    l.dispatchProgress(o, total, step);
  }
  static void runStateDispatch(ListenerList l, ModelListener[] s, Component state)
  {
    l.dispatchStates(s, state);
  }
  /**
   * View notifications have no effect.
   */
  static void runViewDispatch(ListenerList l, ViewListener[] s, String eventTag, LayoutParams meta)
  {
  }
  static void clearPending(ListenerList l, Object o)
  {
    l.pending = null;
  }
  static void clearSnapshot(ListenerList l, Object[] s)
  {
    l.snapshot = null;
  }
} // end class definition
