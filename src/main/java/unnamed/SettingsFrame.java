/*
 * Receive-only frame that holds id and value settings in a Hashtable. parse reads an entry count,
 * then that many entries, and stores each one. Callers query with hasSetting, or with getSetting,
 * which throws when the id is absent. writePayload always throws.
 */
package unnamed;

import java.io.IOException;
import java.util.Hashtable;

public final class SettingsFrame extends SpdyFrame {
    
    // Class Members
    //--------------------------------------------------
    private Hashtable settings = new Hashtable();


    // Constructors
    //--------------------------------------------------
    public SettingsFrame() {
        super(4);
    }


    // Public Methods
    //--------------------------------------------------
    public final void parse( CheckerFactory checker) throws SpdyException {
        try {
            this.buffer.setReadPos( 8);
            
            // The count is read as a signed int; zero or a negative value leaves the table
            // unchanged.
            int len = this.buffer.readInt( false);
            for ( int i = 0; i < len; i++) {
                // Each entry is a 3-byte id, one skipped byte, then a 4-byte value. A repeated id
                // overwrites the earlier value in the table.
                int id = this.buffer.readMedium( true);
                this.buffer.readByte();
                int value = this.buffer.readInt( false);
                
                this.settings.put( new Integer(id), new Integer(value));
            }
            
            this.buffer.clear();
        }
        catch ( IOException ex) {
            ex.printStackTrace();
            throw new SpdyException( ex);
        }
    }

    public final boolean hasSetting( int settingId) {
        Integer value = (Integer) this.settings.get( new Integer( settingId));
        if ( value != null) {
            return true;
        }
        return false;
    }
    
    public final int getSetting( int settingId) throws SpdyException {
        Integer value = (Integer) this.settings.get( new Integer( settingId));
        if ( value != null) {
            return value.intValue();
        }
        // A missing id raises a checked SpdyException, so callers that cannot handle it should
        // test hasSetting first.
        throw new SpdyException( "the id not found");
    }
    
    public final void writePayload( CheckerFactory checkers, BinaryBuffer buffer) {
        throw sneakyThrow( new SpdyException( "Client not support makePacket for SETTINGS"));
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown) throws T {
        throw (T) thrown;
    }
}
