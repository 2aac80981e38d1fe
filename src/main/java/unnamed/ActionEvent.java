package unnamed;

/**
 * What an EventListener is told: the source (a button, list, tab bar), an index, and a value.
 * The display manager sends one whose value is the Throwable that escaped the EDT.
 */
public class ActionEvent {
    private Object source;
    private int index;
    private Object value;

    public ActionEvent(Object source) {
        this.source = source;
    }

    public ActionEvent(Object source, int index) {
        this.source = source;
        this.index = index;
    }

    public ActionEvent(Object source, int index, int value) {
        this.source = source;
        this.index = index;
        this.value = new Integer(value);
    }

    public ActionEvent(Throwable error) {
        this.value = error;
    }

    public Object getSource() {
        return this.source;
    }

    public int getIndex() {
        return this.index;
    }

    public Object getValue() {
        return this.value;
    }
}
