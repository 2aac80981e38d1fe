package unnamed;

import java.util.TimerTask;

/**
 * Timer task that reports code 2 with the list's observer through EventDispatcher.reportError when
 * run.
 */
final class ListModelTask extends TimerTask {

    private ItemList list;

    private ListModelTask(ItemList list) {
        this.list = list;
    }

    public final void run() {
        EventDispatcher.reportError("BaseList::setModel", 2, ItemList.peekObserver(this.list));
    }

    /**
     * The byte only tells this package constructor apart from the private one.
     */
    ListModelTask(ItemList list, byte marker) {
        this(list);
    }
}
