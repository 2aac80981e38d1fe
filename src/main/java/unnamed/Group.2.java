package unnamed;

import java.util.Vector;

// Helper class for GroupListModel holding the optional header and the items
// of one group.
final class Group {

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
   * Runs after a single add or remove. A count of 1 is taken as the first item arriving and 0 as
   * the last leaving, which attach and detach the header.
   */
  final void updateHeader() {
    if (header == null) {
      return;
    }

    // Unless empty headers are allowed, the header is only attached while the
    // group has items.
    if (!GroupListModel.allowsEmptyHeader(owner)) {

      if (items.size() == 1) {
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

        if ((listItem.text == null || listItem.text.length() <= 0) ||
            listItem.type != newItem.type ||
            !listItem.text.equals(newItem.text)) {
          continue;
        }

        // Keep the status message of an existing friend item up to date.
        if ((newItem.type == 12) &&
            (newItem instanceof FriendListItem) &&
            (listItem instanceof FriendListItem)) {
          FriendListItem newStatus = (FriendListItem)newItem;
          FriendListItem existingStatus = (FriendListItem)listItem;
          
          if (!existingStatus.getStatusMessage().equalsIgnoreCase(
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

        newItem.mapIndex = this.id;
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

      // Insert sorted by compareTo().
      for (insertAtIndex = 0; insertAtIndex < targetItems.size(); ++insertAtIndex) {
        Cell listItem = (Cell)(targetItems).elementAt(insertAtIndex);
        int result = listItem.compareTo(newItem);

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

    for (int i = 0; i < insertAtIndexes.size(); ++i) {
      owner.fireItemsMoved(1,
                          groupStartIndex +
                          ((Integer)(insertAtIndexes.elementAt(i))).intValue());
    }
    for (int i = 0; i < replaceAtIndexes.size(); ++i) {
      owner.fireItemsMoved(2,
                          groupStartIndex +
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
      Cell cell = getItem(i);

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
