package unnamed;

public interface RecordListener {
    
    public void onRecordFinished(String location, long elapsed, boolean canceled);
        
    /**
     * Called from the recording thread about every 200 ms.
     */
    public void onRecordProgress();
    
    /**
     * Called once the recording has started.
     */
    public void onRecordStopped();
    
}
