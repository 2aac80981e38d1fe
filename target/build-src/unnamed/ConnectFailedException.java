package unnamed;

import java.io.IOException;

public final class ConnectFailedException extends IOException {
    
    // Constructors
    //--------------------------------------------------
    public ConnectFailedException() {
        super("Connect failed");
    }

    public ConnectFailedException(IOException ex) {
        // Only the text of the IOException is kept, not the exception as cause.
        super(ex.toString());
    }
}
