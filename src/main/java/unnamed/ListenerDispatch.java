package unnamed;

/**
 * Delivers a listener notification of a {@link ListenerList} on the event thread.
 */
final class ListenerDispatch implements Runnable
{
  /** The snapshot of the listeners to notify. */
  private Object[] snapshot;
  /** The event argument. */
  private Object pending;

  /** The owning listener list */
  private ListenerList owner;

  /**
   * Captures the owner's pending snapshot and event argument.
   */
  public ListenerDispatch(ListenerList owner)
  {
    this.owner = owner;

    // Capturing at construction lets the owner clear its fields right after the dispatcher is
    // posted.
    if(!ListenerList.isDispatching(owner))
    {
      this.pending  = ListenerList.getPending(owner);
      this.snapshot = ListenerList.getSnapshot(owner);
    }
  }
  /**
   * Notifies the captured listeners; must run on the event thread.
   */
  public final void run()
  {
    // Listener callbacks must run on the event thread. Anywhere else this throws.
    if(!DisplayManager.getInstance().isEdtThread())
      throw new IllegalStateException("This method should not be invoked by external code!");

    // Otherwise the owner's fields are read at run time instead.
    if(ListenerList.isDispatching(owner))
    {
      this.pending  = ListenerList.getPending(owner);
      this.snapshot = ListenerList.getSnapshot(owner);
    }

    // The array type of the snapshot selects the callback, and pending must have the matching
    // type.
    if(snapshot instanceof EventListener[])
    {
      ListenerList.runEventDispatch(this.owner, (EventListener[])snapshot, (ActionEvent)pending);
    }
    else if(snapshot instanceof ModelListener[])
    {
      ListenerList.runStateDispatch(this.owner, (ModelListener[])snapshot, (Component)pending);
    }
    else if(snapshot instanceof IntEventListener[])
    {
      // pending holds {total, step}, in the order set by notifyProgress.
      ListenerList.runProgressDispatch(this.owner, (IntEventListener[])snapshot, ((int[])pending)[0], ((int[])pending)[1]);
    }
    else if (snapshot instanceof ViewListener[])
    {
      Object[] params;
      ListenerList.runViewDispatch(this.owner, (ViewListener[])snapshot, (String)(params=(Object[])pending)[0],
        (LayoutParams)params[1]);

      // The owner's fields are cleared only after a view dispatch.
      ListenerList.clearPending(this.owner, null);
      ListenerList.clearSnapshot(this.owner, null);
    }
  } // end method run

} // end class definition
