/*
 * Holds four public tuning values: a concurrent task count and three LRU cache limits. toString
 * renders all four in one bracketed line.
 */
package unnamed;

public final class LightProperty {

    /**
     * These initial values are overwritten by the only constructor, which assigns all four fields.
     */
    public int concurrentTaskCount = 2 ;
    public int lruCacheRecordSize = 10;
    public int lruCacheFileSize = 2;
    public int lruCacheIndexLimitBytes = 300000;
    
    /** Creates a new instance of LightProperty */
    public LightProperty(int concurrentTaskCount, int lruCacheRecordSize, int lruCacheFileSize, int lruCacheIndexLimitBytes) {
        this.concurrentTaskCount = concurrentTaskCount;
        this.lruCacheRecordSize = lruCacheRecordSize;
        this.lruCacheFileSize = lruCacheFileSize;
        this.lruCacheIndexLimitBytes = lruCacheIndexLimitBytes;
    }
    
    
    public final String toString(){
        
        // Each value is followed by ", " except the last, which closes the bracket, so the output
        // stays on one line.
        StringBuffer buf = new StringBuffer("[LightProperty : ");
        buf.append("concurrentTaskCount=").append(concurrentTaskCount).append(", ");
        buf.append("lruCacheRecordSize=").append(lruCacheRecordSize).append(", ");
        buf.append("lruCacheFileSize=").append(lruCacheFileSize).append(", ");
        // This last entry uses '=' like the others: with the default values the result ends
        // "lruCacheIndexLimitBytes=300000]".
        buf.append("lruCacheIndexLimitBytes=").append(lruCacheIndexLimitBytes).append("]");
        
        return buf.toString();
    }
    
}//LightProperty
