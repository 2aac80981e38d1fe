package unnamed;

import java.util.Hashtable;

/**
 * One room per thread holding a slot, keyed by Thread, with its entry count. enter and leave run
 * under the semaphore's monitor.
 */
final class SemaphoreHotel {

	int capacity;
	private LightRecursiveSemaphore semaphore;
	private Hashtable rooms;
	
	SemaphoreHotel(LightRecursiveSemaphore semaphore) {
		this.semaphore = semaphore;
		
		this.capacity = 10;
		rooms = new Hashtable();
	}
	
	public final String toString() {
		return "[FastHolderHotel : " + rooms + ", vacancies=" + rooms.size() + "/" + capacity + "]";
	}
	
	/**
	 * Counts threads, not entries, so re-entries by one thread use one slot.
	 */
	final boolean hasVacancy() {		
		if (rooms.size() < capacity) {
			return true;
		}
		return false;
	}
	
	/**
	 * Creates and stores a room when the thread has none, so this never returns null.
	 */
	private SemaphoreRoom getRoom(Thread thread) {
		SemaphoreRoom room = null;
		if ((room = (SemaphoreRoom)rooms.get(thread)) == null) {
			room = new SemaphoreRoom(semaphore);
			rooms.put(thread, room);
		}
		return room;
	}
	
	final void enter(Thread thread) {
		SemaphoreRoom room = null;
		if ((room = getRoom(thread)) != null) {
			room.enterCount++;
		}
	}
	
	final void leave(Thread thread) {
		SemaphoreRoom room = null;
		if ((room = getRoom(thread)) != null) {
			// The room is dropped at zero, which frees the slot.
			if (--room.enterCount == 0) {
				rooms.remove(thread);
			}
		}
	}
	
	final boolean isInside(Thread thread) {
		if (rooms.get(thread) != null) {
			return true;
		}
		return false;
	}
	
	static Hashtable getRooms(SemaphoreHotel hotel) {
		return hotel.rooms;
	}
	
}
