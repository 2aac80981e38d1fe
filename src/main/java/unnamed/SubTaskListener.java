package unnamed;

/**
 * SubTask 작업 리스너 클래스
 */
public class SubTaskListener
{
	final MultiJob manager;
	
	/**
	 * SubTask 작업 결과가 있을 때 호출
	 * @param arg 작업 결과
	 */
	public void onResult(Object arg)
	{
		manager.runNext(arg);
	}

	/**
	 * SubTask 작업 오류가 있을 때 호출
	 * @param task SubTask
	 * @param e 예외 객체
	 */
	public void onError(SubTask task, Throwable e)
	{
		MultiJob.notifyTaskError(manager, task, e);
	}

	/**
	 * SubTask 작업 중단이 있을 때 호출
	 * @param task SubTask
	 * @param message 중단 메세지
	 */
	public void onAbort(SubTask task, String message)
	{
		MultiJob.log(manager, "SubTask.onAbort() subTask=" + task.toString() + ", reason=" + message);
		MultiJob.notifyEnd(manager);
	}
	
	SubTaskListener(MultiJob manager)
	{
		this.manager = manager;
	}
}
