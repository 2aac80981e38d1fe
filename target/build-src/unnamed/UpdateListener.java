package unnamed;

/**
 * newversion と updateurl と , 強制アップデートかどうかを通知する
 * 
 */
public interface UpdateListener {
    
    public void onUpdateAvailable(final String newVersion, final String url, boolean forceUpdate);
    
    public void onNoUpdate();
    
}
