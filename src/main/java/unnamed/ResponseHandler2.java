/*
 * Used by ServiceConnection.requestWithHandler: handle judges the first reply, and decode
 * processes each later block until it returns null.
 */
package unnamed;

import com.nokia.mid.s40.codec.DataDecoder;

public interface ResponseHandler2 {
    public KeyParams decode(DataDecoder decoder, String service);

    public boolean handle(KeyParams keyparams);
}
