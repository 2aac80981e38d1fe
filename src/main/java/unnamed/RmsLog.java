package unnamed;

/**
 * Static logger. Messages go to the handler when one is set, otherwise to standard output.
 */
public class RmsLog {
	
	static private long startTime = System.currentTimeMillis();
	static private LogHandler handler = null;
	static private boolean enabled = true;

	static private Class loggerClass;
	/**
	 * Set the handler used to process log messages.
	 * 
	 * @param handler
	 *            The handler used to process log messages.
	 */
	static public void setHandler(LogHandler handler) {
		RmsLog.handler = handler;
	}

	/**
	 * Prints the stack trace of the current call.
	 */
	public static void printCallerTrace() {
		// Throwing and catching prints the current stack without interrupting the caller.
		try {throw new RuntimeException();} catch (RuntimeException e) {e.printStackTrace();}
	}
	
	public static String elapsedTime(long startTime) {
		return "elapseTime="+(System.currentTimeMillis() - startTime)+"ms";
	}
	
	/**
	 * Processes a log message with info level.
	 * 
	 * @param message
	 *            The log message text.
	 * @see #log
	 */
	static public void info(String message) {
		if (!enabled)
			return;
		// The handler gets the raw message. Only the stdout path adds the prefix built by format.
		if (handler != null){
			handler.info(message);
		} else {
			print(format(message));
		}
	}

	/**
	 * Processes a log message with error level.
	 * 
	 * @param message
	 *            The log message text.
	 * @see #log
	 */
	static public void error(String message) {
		if (!enabled)
			return;
		
		// Formatting happens before the handler check, so handlers receive the prefixed text here,
		// unlike in info.
		log(format("<ERROR> "+message));
	}

	/**
	 * Processes a log message with the handler, or prints it to stdout.
	 * 
	 * @param message The log message text.
	 */
	static public void log(String message) {
		if (!enabled)
			return;
		if (handler != null){
			handler.log(message);
		} else {
			
			print(message);
		}
	}
	
	static private void print(String object) {
		// Resolved once and cached. Its class object serves as a shared monitor, so lines printed
		// from several threads don't interleave. A missing class is rethrown as
		// NoClassDefFoundError.
		Class clazz = loggerClass;
		if (clazz == null) {
			try {
				clazz = Class.forName("unnamed.RmsLog");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
			loggerClass = clazz;
		}
		synchronized (clazz) {
			System.out.println(object);
		}
	}

	static private String format(String m) {
		// Time since this class loaded. For example, dt = 12045 prints as "12.045", with
		// milliseconds padded to three digits.
		long dt = System.currentTimeMillis() - startTime;
		
		StringBuffer res = new StringBuffer(20 + m.length());
		
		String s_milli = Long.toString(dt % 1000);
				
		res.append("[!LightRMS, -");
		
		res.append(", ");
        res.append((dt / 1000));
        res.append('.');
        
        for(int k=s_milli.length(); k<3; k++) res.append('0');
        	
        res.append(s_milli);
        
        res.append(", ");
		res.append(Runtime.getRuntime().freeMemory());
		
		res.append(", ");
		res.append("-");
		
		res.append(", ");
		res.append(Thread.currentThread().getName());
		res.append("(");
		res.append(Thread.currentThread().getPriority());
		res.append(")");
		
		res.append("]: ");
		res.append(m);
		return res.toString();
	}
}
