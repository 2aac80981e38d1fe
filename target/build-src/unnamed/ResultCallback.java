package unnamed;

import java.util.Vector;

/**
 * Receives the chosen ids as Strings together with the screen's excluded-id set.
 */
public interface ResultCallback {

    void onResult(Vector selected, ObjectSet excluded);
}
