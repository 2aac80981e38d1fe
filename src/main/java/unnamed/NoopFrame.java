package unnamed;

import java.io.IOException;

/**
 * Frame with an empty payload. It has no fields to read, so parse does nothing.
 */
public final class NoopFrame extends SpdyFrame {
    
    // Class Members
    //--------------------------------------------------
    private int reserved = 0;


    // Constructors
    //--------------------------------------------------
    public NoopFrame() {
        super(5);
    }

    public final void parse( CheckerFactory checker) {
    }
    
    private static byte[] scratch = null;
    
    public final void writePayload( CheckerFactory checkers, BinaryBuffer buffer) {
        try {
            // Keeps the IOException handler valid when the writes declare no checked exception.
            if (false) {
                throw new IOException();
            }
            // The header declares a zero-length payload, and nothing is written after it.
            this.writeHeader( buffer, 0);
            synchronized (this) {
            }
        }
        catch ( IOException ex) {
            ex.printStackTrace();
            // writePayload declares no checked exceptions, so the SpdyException is rethrown
            // unchecked.
            throw sneakyThrow( new SpdyException( ex));
        }
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown) throws T {
        throw (T) thrown;
    }
}
