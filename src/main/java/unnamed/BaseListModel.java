package unnamed;

/**
 * Base class of list model.
 */
public abstract class BaseListModel
{
	// true일 때만 항목을 attach하고 진행 이벤트를 알린다.
	private boolean attached = false;

	private ListenerList listeners = new ListenerList();

	public BaseListModel()
	{
	}

	/**
	 * Returns item at index.
	 */
	public abstract BaseListItemModel getItem(int index);

	/**
	 * Returns the size of this list.
	 */
	public abstract int size();

	// /////////////////////////////////////////////////////////////////
	// Listener
	// /////////////////////////////////////////////////////////////////

	public final void addProgressListener(IntEventListener listener)
	{
		listeners.addListener(listener);
	}

	public final void removeProgressListener(IntEventListener listener)
	{
		listeners.removeListener(listener);
	}

	/**
	 * Progress events reach listeners only while the model is attached through attachAll;
	 * otherwise they are dropped.
	 */
	protected final void notifyProgress(int phase, int count)
	{
		if (attached)
		{
			listeners.notifyProgress(count, phase);
		}
	}

	/**
	 * The item is appended first, then attached only if the model is currently attached.
	 */
	public final void addItem(BaseListItemModel item)
	{
		append(item);
		attachIfActive(item);
	}

	/**
	 * 항목을 이동시킨다.
	 * @param item 이동시킬 항목
	 * @param indexTo 이동할 위치 인덱스
	 * @return 이동에 성공한 경우 true, 아니면 false
	 */
	public boolean moveItem(BaseListItemModel item, int indexTo)
	{
		// null 체크
		if (item == null)
		{
			return false;
		}
		
		// 범위 체크
		if (indexTo > size())
		{
			// A target past the end is clamped to size(), which later means append.
			indexTo = size();
		}
		
		// 이동시킬 위치가 현재 위치와 같으면 이동할 필요가 없음
		int index;
		// Returns false when the item already sits at the target. An item that is not found (-1)
		// is inserted without a removal.
		if ((index = findIndex(item)) == indexTo)
		{
			return false;
		}
		
		// 현재 위치에서 제거
		if (index >=0)
		{
			
			removeAt(index);
			if (index < indexTo)
			{
				// Removing the item first shifts later positions down by one, so a forward target
				// drops by one. For example, moving index 1 to 4 in a list of 5 inserts at 3.
				indexTo--;
			}
		}
		
		// 이동
		if (indexTo != size())
		{
			insertAt(item, indexTo);
		}
		else
		{
			append(item);
		}		
		
		// active
		attachIfActive(item);
		return true;
	}
	
	private int findIndex(BaseListItemModel item)
	{
		if (item.attached)
		{
			return indexOf(item);
		}
		for (int i = 0; i < size(); i++)
		{
			if (getItem(i) == item)
			{
				return i;
			}
		}
		return -1;
	}

	public void insertItem(BaseListItemModel item, int index)
	{
		insertAt(item, index);
		attachIfActive(item);
	}

	public final void removeItemAt(int index)
	{
		// The item is fetched before removal so it can still be detached afterwards.
		BaseListItemModel item = getItem(index);
		removeAt(index);
		if (item != null)
		{
			item.detach();
		}
	}

	/**
	 * Removes all objects in the list.
	 */
	public abstract void clear();

	/**
	 * Sets the list to be active.
	 */
	public abstract void setActive(boolean active);

	public final void setItem(int index, BaseListItemModel item)
	{
		BaseListItemModel prevItem;
		if ((prevItem = getItem(index)) != null)
		{
			prevItem.detach();
		}
		replaceAt(item, index);

		notifyProgress(2, index);

		// The item must be non-null. Clearing updated makes the next refreshItem call onRefresh on
		// the new item.
		item.updated = false;
		attachIfActive(item);
	}

	/********************************************************************************
	 * Finds the index of the given item.
	 * <p>
	 * For efficiency, the search starts a few positions before the item's cached index.
	 */
	public int indexOf(BaseListItemModel p)
	{
		// Any exception thrown by size() or getItem() during the search yields -1.
		try
		{
			// Unattached items are never searched for and always report -1.
			if (!p.attached)
			{
				return -1;
			}

			// the cached index is checked first.
			if (p.cachedIndex >= 0 && p.cachedIndex < size() && getItem(p.cachedIndex) == p)
			{
				return p.cachedIndex;
			}

			final int spanSize = 3;

			// The scan runs from three slots before the cached index to the end, then wraps to the
			// skipped prefix. For example, cachedIndex 10 scans 7..end, then 0..6.
			int start = p.cachedIndex - spanSize;
			start = Math.max(0, start);

			for (int i = start; i < size(); i++)
			{
				if (getItem(i) == p)
				{
					return i;
				}
			}

			// A forward scan that started at 0 has already covered the whole list.
			if (start <= 0)
			{
				return -1;
			}

			for (int i = 0; i < start; i++)
			{
				if (getItem(i) == p)
				{
					return i;
				}
			}
		}
		catch (Exception ex)
		{
		}
		return -1;
	}

	/**
	 * 모든 엘리먼트를 attach되도록 한다
	 */
	public final void attachAll()
	{
		// Once this flag is set, added or moved items attach immediately and progress is reported.
		attached = true;

		for (int i = 0; i < size(); i++)
		{
			BaseListItemModel elem = getItem(i);
			elem.attach();
		}
	}

	public final void detachAll()
	{
		attached = false;

		for (int i = 0; i < size(); i++)
		{
			BaseListItemModel elem = getItem(i);
			elem.detach();
		}
	}

	protected final void attachIfActive(BaseListItemModel elem)
	{
		if (attached)
		{
			elem.attach();
		}
	}

	/**
	 * Only items that are currently attached are detached.
	 */
	protected static void detachIfAttached(BaseListItemModel elem)
	{
		if (elem.attached)
		{
			elem.detach();
		}
	}

	/**
	 * onRefresh runs at most once until setItem clears updated. Returns false only for a null
	 * item.
	 */
	public final boolean refreshItem(int index)
	{
		BaseListItemModel item = getItem(index);
		if (item != null)
		{
			if (!item.updated)
			{
				item.onRefresh();
				item.updated = true;
			}
			return true;
		}
		return false;
	}

	// ////////////////////////////////////////////////////
	// Abstract methods
	// ////////////////////////////////////////////////////

	protected abstract void removeAt(int index);

	protected abstract void insertAt(BaseListItemModel item, int index);

	protected abstract void append(BaseListItemModel item);

	protected abstract void replaceAt(BaseListItemModel item, int index);
}
