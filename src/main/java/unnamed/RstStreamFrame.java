/*
 * Receive-only frame. parse reads the stream id from the bytes after offset 8 and discards the
 * following int. writePayload always throws a SpdyException.
 */
package unnamed;

import java.io.IOException;

public final class RstStreamFrame extends SpdyFrame {
    
    // Constructors
    //--------------------------------------------------
    public RstStreamFrame() {
        super( 3);
    }


    // Public Methods
    //--------------------------------------------------
    public final void parse( CheckerFactory checker) throws SpdyException {
        try {
            this.buffer.setReadPos( 8);
            this.setStreamId( this.buffer.readInt( false));
            // This int is read only to move past it; its value is discarded.
            this.buffer.readInt( false);
            
            this.buffer.clear();
        }
        catch ( IOException ex) {
            ex.printStackTrace();
            throw new SpdyException( ex);
        }
    }
    
    public final void writePayload( CheckerFactory checkers, BinaryBuffer buffer) {
        // The throw keyword here lets the compiler see that the method ends, while sneakyThrow
        // raises the checked SpdyException undeclared.
        throw sneakyThrow( new SpdyException( "Client not support makePacket for RST_STREAM"));
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown) throws T {
        throw (T) thrown;
    }
}
