/*
 * Checks that a task queue thread runs tasks one at a time in submission order, that enqueueFirst
 * puts a task ahead of those already waiting, and that a waiting task can be cancelled once but
 * not after it has left the queue.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

public class TaskQueueThreadTest {

    /**
     * Appends the name and wakes the test thread under the vector's lock, so the test can wait for
     * a count of names instead of sleeping.
     */
    private static Runnable record(final Vector ran, final String name) {
        return new Runnable() {
            public void run() {
                synchronized (ran) {
                    ran.addElement(name);
                    ran.notifyAll();
                }
            }
        };
    }

    @Test
    public void runsTasksInOrderSkipsACancelledOneAndPutsAFirstOneAhead() throws InterruptedException {
        final Object gate = new Object();
        final boolean[] open = new boolean[1];
        final Vector ran = new Vector();
        TaskQueueThread queue = CommonUtils.createTaskQueueThread("TaskQueueThreadTest");

        // Holds the worker on gate until open[0] is set, so the four later tasks all sit in the
        // queue while they are reordered and cancelled.
        queue.execute(new Runnable() {
            public void run() {
                synchronized (gate) {
                    while (!open[0]) {
                        try {
                            gate.wait();
                        } catch (InterruptedException e) {
                        }
                    }
                }
            }
        });
        Runnable b = record(ran, "B");
        queue.execute(record(ran, "A"));
        queue.execute(b);
        queue.execute(record(ran, "C"));
        queue.enqueueFirst(record(ran, "first"));

        assertTrue(queue.cancel(b));
        synchronized (gate) {
            open[0] = true;
            gate.notifyAll();
        }
        synchronized (ran) {
            long end = System.currentTimeMillis() + 5000;
            // Waits at most 5 s for three names, so a stuck queue fails on the order check instead
            // of hanging the test.
            while (ran.size() < 3 && System.currentTimeMillis() < end) {
                ran.wait(100);
            }
        }

        assertEquals("[first, A, C]", ran.toString());
        // B was removed by the first cancel, so there is nothing left to cancel.
        assertFalse(queue.cancel(b));
    }
}
