/*
 * Creates a cell for each list item through createCell, ties it to the ItemLayout kept on the item
 * model, prepares it and paints it, and routes navigation, touch, key and focus requests to that
 * item's cell. Painted items are pushed into an LRU ItemCache, and eviction from it calls
 * releaseItem. getItemIndex and getOrPrepareCell share the itemExtent field, which is written
 * during preparation and read right after.
 */
package unnamed;

public abstract class ListCellController implements CellListener
{
	private ItemList host = null;
	
	private int itemExtent = 0;
	private ItemCache cache = new ItemCache(2);

	public ListCellController()
	{
		// The LruList calls back through this owner to run releaseItem on the item it evicts.
		cache.owner = this;
	}
	
	/**
	 * Resets the item's layout context and deactivates it, which clears its updated flag so it is
	 * rebuilt on next use.
	 */
	public final void releaseItem(BaseListItemModel itemState)
	{
		if(itemState == null) return;
		
		//reset.
		itemState.getCellContext().reset();
		//detach.
		itemState.deactivate(true);
	}
	
	public final void setHost(ItemList model)
	{
		host = model;
	}
	
	/**
	 * Cache의 사이즈 설정.
	 * @param count 전체 캐쉬 카운트.
	 */
	public final void setCacheSize(int count)
	{
		ItemCache c = cache;
		synchronized(c) {
			c.list.setCapacity(count);
		}
	}
	
	public final void clearCache()
	{
		cache.list.clear();
	}
	
	/**
	 * 특정 인덱스 이후의 모든 아이템들을 리프레쉬 한다.
	 * @param index 유효한 인덱스. 일반적으로 가시화 된 아이템의 시작 인덱스.
	 */
	public final void refreshFrom(int index)
	{
		if( (host == null) || (host.getModel() == null)) return;
		
		BaseListModel model = host.getModel();
		if(model == null) return;
		// Marks every item from index to the end stale and deactivates it; with index 3 and 10
		// items, items 3 to 9 are touched.
		for(int i=index; i< model.size(); i++) {
			((BaseListItemModel)model.getItem(i)).getCellContext().markStale();
			((BaseListItemModel)model.getItem(i)).deactivate(true);
		}
	}
	
	public final void cacheItem(BaseListItemModel item)
	{
		cache.list.put(item);
	}
	
	/**
	 * Uses the item's own ItemLayout, or a new one when there is no host, model or item. A
	 * non-empty context is refilled from the cell's light cells with setContexts; an empty one has
	 * its states bound into the cells.
	 */
	private ItemLayout obtainCellContext(BaseListCell c, int index)
	{
		ItemLayout context = null;
		//retrieve from item.
		if( (host != null) && (host.getModel() != null) )
		{
			BaseListItemModel item = (BaseListItemModel)host.getModel().getItem(index);
			if(item != null) context = item.getCellContext();
			else context = new ItemLayout();
			
		} else context = new ItemLayout();
		if(c != null) {
			if(!context.isEmpty()) c.bindLightCells(context);
			else c.attachCellCache(context); 
		}
		return context;
	}
	
	public abstract BaseListCell createCell(BaseListItemModel itemState);

	public abstract int getRowHeight(BaseListItemModel itemState);
	
	public abstract boolean isItemVisible(ItemList host, BaseListItemModel itemState);
	
	public int findItemIndex(ItemList host, BaseListItemModel itemState, int index)
	{
		return -1;
	}

	/**
	 * Item의 크기를 파악하기 위해서 필요하다.
	 * @param host
	 * @param itemState
	 * @param index
	 * @return
	 */
	public final int getItemIndex(ItemList host, BaseListItemModel itemState, int index)
	{
		if(itemState == null) return 0;
		
		// The default findItemIndex returns -1, so the extent comes from preparing the cell, which
		// stores getItemExtent in itemExtent.
		int extent = findItemIndex(host, itemState, index);
		if(extent == -1) {
			//force to regenerate cell.
			getOrPrepareCell(host, itemState, index, false, true);
		
			extent = itemExtent;
		}
		return extent;
	}

