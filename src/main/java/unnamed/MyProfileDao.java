/*
 * Stores the user's profile as one serialized blob under the key "data" in the "myprofileV2"
 * preference file. save writes the blob and then notifies listeners with the profile object. load
 * returns null when nothing is stored and turns a ProtocolException into a RuntimeException.
 */
package unnamed;

public final class MyProfileDao extends BaseDao
{
    private static MyProfileDao instance;
    private KeyValueStorage storage;
    
    private MyProfileDao(final KeyValueStorage storage) {
        super("MyProfileDao");
        this.storage = storage;
    }
    
    public final void save(final Profile profile) {
        this.storage.put("data", CommonUtils.serialize(profile));
        this.writeOrBuffer(profile);
    }
    
    public final Profile load(final Profile profile) {
        Profile result = null;
        final byte[] value;
        if ((value = this.storage.get("data", null)) != null) {
            try {
                CommonUtils.deserialize((result = new Profile()), value);
            }
            catch (ProtocolException ex) {
                throw new RuntimeException(ex.getMessage());
            }
        }
        return result;
    }
    
    public static synchronized MyProfileDao drainPending() {
        if (MyProfileDao.instance == null) {
            MyProfileDao.instance = new MyProfileDao(new PreferenceFileStorage("myprofileV2", false));
        }
        return MyProfileDao.instance;
    }
}
