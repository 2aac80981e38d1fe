/*
 * Builds a display text for a Contact2 from its status and type. The text stays empty unless the
 * status has the value of ErrorCode.VALUE_3; then the ProtocolType picks a localized string by id.
 * For ProtocolType.VALUE_5 the recommend params are looked up as a group through GroupDao, and the
 * group name goes into a formatted string when the group exists.
 */
package jp.quatenex.line.s40.database.dao.model;

import unnamed.Contact2;
import unnamed.ErrorCode;
import unnamed.Group;
import unnamed.GroupDao;
import unnamed.LocalizedStrings;
import unnamed.ProtocolType;

public final class StatusTextFormatter {
    private final Contact2 status;
    private final String title;

    public StatusTextFormatter(Contact2 status, String title) {
        this.status = status;
        this.title = title;
    }

    public final Contact2 getStatus() {
        return status;
    }

    public final String getTitle() {
        return title;
    }

    /**
     * Returns the empty string, never null, for every case not matched below.
     */
    public final String getStatusText() {
        String text = "";

        ErrorCode errorCode = status.getStatus();
        if (errorCode == null) {
            return text;
        }
        // Status codes are compared by numeric value, not by object identity.
        if (errorCode.getValue() != ErrorCode.VALUE_3.getValue()) {
            return text;
        }

        ProtocolType protocolType = status.getType();
        if (protocolType.getValue() == ProtocolType.VALUE_5.getValue()) {
            Group group = GroupDao.drainPending().getGroup(status.getRecommendParams(), null);
            // Null or empty recommend params give empty text, even if the lookup above returned a
            // group.
            if (status.getRecommendParams() == null
                    || status.getRecommendParams().length() == 0) {
                return text;
            }
            // With a group, its name is the only format argument for string 422; without one, the
            // plain string 421 is used.
            if (group != null) {
                Object[] objs = { group.getName() };
                text = LocalizedStrings.getFormattedString(422, objs);
            } else {
                text = LocalizedStrings.getString(421);
            }


        } else if (protocolType.getValue() == ProtocolType.VALUE_3.getValue()) {
            text = LocalizedStrings.getString(418);
        } else if (protocolType.getValue() == ProtocolType.VALUE_7.getValue()) {
            text = LocalizedStrings.getString(420);
        } else if (protocolType.getValue() == ProtocolType.VALUE_1.getValue()) {
            // Any other protocol type leaves the text empty.
            text = LocalizedStrings.getString(419);
        }

        return text;
    }
}
