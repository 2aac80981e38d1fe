package unnamed;

/**
 * A message header: method name, type (1 call, 2 reply, 3 exception) and sequence id.
 */
public final class TMessage {

	public final String name;
	public final byte type;
	public final int seqid;

	public TMessage(String name, byte type, int seqid) {
		this.name = name;
		this.type = type;
		this.seqid = seqid;
	}
}
