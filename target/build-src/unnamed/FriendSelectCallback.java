package unnamed;

import java.util.Vector;

// interface FriendSelectCallback
// ======================================================
public interface FriendSelectCallback
{
  /**
   * Names arrive in chooser order, together with the exclusion set the chooser was given.
   */
  public void onFriendsSelected(Vector list, ObjectSet excludedNames);
}
