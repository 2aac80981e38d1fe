/*
 * Singleton that persists Group objects as bytes in a key-value store. saveGroup serializes a
 * group, stores it under the group's id and then broadcasts that id through the CommonDao logger.
 * getGroup loads the bytes and deserializes them into a new Group. The name helpers fall back to a
 * default when no name is set.
 */
package unnamed;

/**
 * Stores each group as serialized Group under its id in the "groupV2" store, and broadcasts the
 * id after each save.
 */
public final class GroupV2Dao extends CommonDao
{
    private static GroupV2Dao instance;
    private StorageAccess store;

    public static synchronized GroupV2Dao getInstance()
    {
        if (instance == null)
        {
            DatabaseKeyValueStore kvdao = new DatabaseKeyValueStore("groupV2", false);
            instance = new GroupV2Dao(kvdao, new NamedRequestFactory());
        }
        return instance;
    }

    private GroupV2Dao(StorageAccess kvstore, NamedRequestFactory factory)
    {
        super(factory);
        store = kvstore;
    }

    public final void saveGroup(Group group)
    {
        String id = group.getId();
        byte buff[] = CommonUtils.serialize(group);
        store.save(id, buff);
        // The id is broadcast only after store.save returns.
        getLogger().broadcast(id);
    }

    public final String getGroupName(Group group)
    {
        return getNameOrDefault(group, LoadingImageHolder.defaultName);
    }

    /**
     * Falls back when either the group or its name is null, so a group whose name is null yields
     * familiarName.
     */
    public static String getNameOrDefault(Group group, String familiarName)
    {
        if (group != null && group.getName() != null)
        {
            return group.getName();
        } else
        {
            return familiarName;
        }
    }

    public final Group getGroup(String key, Group defaultValue)
    {
        // Returns defaultValue when nothing is stored. Corrupt bytes throw a RuntimeException from
        // toGroup.
        byte buff[] = store.load(key, null);
        if (buff != null)
        {
            return toGroup(buff);
        } else
        {
            return defaultValue;
        }
    }

    private static Group toGroup(byte buff[])
    {
        try
        {
            Group groupRet = new Group();
            CommonUtils.deserialize(groupRet, buff);
            return groupRet;
        }
        catch (BaseTalkException e)
        {
            // Only the message is kept, and the checked exception becomes unchecked, so getGroup
            // declares nothing.
            throw new RuntimeException(e.getMessage());
        }
    }
}
