/*
 * Request processor that sends one profile attribute update, FLAG_32 at index 0, with the enabled
 * flag as the string "true" or "false". It blocks on the reply, then loads the recent list;
 * process always returns null.
 */
package unnamed;

final class SettingUpdateTask implements RequestProcessor
{

    private final boolean enabled;

    SettingUpdateTask(boolean enabled)
    {
        this.enabled = enabled;
    }

    public final Object process(TransferListener listener)
    {
        SharedManager manager = SharedManager.ensureInitialized();
        TalkServiceClient client = manager.getClient();
        BitFlag attribute = BitFlag.FLAG_32;
        Boolean enabledFlag = new Boolean(enabled);
        String value = enabledFlag.toString();
        BitFlag targetAttribute = attribute;
        int i = 0;
        TalkServiceClient targetClient = client;
        targetClient.sendUpdateProfileAttribute(i, targetAttribute, value);
        targetClient.receiveUpdateProfileAttribute();
        RecentListLoader loader = RecentListLoader.getInstance();
        Profile record = loader.getRecentList();
        return null;
    }
}
