/*
 * ServiceType with the ETC value that also records a carrier, either given directly or derived
 * from a name through CommonUtils.parseUrl. Equality is inherited from ServiceType, which compares
 * only the value, so any two instances compare equal whatever their carrier.
 */
package unnamed;

public final class EtcServiceType extends ServiceType {
    
    // Class Members
    //--------------------------------------------------
    private CheckConnection carrierId;
    private String carrierName;


    // Constructors
    //--------------------------------------------------
    public EtcServiceType(CheckConnection carrierId) {
        super( ServiceType.ETC.getValue());
        this.carrierId = carrierId;
    }

    public EtcServiceType(String carrierName) {
        super( ServiceType.ETC.getValue());
        this.carrierName = carrierName;
        this.carrierId = CommonUtils.parseUrl( carrierName, -1);
    }


    // Public Methods
    //--------------------------------------------------
    public final CheckConnection getCarrierId() {
        return this.carrierId;
    }
    
    public final String toString() {
        // Prints the carrier name when one was given and is non-empty, and otherwise the carrier
        // id, after the "ETC-" prefix.
        String name = !CommonUtils.isEmpty( this.carrierName) ? this.carrierName : ("" + this.carrierId);
        StringBuffer buffer = new StringBuffer();
        return buffer.append("ETC").append("-").append(name).toString();
    }

}
