/*
 * Lets a ResponseHandler act as a RequestProcessor: process calls the handler with the stored
 * callback and the given transfer listener, passing its result and exceptions straight through.
 */
package unnamed;

import java.io.IOException;

final class ParserAdapter implements RequestProcessor {
    private final CallbackContext callback;
    private final ResponseHandler parser;

    ParserAdapter(ResponseHandler listener, CallbackContext callback) {
        this.parser = listener;
        this.callback = callback;
    }

    public final Object process(TransferListener stateListener) throws IOException, BaseTalkException {
        return this.parser.execute(this.callback, stateListener);
    }
}
