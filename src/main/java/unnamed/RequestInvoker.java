/*
 * Runs one request, reporting progress and checking for cancellation, and returns its result.
 */
package unnamed;

import java.io.IOException;

public interface RequestInvoker {
    Object invoke(ProgressListener2 progressListener, CancelChecker cancelChecker) throws IOException, CancelledException, ErrorResult, NotFoundException;
}
