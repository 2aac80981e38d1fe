/*
 * Abstract factory and dispatcher that builds ListCell rows for a ListWidget's model cells and
 * forwards layout, focus, key, touch and drag events to them. Each entry point prepares the cell's
 * ListCellCache through prepareCache, which snapshots bounds into an invalid cache or restores
 * them from a valid one. buildCell runs the fixed pass init, layoutCells, getCellHeight,
 * updateCells, clearCache. drawCell registers each drawn cell in a CacheHolder, and when the
 * holder evicts one, onEvicted invalidates its cache and deselects it.
 */
package unnamed;

/**
 * ListCellManager. An abstract class used to manage list cells. 
 *
 */
public abstract class ListCellManager implements EvictionListener2 {
	
	/** A parent owner list. */
	private ListWidget owner = null;
	
	/**
	 * Holds the row height measured by the last buildCell whose cache was invalid; measureCell
	 * returns it.
	 */
	private int cellCount = 0;
	
	/** A buffer represented as a {@link CacheHolder} that stores context and state information. */
	private CacheHolder cellBuffer = new CacheHolder(2);
	
	public ListCellManager(){
		this.cellBuffer.listener = this;
	}
	
	public final void onEvicted(Cell cell){
		if(cell == null){
			return;
		}
		ListCellCache extras = cell.getExtras();
		extras.invalidate();
		cell.deselect(true);
	}
	
	public final void setOwner(ListWidget owner){
		this.owner = owner;
	}
	
	/**
	 * Only changes the holder's maximum size, synchronized on the holder.
	 */
	public final void scrollBy(int dx){
		synchronized(this.cellBuffer){
			this.cellBuffer.cache.setMaxSize(dx);
		}
		return;
	}
	
	/**
	 * Returns each row's cached image to the pool and deselects it with false; bounds snapshots
	 * and focus indexes are left as they are.
	 */
	public final void hideCells(){
		CellModel cellModel = null;
		if((cellModel = this.owner.getModel())!= null){
			for(int i=0; i<cellModel.getCount(); i++){
				cellModel.getCell(i).getExtras().releaseImage();
				cellModel.getCell(i).deselect(false);
			}
		}
		
		return;
	}
	
	public final void showCells(){
		// Empties the holder and fully resets every row's cache, so the next build measures again.
		this.cellBuffer.cache.clear();
		CellModel cellModel = null;
		if((cellModel = this.owner.getModel())!= null){
			for(int i=0; i<cellModel.getCount(); i++){
				cellModel.getCell(i).getExtras().reset();
				cellModel.getCell(i).deselect(true);
			}
		}
	}
	
	/**
	 * Same reset as showCells, but only for rows from index onward and without emptying the
	 * holder.
	 */
	public final void showCellsFrom(int index){
		if(owner == null || owner.getModel() == null){
			return;
		}
		
		CellModel cellModel = null;
		if((cellModel = this.owner.getModel()) != null){
			for(int i=index; i<cellModel.getCount(); i++){
				cellModel.getCell(i).getExtras().reset();
				cellModel.getCell(i).deselect(true);
			}
		}
		return;		
	}

	public final void addContext(Cell cell){
		this.cellBuffer.cache.add(cell);
	}
	
	/**
	 * A null cell gets a fresh, unshared cache. A valid cache hands its bounds back to the
	 * widgets; otherwise the widgets' bounds are snapshotted into it.
	 */
	private static ListCellCache prepareCache(ListCell listCell, Cell cell){
		ListCellCache cache = null;
		if(cell != null){
			cache = cell.getExtras();
		} else {
			cache = new ListCellCache();
		}
		if(listCell != null){
			if(!cache.isValid()){
				listCell.saveCache(cache);
			} else {
				listCell.restoreCache(cache);
			}
		}
		return cache;
	}
	
	public abstract ListCell createListCell(Cell cell);
	public abstract int getCellType(Cell cell);
	public abstract boolean isCellVisible(ListWidget owner, Cell cell);
	
	/**
	 * The default -1 makes measureCell build the row in order to measure it.
	 */
	public int findCellIndex(Cell cell){
		return -1;
	}
	
	public final int measureCell(ListWidget owner, Cell cell, int anchor){
		if(cell == null){
			return 0;
		}
		
		int cacheIndex;
		// Returns the subclass's index, or else the height in cellCount; if that build found a
		// valid cache, cellCount keeps its earlier value.
		if((cacheIndex = findCellIndex(cell)) == -1){
			buildCell(owner, cell, anchor, false, true);
			cacheIndex = this.cellCount;
		}
		
		return cacheIndex;
	}
	
