package unnamed;

/**
 * 병렬 작업단위 클래스<br>
 * <p>{@link #compute(Object)}</p>
 */
public abstract class SubTask
{
	private String name;
	private SingleThreadExecutor executor;
	private SubTaskListener listener;
	
	/**
	 * SubTask 생성자<br>
	 * @param executor SubTask를 실행할 실행자
	 * @param name SubTask 이름
	 */
	public SubTask(SingleThreadExecutor executor, String name)
	{
		if (executor == null) throw new IllegalArgumentException("MultiJobSubTask() argument 'executor' is null");
		if (name == null) throw new IllegalArgumentException("MultiJobSubTask() argument 'name' is null");
		this.name = name;
		this.executor = executor;
	}

	/**
	 * SubTask의 이름을 반환<br>
	 * @return SubTask의 이름
	 */
	public final String getName() {
		return name;
	}
	
	/**
	 * SubTask의 이름을 반환<br>
	 * @return SubTask의 이름 {@link #getName()}
	 * @see #getName()
	 */
	public String toString() {
		return name;
	}
	
	/**
	 * SubTask의 작업을 수행<br>
	 * 결과는 SubTaskListener로 전달됨
	 * @param arg 입력 파라미터
	 * @return 연산처리 결과값 반환
	 */
	public abstract Object compute(Object arg);
	
	/**
	 * 작업을 시작
	 * @param arg 입력 파라미터
	 */
	final void start(Object arg) {
		SubTaskRunner runner = new SubTaskRunner(this, "SubTask:" + name, arg);
		executor.execute(runner);
	}
	
	/**
	 * 리스너 설정
	 * @param listener 설정할 리스너 객체
	 */
	final void setListener(SubTaskListener listener) {
		this.listener = listener;
	}
	
	/**
	 * 리스너에 결과 전달
	 * @param task 결과를 전달할 SubTask
	 * @param arg 전달할 결과값
	 */
	static void deliverResult(SubTask task, Object arg)
	{
		if (task.listener != null) task.listener.onResult(arg);
	}

	/**
	 * 리스너에 작업중단 전달
	 * @param task 중단을 전달할 SubTask
	 * @param e 중단 예외
	 */
	static void deliverAbort(SubTask task, SubTaskAbortException e)
	{
		if (task.listener != null) task.listener.onAbort(task, e.getMessage());
	}
	
	/**
	 * SubTask.onError() 리스너에 전달
	 * @param task 결과를 전달할 SubTask
	 * @param e SubTask 실행도중 발생된 에러
	 */
	static void deliverError(SubTask task, Throwable e)
	{
		if (task.listener != null) task.listener.onError(task, e);
	}
}
