package unnamed;

/**
 * Three queries: validity, the current element and its position.
 */
public interface Cursor {
    
    public abstract boolean isValid();

    public abstract Object current();
    
    public abstract int position();
}
