/*
 * Static logging hub: log stamps each line with time, a running count, free memory and thread
 * name, then logInternal keeps it in a capped recent-lines buffer, optionally prints it to stdout
 * and hands it to every registered listener. The synchronized methods and the nested blocks share
 * the Logger.class lock, so listener changes, counting and delivery are serialised. Once disabled,
 * nothing here turns logging back on.
 */
package unnamed;

import java.util.Vector;

public class Logger
{
    public static boolean gcOnLog = false;
    private static boolean started = false;
    public static boolean printToStdout = false;
    private static boolean enabled = true;
    private static long logCount;
    private static int level = 1;
    private static Vector listeners;

    // The most recent log lines, capped in number
    private static Vector recentLines;

    /**
     * Removing first keeps each listener registered once; re-adding moves it to the end of the
     * notification order.
     */
    public static synchronized void addListener( LogListener listener )
    {
        listeners.removeElement( listener );
        listeners.addElement( listener );
    }

    public static synchronized void removeListener( LogListener listener )
    {
        listeners.removeElement( listener );
    }

    /**
     * Matches by identity, whereas Vector.removeElement matches by equals.
     */
    public static synchronized boolean hasListener( LogListener listener )
    {
        for ( int i = 0; i < listeners.size(); i++ ) {
            if ( listeners.elementAt( i ) == listener ) {
                return true;
            }
        }
        return false;
    }

    public static synchronized int listenerCount()
    {
        return listeners.size();
    }

    /// Prints out a stack trace for debugging purposes
    public static void dumpStackTrace()
    {
        try {
            Exception e = new RuntimeException();
            e.printStackTrace();
        }
        catch ( RuntimeException e ) {
        }
    }

    /// Disables all logging operations.
    public static void disable( boolean flush )
    {
        // The flush argument is ignored.
        enabled = false;
    }

    /// Logs a message tagged with the simple class name of the source
    public static void logWithSource( Object source, String msg )
    {
        // For a source of class unnamed.Logger the tag is Logger; a name with no dot gives
        // lastIndexOf -1 and keeps the whole name.
        if ( source != null ) {
            String className = source.getClass().getName();
            int pos = className.lastIndexOf( '.' );
            String shortName = className.substring( pos + 1 );
            logTagged( shortName, msg );
        }
        else {
            log( msg );
        }
    }

    public static void logTagged( String tag, String msg )
    {
        log( new StringBuffer( "[" ).append( tag ).append( "] " ).append( msg ).toString() );
    }

    public static synchronized void log( String line )
    {
        if ( !enabled ) return;
        line = Logger.formatLine( line );
        Logger.logInternal( line );
    }

    public static void info( String msg )
    {
        // info, warn and error, tagged or not, all log the same way; no level is applied.
        log( msg );
    }

    public static void infoTagged( String tag, String msg )
    {
        logTagged( tag, msg );
    }

    public static void warn( String msg )
    {
        log( msg );
    }

    public static void warnTagged( String tag, String msg )
    {
        logTagged( tag, msg );
    }

    public static synchronized void logRaw( String line )
    {
        // Skips the prefix from formatLine but still respects enabled inside logInternal.
        Logger.logInternal( line );
    }

    public static synchronized void logInternal( String line )
    {
        if ( !enabled ) return;

        // The buffer holds at most AppConfig2.maxConcurrency lines: with a cap of 3, adding a
        // fourth drops the oldest.
        recentLines.addElement( line );
        while ( recentLines.size() > AppConfig2.maxConcurrency ) {
            recentLines.removeElementAt( 0 );
        }

        if ( printToStdout ) {
            synchronized ( Logger.class ) {
                System.out.println( line );
            }
        }

        synchronized ( Logger.class ) {
            for ( int i = 0; i < listeners.size(); i++ ) {
                ((LogListener) listeners.elementAt( i )).onLog( line );
            }
        }
    }

    public static Vector getRecentLines()
    {
        // Returns the live buffer, which logInternal keeps mutating.
        return recentLines;
    }

    public static void error( String msg )
    {
        log( msg );
    }

    public static void errorTagged( String tag, String msg )
    {
        logTagged( tag, msg );
    }

    private static String formatLine( String line )
    {
        // A null line becomes an empty string with no prefix.
        if ( line == null ) return "";

        StringBuffer buf = new StringBuffer( 20 + line.length() );

        if ( gcOnLog ) {
            System.gc();
        }
        synchronized ( Logger.class ) {
            Logger.logCount++;
        }

        // Resulting form is "[now, count, free bytes, thread] line", where count numbers every
        // formatted line since class load.
        buf.append( "[" ).append( CommonUtils.formatNow() );
        buf.append( ", " ).append( Logger.logCount );
        buf.append( ", " ).append( Runtime.getRuntime().freeMemory() );
        buf.append( ", " ).append( Thread.currentThread().getName() );
        buf.append( "] " ).append( line );
        return buf.toString();
    }

    public static void notifyFlush()
    {
        synchronized ( Logger.class ) {
            for ( int i = 0; i < listeners.size(); i++ ) {
                ((LogListener) listeners.elementAt( i )).onFlush();
            }
        }
    }

    // the requested level is not compared; only the configured level decides
    public static boolean isLevelEnabled( int level )
    {
        // The configured level starts at 1 and is never changed here, so every call returns true.
        if ( Logger.level >= 0 ) return true;
        return false;
    }

    static {
        listeners = new Vector();
        recentLines = new Vector();
    }
}