	/**
	 * Order matters: initialize, obtain context, prepareCells, read the extent, finishCells, then
	 * saveCellCache. With forPaint false, canPaint true and an image cached, it returns early and
	 * itemExtent keeps its previous value.
	 */
	public final BaseListCell getOrPrepareCell(ItemList host, BaseListItemModel item, int index, boolean selected, boolean forPaint)
	{
		BaseListCell cell = resolveCell(host, item, index, selected);
		cell.initialize(index, selected);
		
		//get cache from item.
		ItemLayout context = obtainCellContext(cell, index);
		
		//image가 있으면 cell을 다시 준비하지 않는다.
		if( !forPaint && (cell.canPaint()) && (context.image != null)) return cell;

		boolean cacheUp = !context.isEmpty();
		
		cell.prepareCells(context, item, index, selected);
		itemExtent = cell.getItemExtent(item);
		cell.finishCells(item, index, selected);
		
		cell.saveCellCache(context);
		
		return cell;
	}

	private BaseListCell resolveCell(ItemList host, BaseListItemModel item, int index, boolean selected)
	{
		BaseListModel model = host.getModel();
		
		// Returns null for a missing or empty model; otherwise createCell runs on every call.
		if( (model == null) || (model.size() <= 0)) {
			return null;
		}
		
		return createCell(item);
	}
	
	/**
	 * 특정 아이템에 대한 navigation.
	 * @param host
	 * @param itemIndex
	 * @param dir
	 * @return
	 */
	public final boolean navigate(ItemList host, int itemIndex, int dir)
	{
		if(host.getModel() == null) return true;
		
		BaseListItemModel item = (BaseListItemModel)host.getModel().getItem(itemIndex);
		if(item == null) return true;
		
		// The cell is prepared as selected so focus state is set before navigation; true means the
		// event was not consumed.
		BaseListCell cell = getOrPrepareCell(host, item, itemIndex, true, true);
		if(cell != null) return cell.navigate(obtainCellContext(cell, itemIndex), dir);
		return true;
	}
	
	public final boolean touchDown(ItemList host, int index, int x, int y)
	{
		if(host.getModel() == null) return true;
		
		BaseListItemModel item = (BaseListItemModel)host.getModel().getItem(index);
		if(item == null) return true;
		
		BaseListCell cell = getOrPrepareCell(host, item, index, true, true);
		if(cell != null) return cell.touchDown(obtainCellContext(cell, index), item, index, x, y);
		return true;
	}
	
	public final boolean touchUp(ItemList host, int index, int x, int y)
	{
		if(host.getModel() == null) return true;
		
		BaseListItemModel item = (BaseListItemModel)host.getModel().getItem(index);
		if(item == null) return true;
		
		// The cell is not prepared here; touchUp compares against the focusIndex that touchDown
		// stored in the item's layout.
		BaseListCell cell = resolveCell(host, item, index, true);
		if(cell != null) return cell.touchUp(obtainCellContext(cell, index), item, index, x, y);
		return true;
	}
	
	public final boolean forwardKey(int index, int key, int flag)
	{
		if(host.getModel() == null) return true;
		
		BaseListItemModel item = (BaseListItemModel)host.getModel().getItem(index);
		if(item == null) return true;
		
		BaseListCell cell = resolveCell(host, item, index, true);
		// The key and flag are passed as dispatchKey's x and y.
		if(cell != null) return cell.dispatchKey(obtainCellContext(cell, index), item, index, key, flag);
		return true;
	}
	public final void focusItem(ItemList host, int index)
	{
		BaseListItemModel item = (BaseListItemModel)host.getModel().getItem(index);
		if(item == null) return;
		
		BaseListCell cell = resolveCell(host, item, index, true);
		if(cell != null) {
			ItemLayout context = obtainCellContext(cell, index);
			
			// onPrepare runs first so focusDefault chooses the focus cell, then hands it to the
			// screen's command bar.
			cell.onPrepare(item, index, true);
			cell.focusDefault(context);
		}
	}
	
	public final void paintItem(Graphics2 g, BaseListItemModel item, BaseListCell cell, int index)
	{
		ItemLayout cache = obtainCellContext(cell, index);

		//obtainCellContext 후에 cacheItem()을 한다.
		cacheItem(item);

		cell.paintCell(g, item, cache, index);
	}
}
