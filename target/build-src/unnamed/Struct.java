package unnamed;

public interface Struct
{
	/*
	 * Common read/write contract for the serializable structs.
	 */
	public void read(Protocol protocol) throws BaseTalkException;
	/**
	 * The shown implementations end the field list with a stop marker before closing the struct.
	 */
	public void write(Protocol protocol);
}
