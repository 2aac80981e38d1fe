package unnamed;

import java.util.Enumeration;

/**
 * Queue of pending items. SingleThreadExecutor uses it only while holding its own lock.
 */
public interface TaskQueue
{
    void add(Object obj);

    boolean isEmpty();

    void remove(Object obj);

    Object next();

    int size();

    Enumeration elements();
}
