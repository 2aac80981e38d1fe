/*
 * Runs enterBatch on the held task, which must be a LightRecord; an IoErrorWrapper is printed
 * rather than rethrown.
 */
package unnamed;

final class TaskRunner implements Runnable {
  private final Object task;

  TaskRunner(CacheRemovalListener2 outer, Object task) {
    this.task = task;
  }

  @Override
  public final void run() {
    try {
      ((LightRecord) this.task).enterBatch();
    } catch (IoErrorWrapper e) {
      e.printStackTrace();
    }
  }
}
