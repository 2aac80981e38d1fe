package jp.quatenex.line.s40;

import unnamed.Logger;
import unnamed.RmsLogHandler;

/**
 * default logger class
 */
final class LightRmsLogger
    implements RmsLogHandler
{

    LightRmsLogger(AppController controller)
    {
    }

    /**
     * Info messages are tagged "LightRMS", while errors go to Logger untagged.
     */
    public final void logInfo(String s)
    {
        Logger.info("LightRMS", s);
    }

    public final void logError(String s)
    {
        Logger.error(s);
    }
}
