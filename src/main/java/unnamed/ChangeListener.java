package unnamed;

/**
* Interface for listeners that handle dispatched event messages.
*/
public interface ChangeListener
{
  /**
   * Handles the event message.
   * @param info the cached object that contains additional data about this.
   */ 
	public void handle(EventMessage info);
} // end class definition
