/*
 * Routes RMS log output to Logger: info lines under the LightRMS tag, log lines as errors; the
 * controller argument is unused.
 */
package jp.quatenex.line.s40;

import unnamed.Logger;
import unnamed.LogHandler;

/**
 * default logger class
 */
final class LightRmsLogger
    implements LogHandler
{

    LightRmsLogger(AppController controller)
    {
    }

    public final void info(String s)
    {
        Logger.info("LightRMS", s);
    }

    public final void log(String s)
    {
        Logger.error(s);
    }
}
