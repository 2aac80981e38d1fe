/*
 * Stores groups as serialized blobs in the "groupV2" preference file, keyed by group id, behind a
 * lazily created singleton. save writes the blob and then notifies listeners with the id. getGroup
 * deserializes it back, and delete removes a key without any notification.
 */
package unnamed;

public final class GroupDao extends BaseDao
{
    private static GroupDao instance;
    private KeyValueStorage storage;
    
    private GroupDao(final KeyValueStorage storage) {
        super("GroupDao");
        this.storage = storage;
    }
    
    public final void save(final Group group) {
        final String id = group.getId();
        this.storage.put(id, CommonUtils.serialize(group));
        this.writeOrBuffer(id);
    }
    
    public final String getGroupName(final Group group) {
        // Falls back to UiImages.anonymousName for a null group or a group with no name.
        return nameOrDefault(group, UiImages.anonymousName);
    }
    
    public static String nameOrDefault(final Group group, final String defaultName) {
        String name = defaultName;
        if (group != null && group.getName() != null) {
            name = group.getName();
        }
        return name;
    }
    
    public final Group getGroup(final String id, final Group group) {
        Group result = null;
        final byte[] value;
        // Returns null when nothing is stored under id.
        if ((value = this.storage.get(id, null)) != null) {
            result = deserializeGroup(value);
        }
        return result;
    }
    
    private static Group deserializeGroup(final byte[] data) {
        try {
            final Group group;
            CommonUtils.deserialize(group = new Group(), data);
            return group;
        }
        catch (ProtocolException ex) {
            // A ProtocolException becomes an unchecked RuntimeException carrying its message.
            throw new RuntimeException(ex.getMessage());
        }
    }
    
    public final void delete(final String key) {
        this.storage.remove(key);
    }
    
    public static synchronized GroupDao drainPending() {
        if (GroupDao.instance == null) {
            GroupDao.instance = new GroupDao(new PreferenceFileStorage("groupV2", false));
        }
        return GroupDao.instance;
    }
}
