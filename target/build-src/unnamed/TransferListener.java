package unnamed;

/**
 * Callback interface in which each method takes the object concerned as its first argument.
 */
public interface TransferListener
{

    public abstract void onProgress(Object obj, long l, long l1);

    public abstract void onRange(Object obj, long l, long l1);

    public abstract boolean accepts(Object obj);
}
