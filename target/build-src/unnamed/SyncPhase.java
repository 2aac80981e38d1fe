package unnamed;

/**
 * Instances compare by reference; INITIAL is the only one held in a field.
 */
public final class SyncPhase
{
    public static final SyncPhase INITIAL = new SyncPhase(1);

    static
    {
        new SyncPhase(2);
        new SyncPhase(3);
        new SyncPhase(3);
    }

    private SyncPhase(int caseValue)
    {
    }
}
