package unnamed;

import java.util.Vector;

// ListModel implementation that supports grouping.
public final class GroupListModel
  extends CellModel {

  // If true, group headers are shown even when their group is empty.
  private boolean allowEmptyHeaders = false;

  // All groups used by this model
  private Vector groups = new Vector();

  // Group ID used for cells whose group cannot be found.
  public static int defaultGroupId = -1;

  /**
   * Maps a flat list index to a cell by subtracting each group's size in turn. With groups of size
   * 3 and 2, index 4 lands in the second group at local index 1. Negative or too large indexes
   * return null.
   */
  public final Cell getCell(int index) {

    for (int i = 0; i < groups.size(); ++i) {
      Group group = (Group)groups.elementAt(i);

      if (index >= 0 && index < group.size()) {
        return group.getItem(index);
      }
      index -= group.size();
    }
    return null; // out-of-bounds
  }

  /**
   * Counts visible rows. Each group's size() includes a shown header and depends on its expanded
   * flag.
   */
  public final int getCount() {
    int count = 0;

    for (int i = 0; i < groups.size(); ++i) {
      Group group = (Group)groups.elementAt(i);
      count += group.size();
    }
    return count;
  }

  public final boolean hasGroup(int groupID) {
    return (findGroup(groupID) != null);
  }

  /**
   * Linear scan in which the first group with a matching ID wins.
   */
  private Group findGroup(int groupID) {
    for (int i = 0; i < groups.size(); ++i) {
      Group group = (Group)groups.elementAt(i);

      if (group.id == groupID) {
        return group;
      }
    }
    return null; // unable to find group
  }

  /**
   * An unknown ID appends a new group after the existing ones. A null header still creates the
   * group and leaves any existing header in place.
   */
  public final void setGroupHeader(int groupID, SelectableItem headerItem) {
    Group group = findGroup(groupID);

    if (group == null) {
      // create new group
      group = new Group(this, groupID);

      groups.addElement(group);
    }
    if (headerItem != null) {
      // The header belongs to the group it heads.
      headerItem.mapIndex = groupID;

      group.setHeader(headerItem);
    }
  }

  public final void clearCells() {

    for (int i = 0; i < groups.size(); ++i) {
      Group group = (Group)groups.elementAt(i);
      group.clearItems(true);
    }
    groups = new Vector();
  }

  /**
   * Only the items are searched by text, so the header is never returned. key must not be null,
   * since equals is called on it.
   */
  public final Cell findItem(int groupID, String key) {
    Group group = findGroup(groupID);

    if (group == null) {
      return null;
    }
    String name = key;

    for (int i = 0; i < group.items.size(); ++i) {
      Cell cell = (Cell)group.items.elementAt(i);

      if (name.equals(cell.text)) {
        return cell;
      }
    }
    return null;
  }

  /**
   * Returns the flat index, counting headers and all earlier groups, or -1 for a null, detached or
   * unknown cell. The group is chosen by cell.mapIndex.
   */
  public final int indexOf(Cell cell) {

    // Only attached cells have a position in this model.
    if (cell == null || !cell.attached) {
      return -1;
    }
    int indexesFound = 0;

    for (int i = 0; i < groups.size(); ++i) {
      Group group = (Group)groups.elementAt(i);

      if (group.id == cell.mapIndex) {

        // Find the index of the cell within its group.
        int index;

        if (cell == group.header) {
          index = 0;
        } else {

          // First try the cached list index.
          if (cell.listIndex >= 0 &&
            cell.listIndex < group.size() &&
            group.getItem(cell.listIndex) == cell) {
            // The cached index is used only when the item at that position is this very cell.
            index = cell.listIndex;
          } else {

            // The cached index is stale; search for the cell.
            index = -1;

            // Start searching a few indexes before the cached one.
            int startIndex = Math.max(0, cell.listIndex - 3);

            // Starting three places before the cached index finds cells that moved a little
            // without a full scan. A cached 10 scans from 7 onward, then 0 to 6.
            for (int j = startIndex; j < group.size(); ++j) {

              if (group.getItem(j) == cell) {
                index = j;
                break;
              }
            }

            // Search the beginning of the group if not found.
            if (index < 0 && startIndex > 0) {

              for (int j = 0; j < startIndex; ++j) {

                if (group.getItem(j) == cell) {
                  index = j;
                  break;
                }
              }
            }
            if (index < 0) {

              // This cell does not belong to this group
              return -1;
            }
          }
        }

        if (index < 0) {
          return -1;
        }

        // Add the start index of the group.
        return indexesFound + index;
      }
      // Groups before the matching one contribute their full size, headers included.
      indexesFound += group.size();
    }
    return -1; // unable to find index of item
  }

  /**
   * An unknown group ID is ignored, so no group is created and the items are dropped.
   */
  public final void setGroupItems(int groupID, Vector items, boolean reset) {
    int groupStartIndex = 0;

    for (int i = 0; i < groups.size(); ++i) {
      Group group = (Group)groups.elementAt(i);

      if (group.id == groupID) {
        // groupStartIndex is the sum of the sizes of the groups before this one.
        group.setItems(groupStartIndex, items, reset);
        break;
      } else {
        groupStartIndex += group.size();
      }
    }
  }

  protected final void appendCell(Cell cell) {
    // The lookup uses cell.mapIndex rather than defaultGroupId, so each cell whose ID matches no
    // group creates another group.
    Group group = findGroup(cell.mapIndex);

    // Create a new default group if the cell's group cannot be found.
    if (group == null) {
      // create new group
      group = new Group(this, defaultGroupId);

      // add default group
      groups.addElement(group);
      cell.listIndex = defaultGroupId;
    }

    // The cached index counts a shown header, so it is the cell's position within the group after
    // the append.
    cell.listIndex = group.items.size() + (group.hasHeader() ? 1 : 0);
    group.items.addElement(cell);

    // Show or hide the header depending on the new item count.
    group.updateHeader();

    // Find the start index of the cell's group.
    int realIndex = -1;
    int index = 0;
    int groupId = cell.mapIndex;

    // The start is looked up by cell.mapIndex. When no group has that ID, realIndex stays -1 and
    // no event fires.
    for (int i = 0; i < groups.size(); ++i) {
      Group group2 = (Group)groups.elementAt(i);

      if (group2.id == groupId) {
        realIndex = index;
        break;
      }
      index += group2.size();
    }
    int groupStartIndex = realIndex;

    if (groupStartIndex >= 0) {
      // Code 1 is the one this class uses for insertions. group.size() is read after the append,
      // so it already includes the new cell.
      fireItemsMoved(1, groupStartIndex + group.size());
    }
  }

  protected final void insertAt(Cell cell, int index) {
    int indexesFound = 0;

    for (int i = 0; i < groups.size(); ++i) {
      Group group = (Group)groups.elementAt(i);

      // An index equal to the total count matches no group, so appending at the very end inserts
      // nothing and fires no event.
      if (index >= 0 && index < group.size()) {
        if (index >= 0 && index <= group.items.size()) {
          group.items.insertElementAt(cell, index);
          cell.listIndex = index;

          // Show or hide the header depending on the new item count.
          group.updateHeader();
        }

        fireItemsMoved(1, indexesFound + index);
        return;
      }
      index -= group.size();
      indexesFound += group.size();
    }
  }

  protected final void removeAt(int index) {
    int indexesFound = 0;

    for (int i = 0; i < groups.size(); ++i) {
      Group group = (Group)groups.elementAt(i);

      if (index >= 0 && index < group.size()) {
        // Gets the group-local index including the header, and Group.removeItem takes the header
        // offset off itself.
        group.removeItem(index);

        // Code 0 is used for removals throughout this class.
        fireItemsMoved(0, indexesFound + index);
        return;
      }
      index -= group.size();
      indexesFound += group.size();
    }
  }

  protected final void setCellAt(Cell cell, int index) {
    int indexesFound = 0;

    for (int i = 0; i < groups.size(); ++i) {
      Group group = (Group)groups.elementAt(i);

      if (index >= 0 && index < group.size()) {
        if (index >= 0 && index < group.items.size()) {
          group.items.setElementAt(cell, index);
          cell.listIndex = index;
        }

        // Code 2 marks a changed row.
        fireItemsMoved(2, indexesFound + index);
        break;
      }
      index -= group.size();
      indexesFound += group.size();
    }
  }

  public final void removeItemByName(int groupID, String name) {
    int groupStartIndex = 0;

    if (name == null || name.length() <= 0) {
      return;
    }

    for (int i = 0; i < groups.size(); ++i) {
      Group group = (Group)groups.elementAt(i);

      if (group.id == groupID) {
        int removeIndex = -1;
        String key = name;

        for (int j = 0; j < group.items.size(); ++j) {
          Cell cell = (Cell)group.items.elementAt(j);

          if (key.equals(cell.text)) {
            // The header offset is taken before removing. hasHeader() depends on the item count
            // and turns false once the last item is gone.
            removeIndex = j + (group.hasHeader() ? 1 : 0);
            group.removeItem(removeIndex);
            break;
          }
        }

        if (removeIndex < 0) {
          return; // nothing was removed
        }

        // An emptied group also hides its header, so the removal is reported at the group's start.
        if (group.size() <= 0) {
          fireItemsMoved(0, groupStartIndex);
        } else {
          fireItemsMoved(0, groupStartIndex + removeIndex);
        }
        break;
      }
      groupStartIndex += group.size();
    }
  }

  public final void removeGroup(int groupID) {
    int groupStartIndex = 0;

    for (int i = 0; i < groups.size(); ++i) {
      Group group = (Group)groups.elementAt(i);

      if (group.id == groupID) {
        group.clearItems(true);

        groups.removeElementAt(i);
        fireItemsMoved(0, groupStartIndex);
        break;
      }
      groupStartIndex += group.size();
    }
  }

  // GroupListModel does not need to support this operation
  public final boolean moveCell(Cell cell, int direction) {
    throw new RuntimeException("moveItemAtIndex not supported yet in " +
                               "GroupListModel");
  }

  public final void insertCell(Cell cell, int index) {
    throw new RuntimeException("addItemAtIndex not supported yet in " +
                               "GroupListModel");
  }

  /**
   * Sorts every group, passing reset through as the sort flag, and reports a change (code 2) at
   * each group's start.
   */
  public final void setReady(boolean reset) {

    // Re-sort the items of every group.
    int groupStartIndex = 0;

    for (int i = 0; i < groups.size(); ++i) {
      Group group = (Group)groups.elementAt(i);

      group.applyExpanded(reset);

      fireItemsMoved(2, groupStartIndex);

      groupStartIndex += group.size();
    }
  }

  public final void setGroupExpanded(int groupID, boolean forceExpanded) {
    int groupStartIndex = 0;

    for (int i = 0; i < groups.size(); ++i) {
      Group group = (Group)groups.elementAt(i);

      if (group.id == groupID) {
        group.applyExpanded(true);

        fireItemsMoved(2, groupStartIndex);
        break;
      }
      groupStartIndex += group.size();
    }
  }

  /**
   * Counts items only, without headers and regardless of the expanded flag, unlike getCount().
   */
  public final int getItemCount() {
    int count = 0;

    for (int i = 0; i < groups.size(); ++i) {
      Group group = (Group)groups.elementAt(i);

      count += group.items.size();
    }
    return count;
  }

  public final int getGroupItemCount(int groupID) {
    Group group = findGroup(groupID);

    if (group == null) {
      // -1 tells a missing group from an empty one, which returns 0.
      return -1; // not found
    }
    return group.items.size();
  }

  public final boolean isGroupExpanded(int id) {
    Group group = findGroup(id);

    if (group == null) {
      return false; // not found
    }
    return group.expanded;
  }

  public final void expandGroup(int groupID) {
    setExpanded(true, groupID);
  }

  public final void collapseGroup(int groupID) {
    setExpanded(false, groupID);
  }

  private void setExpanded(boolean expand, int groupID) {
    int groupStartIndex = 0;
    int i = 0;

    for (; i < groups.size(); ++i) {

      Group group = (Group)groups.elementAt(i);

      if (group.id == groupID) {
        if (expand) {
          group.expanded = true;
        } else {
          group.expanded = false;
        }
        fireItemsMoved(0, groupStartIndex);

        // The size is read after the flag changes, so later groups are reindexed from their new
        // positions. For a group at 0 with a header and 4 items, the next group starts at 1 when
        // expanded is true and at 5 when false.
        groupStartIndex += group.size();
        break;
      }
      groupStartIndex += group.size();
    }
    ++i;

    // Reindex the items of the groups that follow the changed group.
    for (; i < groups.size(); ++i) {
      Group group = (Group)groups.elementAt(i);

      // Reindex
      int newIndex = groupStartIndex + (group.hasHeader() ? 1 : 0);

      // Cached indexes here are absolute: the group's start plus one for a shown header.
      for (int j = 0; j < group.items.size(); ++j) {
        Cell cell = (Cell)group.items.elementAt(j);

        cell.listIndex = newIndex++;
      }
      groupStartIndex += group.size();
    }
  }

  // Indicates whether empty headers are allowed.
  static boolean allowsEmptyHeader(GroupListModel list) {
    // Always false, so every header in Group is shown only while its group has items.
    return false;
  }
}
