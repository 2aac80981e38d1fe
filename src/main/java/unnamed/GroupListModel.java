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
      headerItem.cacheIndex = groupID;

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
   * unknown cell. The group is chosen by cell.cacheIndex.
   */
  public final int indexOf(Cell cell) {

    // Only attached cells have a position in this model.
    if (cell == null || !cell.attached) {
      return -1;
    }
    int indexesFound = 0;

    for (int i = 0; i < groups.size(); ++i) {
      Group group = (Group)groups.elementAt(i);

      if (group.id == cell.cacheIndex) {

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
    // The lookup uses cell.cacheIndex first; a cell whose ID matches no group goes to the default
    // group.
    Group group = findGroup(cell.cacheIndex);

    // Create a new default group if the cell's group cannot be found.
    if (group == null) {
      cell.cacheIndex = defaultGroupId;
      group = findGroup(defaultGroupId);
    }
    if (group == null) {
      // create new group
      group = new Group(this, defaultGroupId);

      // add default group
      groups.addElement(group);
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
    int groupId = cell.cacheIndex;

    // The start is looked up by cell.cacheIndex. When no group has that ID, realIndex stays -1 and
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
      fireItemsMoved(1, groupStartIndex + group.size() - 1);
    }
  }

  protected final void insertAt(Cell cell, int index) {
    int indexesFound = 0;

    for (int i = 0; i < groups.size(); ++i) {
      Group group = (Group)groups.elementAt(i);

      // An index equal to the total count matches no group, so appending at the very end inserts
      // nothing and fires no event.
      if (index >= 0 && index < group.size()) {
        int itemIndex = index - (group.hasHeader() ? 1 : 0);
        if (itemIndex >= 0 && itemIndex <= group.items.size()) {
          group.items.insertElementAt(cell, itemIndex);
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
        int itemIndex = index - (group.hasHeader() ? 1 : 0);
        if (itemIndex >= 0 && itemIndex < group.items.size()) {
          group.items.setElementAt(cell, itemIndex);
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

  // Helper class for GroupListModel holding the optional header and the items
  // of one group.
  static final class Group {

    private GroupListModel owner;

    // If true, only the header is counted in size(); if false, the items follow
    // the header.
    boolean expanded;

    // ID of this group.
    int id;

    // Items of this group, not including the header.
    Vector items;

    // Optional header item shown in front of the items.
    SelectableItem header;

    /**
     * A new group starts with no header, no items and expanded false, so size() is 0.
     */
    Group(GroupListModel owner, int id) {
      this.owner = owner;

      expanded = false;
      items = new Vector();

      header = null;

      this.id = id;
    }

    /**
     * With a header, expanded false gives items plus one (3 items give 4) and expanded true gives
     * only the header (3 items give 1). An empty group gives 0 either way. Without a header the
     * items count whatever the flag.
     */
    final int size() {

      if (header == null) {

        // Without a header only the items are counted.
        return items.size();
      }

      int itemsCount = 0;

      if (!expanded) {

        // Header plus items, or only the header if the group is empty and
        // empty headers are allowed.
        if (items.size() > 0) {
          itemsCount += items.size() + 1; // header + group items
        } else {

          // header if allows empty header, else 0.
          itemsCount += (GroupListModel.allowsEmptyHeader(owner) ? 1 : 0);
        }
      } else {

        // Only the header is counted.
        itemsCount += (GroupListModel.allowsEmptyHeader(owner) ? 1 : (items.size() > 0 ? 1 : 0));
      }
      return itemsCount;
    }

    /**
     * Index 0 is the header only while hasHeader() holds. The expanded flag is ignored here, so item
     * positions stay the same even when size() counts only the header.
     */
    final Cell getItem(int index) {
      if (hasHeader()) {

        // Index 0 is the header.
        if (index == 0) {
          return (Cell)(header);
        }
        index--;
      }
      if (index >= 0 && index < items.size()) {
        return (Cell)items.elementAt(index);
      } else {

        // out of bounds
        return null;
      }
    }

    /**
     * The old header is detached before the new one is attached. Passing the current header again
     * sends no notifications.
     */
    final void setHeader(SelectableItem newHeader) {
      if (header != newHeader) {
        if (header != null) {
          owner.detachCell(header);
        }
        if (newHeader != null) {
          owner.notifyAttach(newHeader);
        }
      }
      this.header = newHeader;
    }

    final boolean hasHeader() {

      // The header is shown if the group has items or empty headers are allowed.
      if (header != null && (items.size() > 0 ||
                             GroupListModel.allowsEmptyHeader(owner))) {
        return true;
      } else {
        return false;
      }
    }

    /**
     * Runs after a single add or remove. A count of 1 attaches the header if it is not yet attached,
     * and 0 as the last leaving detaches it.
     */
    final void updateHeader() {
      if (header == null) {
        return;
      }

      // Unless empty headers are allowed, the header is only attached while the
      // group has items.
      if (!GroupListModel.allowsEmptyHeader(owner)) {

        if (items.size() == 1 && !((Cell)header).attached) {
          owner.notifyAttach(header);
        } else if (items.size() <= 0) {
          owner.detachCell(header);
        }
      }
      if ((header).getListener() != null) {
        (header).getListener().itemCountChanged(header, items.size());
      }
    }

    final void removeItem(int index) {
      // The index counts the header as 0. hasHeader() is checked before removal, while the item
      // count is still the old one.
      if (hasHeader()) {
        index--;
      }
      if (index >= 0 && index < items.size()) {

        items.removeElementAt(index);

        // Update the header for the new item count.
        updateHeader();
        return;
      }
      return; // out of bounds
    }

    /**
     * Merges newItems into the group in sorted order, matching by type and non-empty text. Items
     * with null or empty text never match and are always added as new. Without reset, matched items
     * keep their place; with reset, the group is rebuilt from newItems alone.
     */
    final void setItems(int groupStartIndex, Vector newItems, boolean reset) {
      Vector insertAtIndexes = new Vector();
      Vector replaceAtIndexes = new Vector();

      // On reset the items are rebuilt in a new vector, otherwise they are
      // merged into the existing one.
      Vector targetItems = items;
      int itemsPriorCount = items.size();

      if (reset) {
        targetItems = new Vector();
      }

      // Find which items are new and which already exist (O(M*N)).
      for (int i = 0; i < newItems.size(); ++i) {
        Cell newItem = (Cell)newItems.elementAt(i);
        Cell existingItem = null;
        int insertAtIndex = -1;
        // Without reset targetItems is items, so an item added earlier in this call can match a
        // later duplicate in newItems and absorb it.
        int j = 0;

        // Look for an existing item of the same type and text.
        for (; j < (items).size(); ++j) {

          Cell listItem = (Cell)(items).elementAt(j);

          // The same instance handed in again is carried over, whatever its text.
          if (listItem != newItem && ((listItem.text == null || listItem.text.length() <= 0) ||
              listItem.getIndex() != newItem.getIndex() ||
              !listItem.text.equals(newItem.text))) {
            continue;
          }

          // Keep the status message of an existing friend item up to date.
          if ((newItem.getIndex() == 12) &&
              (newItem instanceof FriendListItem) &&
              (listItem instanceof FriendListItem)) {
            FriendListItem newStatus = (FriendListItem)newItem;
            FriendListItem existingStatus = (FriendListItem)listItem;
          
            if (!existingStatus.getStatusMessage().equals(
                  newStatus.getStatusMessage())) {
              existingStatus.setStatusMessage(newStatus.getStatusMessage());
            }
          }
          existingItem = listItem;

          replaceAtIndexes.addElement(new Integer(j));
          break;
        }

        // Existing items are only inserted again on reset.
        if (!reset && existingItem != null) {
          continue;
        } else if (existingItem == null) {

          newItem.cacheIndex = this.id;
          owner.notifyAttach(newItem);
        } else {
          existingItem.onChildChanged(newItem);

          // Keep the existing instance
          newItem = existingItem;

          if (reset) {
            // Taking the match out of the old vector keeps it from being detached in the cleanup
            // loop below.
            items.removeElementAt(j);

            // The item is reported at its new position instead.
            replaceAtIndexes.removeElementAt(replaceAtIndexes.size() - 1);
          }
        }

        // Insert sorted by compareForSort().
        for (insertAtIndex = 0; insertAtIndex < targetItems.size(); ++insertAtIndex) {
          Cell listItem = (Cell)(targetItems).elementAt(insertAtIndex);
          int result = listItem.compareForSort(newItem);

          // Breaking only on a strictly greater item places a new item after its equals, so equal
          // items keep their arrival order.
          if (result > 0) {
            break;
          }
        }

        // Add at the end when no greater item is found
        if (insertAtIndex >= targetItems.size()) {
          insertAtIndex = targetItems.size();
        }
        if (existingItem == null) {
          insertAtIndexes.addElement(new Integer(insertAtIndex));
        } else {
          replaceAtIndexes.addElement(new Integer(insertAtIndex));
        }

        targetItems.insertElementAt(newItem, insertAtIndex);
      }

      // Only items left in the old vector reach the detach loop, the ones newItems did not carry
      // over.
      if (reset) {

        // Detach the old items that were not carried over.
        for (int i = 0; i < items.size(); ++i) {
          Cell item = (Cell)items.elementAt(i);

          owner.detachCell(item);
        }
        items = targetItems;
      }
      // The header is attached when the group goes from empty to non-empty, since empty headers are
      // not allowed.
      if (header != null) {

        // Attach the header once the group gets its first items.
        if (itemsPriorCount == 0 && targetItems.size() > 0) {
          owner.notifyAttach(header);
        } else if (itemsPriorCount > 0 && targetItems.size() == 0) {
          owner.detachCell(header);
        }

        if ((header).getListener() != null) {
          (header).getListener().itemCountChanged(header, items.size());
        }
      }
      // A change in count is reported at the group start before the per-item insert (1) and change
      // (2) events.
      if (itemsPriorCount != targetItems.size()) {
        owner.fireItemsMoved(2, groupStartIndex);
      }

      int headerOffset = hasHeader() ? 1 : 0;
      for (int i = 0; i < insertAtIndexes.size(); ++i) {
        owner.fireItemsMoved(1,
                            groupStartIndex + headerOffset +
                            ((Integer)(insertAtIndexes.elementAt(i))).intValue());
      }
      for (int i = 0; i < replaceAtIndexes.size(); ++i) {
        owner.fireItemsMoved(2,
                            groupStartIndex + headerOffset +
                            ((Integer)(replaceAtIndexes.elementAt(i))).intValue());
      }

      // Reindex
      int newIndex = groupStartIndex + (hasHeader() ? 1 : 0);

      // Cached indexes are absolute. With groupStartIndex 5 and a shown header, the items get 6, 7
      // and 8.
      for (int i = 0; i < targetItems.size(); ++i) {
        Cell listItem = (Cell)targetItems.elementAt(i);
        listItem.listIndex = newIndex++;
      }
    }

    /**
     * The header is detached too once the group is empty, since empty headers are not allowed.
     */
    final void clearItems(boolean detachListener) {

      for (int i = 0; i < items.size(); ++i) {
        Cell cell = (Cell)items.elementAt(i);

        if (cell != null) {
          cell.detach();
        }
      }
      items = new Vector();

      // Unless empty headers are allowed, the header is detached as well.
      if (!GroupListModel.allowsEmptyHeader(owner)) {

        if (this.header != null) {
          owner.detachCell(this.header);
        }
      }
    }

    // Sorts the items of this group.
    final void applyExpanded(boolean forceExpanded) {
      // Only the items are sorted, and the header stays in front of them.
      VectorSorter.sort(items, forceExpanded);
    }
  }
}
