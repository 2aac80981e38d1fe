package unnamed;

final class SubTaskRunner extends NamedRunnable
{
	private SubTask task;
	private final Object arg;
	
	/**
	 * SubTask 실행자 생성자<br>
	 * @param task 실행할 SubTask
	 * @param name SubTask 이름
	 * @param arg 입력 파라미터
	 */
	SubTaskRunner(SubTask task, String name, Object arg)
	{
		super(name);
		this.task = task;
		this.arg = arg;
	}

	/**
	 * SubTaskRunner를 실행
	 * @see java.lang.Runnable#run()
	 */
	public final void run()
	{
		Object result = null;
		try 
		{
			result = task.compute(arg);
			SubTask.deliverResult(task, result);
		}
		catch (SubTaskAbortException e)
		{
			SubTask.deliverAbort(task, e);
		}
		catch (Throwable e) 
		{
			SubTask.deliverError(task, e);
		}
	}
}
