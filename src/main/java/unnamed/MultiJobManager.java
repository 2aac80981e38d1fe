package unnamed;

import java.util.Hashtable;

/**
 * A class that manages compound asynchronous tasks, that is, sets of tasks that
 * constitute a single conceptual operation and should execute in series.
 * 
 */
public final class MultiJobManager {

	public static MultiJobManager getInstance() {
		return instance;
	}

	/**
	 * task operations will execute in a queue in the order of submission
	 */
	public synchronized void submit(MultiJob multijob) {
		// The order matters: listener, then end task, then queueing, so the end task is the last
		// sub-task. Submitting the same job twice throws from appendEndTask.
		multijob.setListener(listener);
		multijob.appendEndTask(executor);
		executor.execute(multijob);
	}

	public static void log(String s) {
	}

	static Hashtable getActiveJobs(MultiJobManager multijobmanager) {
		return multijobmanager.activeJobs;
	}

	static SingleThreadExecutor getExecutor(MultiJobManager multijobmanager) {
		return multijobmanager.executor;
	}

	private static MultiJobManager instance = new MultiJobManager();
	private SingleThreadExecutor executor;
	private Hashtable activeJobs;
	private MultiJobListener listener;

	private MultiJobManager() {
		super();
		// All jobs share this one executor, so they run one at a time in order of submission.
		executor = CommonUtils.newParser("MultiJobExecutor");
		activeJobs = new Hashtable();
		listener = new MultiJobListener(this);
	}

}
