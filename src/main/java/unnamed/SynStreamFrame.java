/*
 * Frame that opens a stream, both parsed and written. writePayload builds the header block first
 * so its size is known. It then writes a header with the payload length, the stream id, a zero
 * associated id, a priority byte and a reserved byte, then the headers. parse mirrors that layout,
 * skipping the associated id and the two priority and reserved bytes.
 */
package unnamed;

import java.io.IOException;

public final class SynStreamFrame extends SpdyFrame {
    
    // Class Members
    //--------------------------------------------------
    private int priority = 0;


    // Constructors
    //--------------------------------------------------
    public SynStreamFrame() {
        super(1);
    }


    // Public Methods
    //--------------------------------------------------
    public final void parse( CheckerFactory checker) throws SpdyException {
        try {
            this.buffer.setReadPos( 8);
            this.setStreamId( this.buffer.readInt( false));
            // Skips the 4-byte associated id, then the priority and reserved bytes.
            this.buffer.skip( 4);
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
        try {
            // The headers are built before anything is written because their size is part of the
            // length written first.
            BinaryBuffer headers = this.buildHeaders( checkers);
            int payloadLength = 10 + headers.getSize(); // plus 2 + 4 + 4
            this.writeHeader( buffer, payloadLength);
            buffer.writeInt( this.getStreamId(), false);
            buffer.writeInt( 0, false); // associate ID is 0
            // Priority fills the top two bits: level 3 becomes 3 << 6 = 192.
            buffer.writeByte( this.priority<<6); // priority, 2 bits
            buffer.writeByte( 0); // reserved
            buffer.writeBuffer( headers);
        }
        catch ( IOException ex) {
            ex.printStackTrace();
            throw sneakyThrow( new SpdyException( ex));
        }
        
    }
    
    
    // Public Methods
    //--------------------------------------------------
    public final void setPriority( int level) {
        // Clamps to 0..3 so the shift by 6 stays within one byte: -1 becomes 0 and 7 becomes 3.
        if (level < 0) {
            level = 0;
        }
        if (level > 3) {
            level = 3;
        }
        this.priority = level;
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown) throws T {
        throw (T) thrown;
    }
}
