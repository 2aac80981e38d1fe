package unnamed;

/**
 * Plain record of settings with public mutable fields and no validation.
 */
public final class LightRecordProperty2 {
    
    // Class Members
    //--------------------------------------------------
    public int limitSize;

    public boolean ascendingOrder;

    public boolean useExtendedIndex;
    
    public short reservedValueSize;
    
    public int priority;

    /**
     * The default is false, but the constructor always overwrites it.
     */
    public boolean enabled = false;


    // Class Constructors
    //--------------------------------------------------
    public LightRecordProperty2(int limitSize, boolean ascendingOrder, boolean useExtendedIndex, short reservedValueSize, int priority, boolean enabled) {
        this.limitSize = limitSize;
        this.ascendingOrder = ascendingOrder;
        this.useExtendedIndex = useExtendedIndex;
        this.reservedValueSize = reservedValueSize;
        this.priority = priority;
        this.enabled = enabled;
    }


    // Public Methods
    //--------------------------------------------------
    public final String toString() {
        // enabled is not printed, and useExtendedIndex comes after reservedValueSize, not in field
        // order.
        StringBuffer buffer = new StringBuffer();
        buffer.append("[LightRecordProperty : limitSize=").append(limitSize)
              .append(", ascendingOrder=").append(ascendingOrder)
              .append(", reservedValueSize=").append(reservedValueSize)
              .append(", useExtendedIndex=").append(useExtendedIndex)
              .append(", priority=").append(priority);
        
        buffer.append("]");
        return buffer.toString();
    }

}
