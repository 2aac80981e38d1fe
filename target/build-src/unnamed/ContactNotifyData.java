package unnamed;

import java.util.Vector;

public final class ContactNotifyData {
    public int type;
    public Vector midList;
    
    /**
     * The list starts with this one mid; more can be added to it directly.
     */
    public ContactNotifyData(int type, String mid) {
        this.type = type;
        midList = new Vector();
        midList.addElement(mid);
    }
    
    public final String toString() {
        return "[ContactNotifyType type=" + type + ", midList=" + midList + "]";
    }
}
