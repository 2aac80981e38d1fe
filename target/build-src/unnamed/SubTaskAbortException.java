package unnamed;

/**
 * SubTask 작업 중단 예외
 * @see java.lang.RuntimeException
 */
public final class SubTaskAbortException extends RuntimeException
{
}
