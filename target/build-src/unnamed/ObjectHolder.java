package unnamed;

/**
 * Mutable box whose public value is read and written directly. It starts null unless given.
 */
public final class ObjectHolder {
    public Object value;

    public ObjectHolder() {
        this.value = null;
    }

    public ObjectHolder(Object obj) {
        this.value = obj;
    }
}
