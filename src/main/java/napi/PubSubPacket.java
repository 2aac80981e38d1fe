/*
 * Holds the from, to and msg_id header shared by pub/sub packets. Subclasses call these methods
 * before handling their own fields, so the header always comes first.
 */
package napi;

import java.io.DataOutput;
import java.io.IOException;

public abstract class PubSubPacket {
    private Jid from;
    private Jid to;
    private String msgId;

    PubSubPacket() {
    }

    public void parseHeader(XmlElement xmlElement, int[] version) throws IOException, ParseException {
    	from = Connection2.readJid("from", xmlElement);
    	to = Connection2.readJid("to", xmlElement);
    	msgId = SpdyFile.readString("msg_id", xmlElement);
    }

    public void writeTo(DataOutput out) throws IOException {
      Connection2.writeJid(out, from);
      Connection2.writeJid(out, to);
      NullableStrings.writeNullableUTF(msgId, out);
    }

}
