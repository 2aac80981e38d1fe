/*
 * Packet for one published item. parseHeader fills the base header and then the item's own fields
 * from an XmlElement. writeTo writes the same fields to a DataOutput in a fixed order, so a reader
 * must use that order. The getters expose the payload, timestamp, publisher, source app and title.
 * The title, subtitle, type, icon URI and persistent flag are parsed only for protocol versions of
 * 2.2 or above.
 */
package napi;

import java.io.DataOutput;
import java.io.IOException;

public final class PubSubItem extends PubSubPacket implements NativeTransport,Identity {
    private long sendAtLatest;
    private boolean wakeup;
    private Payload payload;
    private ChannelPath channelPath;
    private String fromApp;
    private long timestamp;
    private Jid publisher;
    private String receiptId;
    private String fromMod;
    private String toMod;
    private String toApp;
    private String resource;
    private String title = null;
    private String subtitle = null;
    private String type = null;
    private String iconUri = null;
    private boolean persistent = false;

    public final Payload getCache()
    {
    	return payload;
    }
    
    public final long getTimestamp()
    {
    	return timestamp;
    }
    
    public final Jid getJid()
    {
    	return publisher;
    }
    
    public final String getName()
    {
    	return fromApp;
    }

    public final String getCategory()
    {
    	return title;
    }
    
    public final void parseHeader(XmlElement xmlElement, int[] versions) throws IOException, ParseException {
        // The base header (from, to, msg_id) is parsed first, matching the order writeTo uses.
        super.parseHeader(xmlElement, versions);
        this.wakeup = xmlElement.get("wakeup").booleanValue();
        this.sendAtLatest = xmlElement.getLong("send_at_latest");
        // Null when the element's haspayload flag is false.
        this.payload = PubSubParsers.parsePayload(xmlElement);
        this.channelPath = new ChannelPath(xmlElement.get("channel_path").textValue());
        this.fromApp = SpdyFile.readString("from_app", xmlElement);
        this.timestamp = xmlElement.getLong("timestamp");
        String jid = SpdyFile.readString("publisher", xmlElement);
        // A missing publisher stays null and is not wrapped in a Jid.
        this.publisher = jid == null ? null : new Jid(jid);
        this.receiptId = SpdyFile.readOptionalString("receipt_id", xmlElement);
        this.fromMod = SpdyFile.readString("from_mod", xmlElement);
        this.toMod = SpdyFile.readString("to_mod", xmlElement);
        this.toApp = SpdyFile.readString("to_app", xmlElement);
        this.resource = SpdyFile.readString("resource", xmlElement);
        // Below version 2.2 these fields keep their defaults: null strings and persistent false.
        if (PubSubParsers.isVersionAtLeastTwo(2, 2, versions)) {
            this.title = SpdyFile.readString("title", xmlElement);
            this.subtitle = SpdyFile.readString("subtitle", xmlElement);
            this.type = SpdyFile.readString("type", xmlElement);
            this.iconUri = SpdyFile.readString("icon_uri", xmlElement);
            // Unlike the other fields, persistent is read with next() and not by name.
            this.persistent = xmlElement.next().booleanValue();
        }
    }

    public final void writeTo(DataOutput dataoutput) throws IOException {
        // The base header bytes come first, and the item fields follow them.
        super.writeTo(dataoutput);
        dataoutput.writeBoolean(this.wakeup);
        dataoutput.writeLong(this.sendAtLatest);
        // A boolean presence flag comes before the payload, and the three payload strings are
        // written only when it is true.
        if (this.payload == null) {
            dataoutput.writeBoolean(false);
        }
        else {
            dataoutput.writeBoolean(true);
            String s = this.payload.content;
            String s2 = this.payload.encoding;
            String s3 = this.payload.type;
            // The payload strings are written in the order content, encoding, type.
            NullableStrings.writeNullableUTF(s, dataoutput);
            NullableStrings.writeNullableUTF(s2, dataoutput);
            NullableStrings.writeNullableUTF(s3, dataoutput);
        }
        // A missing channel path is written as a null string.
        NullableStrings.writeNullableUTF((this.channelPath == null) ? null : this.channelPath.toString(), dataoutput);
        NullableStrings.writeNullableUTF(this.fromApp, dataoutput);
        dataoutput.writeLong(this.timestamp);
        Connection2.writeJid(dataoutput, this.publisher);
        NullableStrings.writeNullableUTF(this.receiptId, dataoutput);
        NullableStrings.writeNullableUTF(this.fromMod, dataoutput);
        NullableStrings.writeNullableUTF(this.toMod, dataoutput);
        NullableStrings.writeNullableUTF(this.toApp, dataoutput);
        NullableStrings.writeNullableUTF(this.resource, dataoutput);
        // The version 2.2 fields are always written, as nulls and false when they were never
        // parsed, so the output layout does not depend on the version.
        NullableStrings.writeNullableUTF(this.title, dataoutput);
        NullableStrings.writeNullableUTF(this.subtitle, dataoutput);
        NullableStrings.writeNullableUTF(this.type, dataoutput);
        NullableStrings.writeNullableUTF(this.iconUri, dataoutput);
        dataoutput.writeBoolean(this.persistent);
    }
}
