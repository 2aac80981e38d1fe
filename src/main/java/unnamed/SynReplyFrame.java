/*
 * Receive-only frame. parse sets the stream id, skips two bytes, hands the rest to readHeaders and
 * clears the buffer afterward. writePayload always throws.
 */
package unnamed;

import java.io.IOException;

public final class SynReplyFrame extends SpdyFrame {
    
    // Constructors
    //--------------------------------------------------
    public SynReplyFrame() {
        super(2);
    }


    // Public Methods
    //--------------------------------------------------
    public final void parse( CheckerFactory checker) throws SpdyException {
        try {
            this.buffer.setReadPos( 8);
            this.setStreamId( this.buffer.readInt( false));
            // The two bytes after the stream id are skipped unread, before the headers.
            this.buffer.skip( 2);
            this.readHeaders( checker, this.buffer);
            
            this.buffer.clear();
        }
        catch ( IOException ex) {
            ex.printStackTrace();
            throw new SpdyException( ex);
        }
    }
    
    public final void writePayload( CheckerFactory checkers, BinaryBuffer buffer) {
        throw sneakyThrow( new SpdyException( "Client not support makePacket for SYN_REPLY"));
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown) throws T {
        throw (T) thrown;
    }
}
