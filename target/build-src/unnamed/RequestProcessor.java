package unnamed;

import java.io.IOException;

/**
 * Runs one request with the given listener. Failures surface as IOException or BaseTalkException.
 */
public interface RequestProcessor {

    Object process(TransferListener listener) throws IOException, BaseTalkException;
}
