package unnamed;

final class SyncTask {

  int kind;
  int weight;

  /**
   * Construct a sync task with given id and expected cost.
   */
  SyncTask(AccountInitializeScreen s, int id, String name, int cost) {
    kind = id;
    weight = cost;
    // Every new task raises the screen's totalWork, which is the denominator of the percentage.
    s.totalWork += weight;
  }
}
