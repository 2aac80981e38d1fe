/*
 * Runnable that removes one fixed key from a RecordCategory at the moment run is invoked.
 */
package unnamed;

final class RemoveItemTask implements Runnable
{
    private final String key;
    private RecordCategory storage;
    
    RemoveItemTask(final RecordCategory storage, final String key) {
        this.storage = storage;
        this.key = key;
    }
    
    @Override
    public final void run() {
        this.storage.remove(this.key);
    }
}
