package unnamed;

public class BaseTalkException extends RuntimeException
{
	public BaseTalkException()
	{
	}

	public BaseTalkException(String message)
	{
		super(message);
	}

	public BaseTalkException(Throwable cause)
	{
		// Keeps only the message text of the cause. The cause itself is not chained.
		this(cause.getMessage());
	}
}
