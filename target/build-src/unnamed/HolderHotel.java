package unnamed;

import java.util.Hashtable;

/**
 * Maps each holding thread to its room, so capacity counts threads, not nested acquisitions. The
 * default of 10 is replaced by the semaphore's constructor. Callers hold the semaphore's lock.
 */
final class HolderHotel {
    int              capacity = 10;
    private LightRecursiveSemaphore semaphore;
    private Hashtable               rooms = null;

    HolderHotel(LightRecursiveSemaphore semaphore) {
        this.semaphore = semaphore;
        rooms = new Hashtable();
    }

    /**
     * Show some informations
     */
    public final String toString() {
        return "[FastHolderHotel : " + this.rooms
                + ", vacancies=" + rooms.size() + "/" + capacity + "]";
    }

    final boolean hasVacancy() {
        if (rooms.size() < capacity) {
            return true;
        }
        return false;
    }

    /**
     * A room is created on first use and counts as occupied at once.
     */
    private SemaphoreRoom getOrCreateRoom(Thread holder) {
        SemaphoreRoom room = (SemaphoreRoom) this.rooms.get(holder);
        if (room == null) {
            room = new SemaphoreRoom(semaphore);
            this.rooms.put(holder, room);
        }
        return room;
    }

    final void enter(Thread holder) {
        SemaphoreRoom room = getOrCreateRoom(holder);
        if (room != null) {
            ++room.enterCount;
        }
    }

    /**
     * Removing the room at count 0 is what frees the slot.
     */
    final void leave(Thread holder) {
        SemaphoreRoom room = getOrCreateRoom(holder);
        if (room != null) {
            --room.enterCount;
            if (room.enterCount == 0) {
                rooms.remove(holder);
            }
        }
    }

    final boolean holds(Thread holder) {
        if (this.rooms.get(holder) != null) return true;
        return false;
    }

    static Hashtable getRooms(HolderHotel hotel) {
        return hotel.rooms;
    }
}
