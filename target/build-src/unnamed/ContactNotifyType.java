package unnamed;

import java.util.Vector;

public final class ContactNotifyType
{

    public int type;
    public Vector midList;

    /**
     * The list always starts with exactly one entry, s.
     */
    public ContactNotifyType(int atype, String s)
    {
        type = atype;
        midList = new Vector();
        midList.addElement(s);
    }

    public final String toString()
    {
        return (new StringBuffer("[ContactNotifyType type=")).append(type).append(", midList=").append(midList).append("]").toString();
    }

    /**
     * Returns the first entry whatever the argument.
     */
    public final String getFirstMid(int i)
    {
        return (String)midList.elementAt(0);
    }
}
