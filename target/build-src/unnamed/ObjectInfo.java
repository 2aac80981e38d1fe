package unnamed;

/**
 * Plain data holder with public mutable fields, and no checks on them.
 */
public final class ObjectInfo {
    
    // Class Members
    //--------------------------------------------------
    public String status = "";
    public long createTime;
    public long size;
    public long offset;

    // VideoInfo
    public String result = "";
    public boolean directPlayable;
    public String downloadSize;
    public String streamingUrl;
    public String downloadUrl;


    // Public Methods
    //--------------------------------------------------
    public final String toString() {
        StringBuffer buffer = new StringBuffer();
        // Null string fields print as "null" here.
        buffer.append("[ObjectInfo : status=").append(status).append(", ctime=").append(createTime);
        buffer.append(", size=").append(size).append(", offset=").append(offset);
        
        buffer.append(", VideoInfo : {");
        buffer.append("result=").append(result)
                .append(", directPlayable=").append(directPlayable)
                .append(", downloadSize=").append(downloadSize)
                .append(", streamingUrl=").append(streamingUrl)
                .append(", downloadUrl=").append(downloadUrl);
        
        buffer.append("}]");
        return buffer.toString();
    }
}
