package unnamed;

public class BaseTalkException extends RuntimeException
{
	private Throwable cause;

	public BaseTalkException()
	{
	}

	public BaseTalkException(String message)
	{
		super(message);
	}

	public BaseTalkException(Throwable cause)
	{
		// Uses the message text of the cause and keeps the cause itself for getCause.
		this(cause.getMessage());
		this.cause = cause;
	}

	public Throwable getCause()
	{
		return this.cause;
	}
}
