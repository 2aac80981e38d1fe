/*
 * Frame carrying a single ping id. parse reads the id from the received bytes and then clears the
 * buffer. writePayload writes a header announcing a 4-byte payload, followed by the id. hasPayload
 * reports whether the id is odd.
 */
package unnamed;

import java.io.IOException;

public final class PingFrame extends SpdyFrame {
    
    // Class Members
    //--------------------------------------------------
    private int pingId = 0;


    // Constructors
    //--------------------------------------------------
    public PingFrame() {
        super(6);
    }


    // Public Methods
    //--------------------------------------------------
    public final void parse( CheckerFactory checker) throws SpdyException {
        try {
            // Reading starts at offset 8, past the bytes that parse does not interpret.
            this.buffer.setReadPos( 8);
            this.pingId = this.buffer.readInt( false);
            
            this.buffer.clear();
        }
        catch ( IOException ex) {
            ex.printStackTrace();
            throw new SpdyException( ex);
        }
    }
    
    public final void writePayload( CheckerFactory checkers, BinaryBuffer buffer) {
        try {
            // Keeps the IOException handler valid when the writes declare no checked exception.
            if (false) {
                throw new IOException();
            }
            // The 4 is the payload length, matching the one int written next.
            this.writeHeader( buffer, 4);
            buffer.writeInt( this.pingId, false);
        }
        catch ( IOException ex) {
            ex.printStackTrace();
            throw sneakyThrow( new SpdyException( ex));
        }
    }
    
    public final boolean hasPayload() {
        // True for odd ids: 3 gives true, 4 gives false, and -3 gives true because -3 % 2 is -1.
        return this.pingId % 2 != 0 ? true : false;
    }
    
    public final void setPingId( int id) {
        this.pingId = id;
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown) throws T {
        throw (T) thrown;
    }
}
