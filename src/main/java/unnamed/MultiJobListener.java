package unnamed;

/**
 * Listener registered with a <tt>MultiJob</tt> that keeps track of the active
 * jobs and passes sub-task exceptions on to the executor's error handler.
 * 
 */
public class MultiJobListener {
	final MultiJobManager manager;

	public void onStart(MultiJob job) {
		MultiJobManager.log("Start MutilJob : " + job.getName());
		synchronized (MultiJobManager.getActiveJobs(manager)) {
			// Keyed by the job, with its toString as the value.
			MultiJobManager.getActiveJobs(manager).put(job, job.toString());
		}
	}

	public void onEnd(MultiJob job) {
		MultiJobManager.log("End MutilJob : " + job.getName());
		synchronized (MultiJobManager.getActiveJobs(manager)) {
			MultiJobManager.getActiveJobs(manager).remove(job);
		}
	}

	public void onError(MultiJob job, SubTask subtask, Throwable throwable) {
		MultiJobManager.log("Exception MutilJob : " + job.getName() + ", "
				+ subtask.getName() + ", " + throwable);
		synchronized (MultiJobManager.getActiveJobs(manager)) {
			// A failed job leaves the active set just as a finished one does.
			MultiJobManager.getActiveJobs(manager).remove(job);
		}
		// The failing sub-task, not the job, is passed to the executor's handler.
		MultiJobManager.getExecutor(manager).handleException(subtask, throwable);
	}

	MultiJobListener(MultiJobManager multijobmanager) {
		super();
		manager = multijobmanager;
	}
}
