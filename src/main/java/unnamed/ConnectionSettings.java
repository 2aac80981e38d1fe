/*
 * Reads optional values from one settings JSON object. Each numeric getter returns its default
 * when the object or key is absent, and otherwise parses the string with Long.parseLong.
 */
package unnamed;

public final class ConnectionSettings {
    private JsonObject settings;

    ConnectionSettings(JsonObject settings) {
        this.settings = null;
        this.settings = settings;
    }

    public final long getTypingPingCycle(long defaultValue) {
        if (this.settings == null) {
            return defaultValue;
        }

        String value;
        if ((value = this.settings.optString("typing_ping_cycle")) == null) {
            return defaultValue;
        }

        // "500" gives 500. Non-numeric text makes Long.parseLong throw NumberFormatException,
        // which reaches the caller.
        return Long.parseLong(value);
    }

    /**
     * Returns the raw "auto_resend" string, or null when there is no settings object.
     */
    public final String getAutoResend() {
        if (this.settings == null) {
            return null;
        }

        return this.settings.optString("auto_resend");
    }

    public final long getAutoResendTimeLimit(long defaultValue) {
        if (this.settings == null) {
            return defaultValue;
        }

        String value;
        if ((value = this.settings.optString("auto_resend_time_limit")) == null) {
            return defaultValue;
        }

        return Long.parseLong(value);
    }

    public final long getAutoResendMaxRetryCount(long defaultValue) {
        if (this.settings == null) {
            return defaultValue;
        }

        String value;
        if ((value = this.settings.optString("auto_resend_max_retry_count")) == null) {
            return defaultValue;
        }

        return Long.parseLong(value);
    }
}
