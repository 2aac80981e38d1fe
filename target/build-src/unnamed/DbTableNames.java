package unnamed;

/**
 * Names of stores and tables. Renaming one points callers at different storage, and data under the
 * old name is no longer read.
 */
public final class DbTableNames
{
    public static String invitationTable;
    public static String chatHistoryTable;
    public static String chatListTable;
    public static String keyValueStoreTable;
    public static String stickerHistoryTable;
    public static String stickerPackagesTable;
    public static String chatSendQueueTable;
    public static String contactTable;
    public static String stickerHistoryKey;
    public static String stickerPackageTable;
    
    static {
        DbTableNames.invitationTable = "invitation";
        DbTableNames.chatHistoryTable = "chathistory";
        DbTableNames.chatListTable = "chatlist";
        DbTableNames.keyValueStoreTable = "keyvaluestore";
        DbTableNames.stickerHistoryTable = "stickerhistory";
        DbTableNames.stickerPackagesTable = "stickerpackages";
        DbTableNames.chatSendQueueTable = "chatsendqueue";
        DbTableNames.contactTable = "contact_v2";
        DbTableNames.stickerHistoryKey = "stickerhistory";
        DbTableNames.stickerPackageTable = "stickerpackage";
    }
    
    /**
     * Returns "" for null instead of the text "null".
     */
    public static String toStringOrEmpty(final Integer n) {
        String value = "";
        if (n != null) {
            value = String.valueOf(n);
        }
        return value;
    }
}
