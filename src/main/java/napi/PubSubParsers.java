/*
 * Static helpers that build pub/sub value objects from named XmlElement fields and put application
 * and service ids into an ElementBuilder. Several parsers share parseChannelPath to read the
 * channel path.
 */
package napi;

import java.io.IOException;

public final class PubSubParsers {
    private PubSubParsers() {
    }

    /**
     * The caller supplies the channel path, so it is not read from the element.
     */
    public static Subscription parseSubscription(XmlElement e, ChannelPath channelPath) {
        return new Subscription(Connection2.readJid("jid", e), e.get("application").stringValue(), e.get("to_mod").stringValue(), e.get("state").shortValue(), channelPath);
    }

    public static Subscription parseSubscriptionWithFlag(XmlElement e, boolean flag) {
        // Same as parseSubscription, except that the channel path is read from the element.
        return new Subscription(Connection2.readJid("jid", e), e.get("application").stringValue(), e.get("to_mod").stringValue(), e.get("state").shortValue(), parseChannelPath(e));
    }

    public static ChannelInfo parseChannelInfo(XmlElement e) {
        // The type is read as an int and narrowed to short.
        return new ChannelInfo(parseChannelPath(e), SpdyFile.readString("name", e), (short) e.get("type").intValue());
    }

    public static Affiliation parseAffiliation(XmlElement e) {
        return new Affiliation(Connection2.readJid("jid", e), e.get("affiliation_type").shortValue());
    }

    public static Payload parsePayload(XmlElement e) {
        if (e.get("haspayload").booleanValue()) {
            // Payload arguments are passed as content, type, encoding.
            return new Payload(e.get("content").textValue(), e.get("type").textValue(), e.get("encoding").textValue());
        }
        return null;
    }

    public static ChannelConfig parseChannelConfig(XmlElement rootElement) throws IOException, ParseException {
        ChannelConfig channelConfig = new ChannelConfig();
        rootElement.getTyped("channel_conf", 14);
        // The channel type goes through ChannelConfig.checkType before any other field is read.
        ChannelConfig.checkType(rootElement.get("type").shortValue());
        // Only the sub access model is stored; the other fields are read and dropped
        SpdyFile.readString("title", rootElement);
        SpdyFile.readString("description", rootElement);
        rootElement.get("pub_access_model").shortValue();
        channelConfig.checkModifiable();
        short subAccessModel = rootElement.get("sub_access_model").shortValue();
        // Each checkModifiable call comes just before a value is set on the config.
        channelConfig.checkModifiable();
        channelConfig.subAccessModel = subAccessModel;
        rootElement.get("publish_apps").listValue(10);
        rootElement.get("blocked_apps").listValue(10);
        rootElement.get("subscribe_apps").listValue(10);
        rootElement.next();
        return channelConfig;
    }

    public static final ChannelPath parseChannelPath(XmlElement e)
    {
        return new ChannelPath(e.get("channel_path").textValue());
    }

    public static MessageId parseMessageId(XmlElement xmlElement) {
        String text = parseMessageIdText(xmlElement);
        // A null id text yields null, not a MessageId wrapping null.
        return text == null ? null : new MessageId(text);
    }

    public static String parseMessageIdText(XmlElement xmlElement) {
        return xmlElement.getTyped("msg_id", 10).stringValue();
    }

    public static final String parseAppId(XmlElement xmlElement)
    {
        String appId;

        appId = xmlElement.get("app_id").stringValue();
        // An empty app id is returned as null, so callers see a single "absent" value.
        if (unnamed.CommonUtils.isEmpty(appId))
            return null;
        return appId;
    }

    public static final void setAppId(ElementBuilder s, String appId) { 
        s.put("app_id", appId); 
    }

    public static final void setServiceId(ElementBuilder s, String serviceId) { 
        s.put("service_id", serviceId); 
    }

    /**
     * True when version is at least 2.2, comparing version[0] first and then version[1]. {2,2},
     * {3,5} and {3,0} pass, {2,1} fails. version needs at least two entries.
     */
    public static boolean isVersionAtLeastTwo(int major, int minor, int[] version) {
        boolean result = false;
        if (version[0] > 2 || (version[0] == 2 && version[1] >= 2)) {
            result = true;
        }
        return result;
    }
}