	public final ListCell buildCell(ListWidget owner, Cell cell, int anchor, boolean drawActivity, boolean buildActivity){
		ListCell preview = null;
		preview = this.createCell(owner, cell, anchor, drawActivity);
		preview.init(anchor, drawActivity);
		
		ListCellCache cache = prepareCache(preview, cell);
		
		// A cached image short-circuits the pass only when buildActivity is false; every caller
		// here passes true.
		if(!buildActivity && preview.usesCachedImage() && cache.hasCachedImage()){
			return preview;
		}
		
		// Captured before layout so the height is read only on a pass whose cache started out
		// invalid.
		boolean measure = !(cache.isValid());
		
		preview.layoutCells(cache, cell, anchor, drawActivity);
			
		if(measure){
			this.cellCount = preview.getCellHeight(cell);
		}
		preview.updateCells(cell, anchor, drawActivity);
			
		preview.clearCache(cache);
		
		return preview;
	}
	
	private ListCell createCell(ListWidget owner, Cell cell, int anchor, boolean showActivity){
		if(owner.getModel() == null || owner.getModel().getCount() <= 0){
			return null;
		}
		return this.createListCell(cell);
	}
	
	/**
	 * Paints nothing itself: it runs prepareCells and picks the focused widget, which
	 * setCurrentFocus hands to the soft-key bar.
	 */
	public final void paintCell(ListWidget owner, int anchor){
		Cell cell = null;
		if((cell = owner.getModel().getCell(anchor)) == null){
			return;
		}
		
		ListCell listCell = null;
		if((listCell = this.createCell(owner, cell, anchor, true)) != null){
			listCell.init(anchor, true);
			ListCellCache cache = prepareCache(listCell, cell);
			listCell.prepareCells(cell, anchor, true);
			listCell.setCurrentFocus(cache);
		}
		
		return;
	}
	
	public final boolean handleKeyEvent(ListWidget owner, int anchor, int keyCode){
		if(owner.getModel() == null){
			return true;
		}
		
		Cell cell = null;
		if((cell = owner.getModel().getCell(anchor)) == null){
			return true;
		}
		
		ListCell listCell = null;
		if((listCell = this.buildCell(owner, cell, anchor, true, true)) != null){
			// buildCell's clearCache has just marked the cache saved, so this prepareCache call
			// takes the restore path.
			return listCell.handleKey(prepareCache(listCell, cell), keyCode);
		}
		
		return true;
	}
	
	public final boolean handleTouchEvent(ListWidget owner, int anchor, int x, int y){
		if(owner.getModel() == null){
			return true;
		}
		
		Cell cell = null;
		if((cell = owner.getModel().getCell(anchor)) == null){
			return true;
		}
		
		ListCell listCell = null;
		if((listCell = this.buildCell(owner, cell, anchor, true, true)) != null){
			return listCell.handleTouch(prepareCache(listCell, cell), cell, anchor, x, y);
		}
		
		return true;
	}
	
	public final boolean handleDragEvent(ListWidget owner, int anchor, int x, int y){
		if(owner.getModel() == null){
			return true;
		}
		
		Cell cell = null;
		if((cell = owner.getModel().getCell(anchor)) == null){
			return true;
		}
		
		ListCell listCell = null;
		// Drag and release skip init and layout, going straight from createCell to prepareCache.
		if((listCell = this.createCell(owner, cell, anchor, true)) != null){
			return listCell.handleDrag(prepareCache(listCell, cell), cell, anchor, x, y);
		}
		
		return true;
	}
	
	public final boolean handleReleaseEvent(ListWidget owner, int anchor, int x, int y){
		if(owner.getModel() == null){
			return true;
		}
		
		Cell cell = null;
		if((cell = owner.getModel().getCell(anchor)) == null){
			return true;
		}
		
		ListCell listCell = null;
		if((listCell = this.createCell(owner, cell, anchor, true)) != null){
			return listCell.handleTouchRelease(prepareCache(listCell, cell), cell, anchor, x, y);
		}
		
		return true;
	}
	
	public final void drawCell(Graphics2 g, Cell cell, ListCell preview, int anchor){
		// The cell is registered in the holder before painting, so a later eviction can invalidate
		// its cache.
		ListCellCache cache = prepareCache(preview, cell);
		this.addContext(cell);
		preview.paint(g, cell, cache, anchor);
	}
}
