package unnamed;

/**
 * Looks up and removes stored entries by key.
 *
 */
public interface ResourceStore {
    /**
     * Looks up a stored entry by the key
     * @param key the key of the entry
     * @return the stored entry
     */
    public MessageStore lookup(String key);
    
    /**
     * Removes the entry stored under the key
     * @param key the key of the entry
     */
    public void remove(String key);
}
