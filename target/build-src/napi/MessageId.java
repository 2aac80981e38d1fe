package napi;

/**
 * Compared by value. Two ids whose values are both null are equal.
 */
public final class MessageId {
    private final String value;

    public MessageId(String value) {
        this.value = value;
    }

    public final String toString() {
        return value;
    }

    /**
     * Needs a non-null value.
     */
    public final int hashCode() {
        return this.value.hashCode();
    }

    public final boolean equals(Object obj) {
        boolean result = false;
        if (this != obj) {
            if (obj != null) {
                if (getClass() == obj.getClass()) {
                    MessageId other = (MessageId) obj;
                    if (this.value == null) {
                        if (other.value != null) {
                            return false;
                        }
                    } else if (!this.value.equals(other.value)) {
                        return false;
                    }
                    result = true;
                }
            }
            return result;
        }
        return true;
    }
}
