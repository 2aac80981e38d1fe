/*
 * Abstract base for one list row: it holds child widgets, lays them out against a ListCellCache,
 * paints them either directly or into a cached image, and routes key, touch and drag input to
 * them. ListCellManager drives each pass in the order init, layoutCells, updateCells, clearCache,
 * and updateCells consumes the two lists that layoutCells fills. Every added widget goes into
 * cells, and focusable ones also go into focusableCells; focus positions are indexes into that
 * second vector. Focus is tracked in three places (focusIndex, lastFocusIndex and the cache's
 * focusIndex), and each reader falls back from one to the next when an index is out of range.
 */
package unnamed;

import java.util.Vector;

public abstract class ListCell extends Component implements Actionable{
	
    /** The focusable cell vector */
	private Vector focusableCells = new Vector();
	
	/** The light cell vector */
	private Vector cells = new Vector();
	
	/** The list */
	protected ListWidget owner;
	
	/** The focusable. */
	private boolean focusable = true;
	
	/** The renderer's init call performed flag */
	private boolean initialized = false;
	
	/** The first paint flag */
	private boolean firstPaint = true;
	
	/** Visibility flag passed to the last layout and handed to the paint callbacks */
	private boolean paintingActive = false;
	
	/** Cells completed in updateCells after the layout */
	private Vector activeCells = new Vector();
	
	/** Cells adjusted in updateCells after the layout */
	private Vector focusCells = new Vector();
	
	/** The vertical scroll position. */
	private int scrollPosition = -1;
	
	/** The current focus index. */
	private int focusIndex = 0;
	
	/** The last focus index */
	private int lastFocusIndex = -1;
	
	/** The touch event handling context cell index */
	private int touchedCellIndex = -1;
	
    /** Values passed to the last init call */
	int focusState = -1;
	
	/**
	 * Receives the cyclic argument of each init call; ListCellManager passes its drawActivity flag
	 * there.
	 */
	boolean focusGranted = false;

	/**
	 * Starts with zero padding and zero bounds; the width is set later, on the first init call,
	 * from the display width.
	 */
	public ListCell(ListWidget owner){
		this.owner = owner;
		
		this.setEnabled(true);
		WidgetUtils.setPadding(this, 0, 0, 0, 0);
		WidgetUtils.setBounds(this, 0, 0, 0, 0);
		ThemeColors.applyStyle(this, ThemeColors.PLAIN_STYLE);
	}
	
	/**
	 * Low level cell layout
	 * @param cache
	 * @param cell
	 * @param anchorNumber
	 */
	final void layoutCells(ListCellCache cache, Cell cell,
			int anchorNumber, boolean targetVisible) {
		
		// The flag is stored because paint receives no visibility argument, and paintCells still
		// has to hand it to paintForeground and paintBackground.
		boolean _targetVisible = paintingActive = targetVisible;
		
		//re-initialize content 
		prepareCells(cell, anchorNumber, _targetVisible);
		
		// Focus indexes are clamped into focusableCells before use: an out-of-range focusIndex
		// becomes 0, and an out-of-range lastFocusIndex takes focusIndex. With three focusable
		// widgets and cache.focusIndex 5, the cached value is rejected and lastFocusIndex is used.
		if(paintingActive){
			if(focusIndex < 0 || focusIndex >= focusableCells.size()){
				focusIndex = 0;
			}
			if(lastFocusIndex < 0 || lastFocusIndex >= focusableCells.size()){
				lastFocusIndex = focusIndex;
			}
			
			int newFocusIndex = -1;
			
			//apply cached focus position
			if(cache.focusIndex < 0 || cache.focusIndex >= focusableCells.size()){
				newFocusIndex = lastFocusIndex;
			} else {
				newFocusIndex = cache.focusIndex; 
			}
			
			lastFocusIndex = newFocusIndex;

			// Only the widget at the chosen focus index gets setLayoutDirty(true); in the
			// invisible branch every focusable widget gets false.
			for (int q = 0; q < focusableCells.size(); q++) {
				Widget c = (Widget) focusableCells.elementAt(q);
				c.setLayoutDirty(newFocusIndex == q);
			}
		} else {
			for (int q = 0; q < focusableCells.size(); q++) {
				Widget c = (Widget) focusableCells.elementAt(q);
				c.setLayoutDirty(false);
			}
		}
		
		// Cleared on every pass, even one that returns early below, so updateCells only sees
		// widgets collected by this call.
		activeCells.removeAllElements();
		focusCells.removeAllElements();
		
		// When this row paints through a cached image and the cache already holds one, child
		// layout is skipped because paint will just draw that image.
		if(this.usesCachedImage() && cache.hasCachedImage()){
			return;
		}
		
		if(cells.size() <= 0){
			return;
		}
		
		//lock the context
		try{
			// While locked, the cache's invalidate, resetScrollPos and releaseImage do nothing, so
			// listener callbacks cannot drop cache state mid-layout; the finally block unlocks
			// even if a callback throws.
			cache.lock();

			for (int p = 0; p < cells.size(); p++) {
				Widget c = (Widget) cells.elementAt(p);
				if(!c.isShown()){
					continue;
				}
				c.setPendingLayout(_targetVisible);
				Renderer rect;
				// Only widgets with no bounds or empty bounds are laid out. Those with children
				// are deferred to updateCells; the rest are handled now through their handler, or
				// through relayout if they have none. A widget with a previous sibling is also
				// queued for placement in updateCells.
				if ((rect = c.getBounds()) == null || !rect.hasContent()) {
					if (c.hasPreviousSibling()) {
						focusCells.addElement(c);
					}
					if (c.hasChildren()) {
						activeCells.addElement(c);
					}
					else {
						// notify the cell
						CellListener2 ls;
						if ((ls = c.getHandler()) != null) {
							ls.onCellChanged(c, cell, anchorNumber, _targetVisible);
						}
						else {
							// call the layout method
							c.relayout();
						}
					}
				}
			}
		} finally {
			cache.unlock();
		}
	}

	/**
	 * Must follow layoutCells in the same pass, since it consumes the lists that layoutCells
	 * filled. The deferred cells (those with width children) are fitted to the room their children
	 * leave and notified first; cells that follow a previous sibling are placed after them.
	 */
	final void updateCells(Cell cell,
			int anchorNumber, boolean targetVisible) {
		if(activeCells.isEmpty() && focusCells.isEmpty()){
			return;
		}

		// Width is adjusted before the handler is notified so the handler sees the final width;
		// sibling placement runs last, once the deferred widths are known.
		for (int q = 0; q < activeCells.size(); q++) {
			Widget c = (Widget) activeCells.elementAt(q);
			c.adjustWidthToChildren();
			CellListener2 ls;
			if ((ls = c.getHandler()) != null) {
				ls.onCellChanged(c, cell, anchorNumber, targetVisible);
			}
		}

		for (int q = 0; q < focusCells.size(); q++) {
			Widget c = (Widget) focusCells.elementAt(q);
			c.placeAfterPrevious();
		}
	}
	
	/**
	 * Subclass hook run at the start of every layoutCells pass and by ListCellManager.paintCell;
	 * widgets it adds with addCell become part of cells.
	 */
	public abstract void prepareCells(Cell cell, int anchorNumber, boolean targetVisible);
	
	/**
	 * Called after the children in paintCells, while paintForeground is called before them; both
	 * do nothing by default.
	 */
	public void paintBackground(Graphics2 g, Cell cell, int contextIndex, boolean targetVisible){
		return;
	}
	
	public void paintForeground(Graphics2 g, Cell cell, int contextIndex, boolean targetVisible){
		return;
	}
	
	protected void onShow(){
		return;
	}
	
	/**
	 * Read by ListCellManager.buildCell after layout when the cache was not yet valid; the value
	 * becomes the manager's cellCount, which measureCell returns. Default 0.
	 */
	public int getCellHeight(Cell cell){
		return 0;
	}
	
	/**
	 * Snapshots the widgets' bounds into the cache; prepareCache uses it when the cache is not
	 * valid.
	 */
	final void saveCache(ListCellCache cache){
		if (cache != null) {
			cache.saveCells(cells);
		}
	}
	
	/**
	 * Applies the cached cell bounds without marking the cache as saved.
	 */
	final void restoreCache(ListCellCache cache){
		// If the widget count differs from the snapshot, the snapshot is rebuilt first; bounds are
		// then handed back to the widgets index by index.
		if (cache != null) {
			Vector cells = this.cells;
			if (cache.cellContexts != null && cells != null && cells.size() > 0) {
				if (cache.cellContexts.size() != cells.size()) {
					cache.saveCells(cells);
				}
				for (int i = 0; i < cells.size() && i < cache.cellContexts.size(); i++) {
					((Widget) cells.elementAt(i)).setBounds((Renderer) cache.cellContexts.elementAt(i), false);
				}
			}
		}
	}
	
	/**
	 * Calls restoreCells, which passes each widget its cached entry through writeBoundsTo and
	 * marks the cache saved, so the next prepareCache call takes the restoreCache path.
	 */
	final void clearCache(ListCellCache cache){
		if (cache != null) {
			cache.restoreCells(cells);
		}
	}
	
	/**
	 * Reports the private focusable flag, which no code here assigns after its initial true.
	 */
	public boolean isVisible(){
		return focusable;
	}
	
	/**
	 * Selecting the row itself is delegated to the owning list; with no owner it is ignored.
	 */
	public final void performAction() {
		if (owner == null) {
			return;
		}
		this.owner.performAction();
	}
	
	public final ListWidget getOwner(){
		return owner;
	}
	
	public String toString(){
		StringBuffer sbuf = new StringBuffer();
		sbuf.append("[");
		sbuf.append("ListCell");
		sbuf.append(" : ");
		sbuf.append(this.getClass().getName());
		sbuf.append(", ");
		sbuf.append("rect = (");
		sbuf.append(this.getX());
		sbuf.append(", ");
		sbuf.append(this.getY());
		sbuf.append(", ");
		sbuf.append(this.getWidth());
		sbuf.append(", ");
		sbuf.append(this.getHeight());
		sbuf.append("), ");
		sbuf.append("lightCell");
		sbuf.append(" = ");
		sbuf.append(this.cells != null ? this.cells.size() : 0);
		sbuf.append(", ");
		
		sbuf.append("focusable");
		sbuf.append(" = ");
		sbuf.append(this.focusableCells != null ? this.focusableCells.size() : 0);
		sbuf.append("]");
		
		return sbuf.toString();
	}

	private Widget getCell(int index){
		if(index < 0){
			return null;
		}
		
		if(focusableCells.size() > index){
			return (Widget)focusableCells.elementAt(index);
		}

		return null;
	}
	
	private int indexOfCell(Widget cell){
		if(cell == null){
			return -1;
		}
		
		for(int q=0; q<focusableCells.size(); q++){
			if(focusableCells.elementAt(q) == cell){
				return q;
			}
		}
		
		return -1;
	}
	
	/**
	 * position is the count before the add, so it equals the new index only when the widget was
	 * not already present; a re-added widget is moved to the end.
	 */
	final void addFocusableCell(Widget cell) {
		cell.position = focusableCells.size();
		cell.setParent(this);
		focusableCells.removeElement(cell);
		focusableCells.addElement(cell);

	}
	
	final void removeFocusableCell(Widget cell){
		focusableCells.removeElement(cell);
	}
	
	public final void addCell(Widget cell, CellListener2 listener){
		cell.setHandler(listener);
		addCellToList(cell);
	}

	/**
	 * Re-adding a widget moves it to the end instead of duplicating it. Focusable widgets are also
	 * appended to focusableCells, so a widget's index can differ between the two vectors.
	 */
	public final void addCellToList(Widget c) {
		c.setParent(this);
		cells.removeElement(c);
		cells.addElement(c);
		if(c.isFocusable()){
			addFocusableCell(c);
		}
	}
	
	public final void setFocusIndex(int i){
		focusIndex = i;
	}
	
	/**
	 * focusState and focusGranted are updated on every call, but the width is set and onShow runs
	 * only the first time.
	 */
	final void init(int direction, boolean cyclic){
		this.focusState = direction;
		this.focusGranted = cyclic;
		
		if(initialized){
			return;
		}
		
		this.initialized = true;
		this.setWidth(DisplayManager.getInstance().getWidth());
		onShow();
	}

	/**
	 * Tells whether this cell is painted through the cached image.
	 */
	public boolean usesCachedImage() {
		// With no owner, the global touch flag decides instead of the list's scrollability.
		if(this.owner != null){
			return owner.isScrollable();
		}
		return AppConfig.touchEnabled;
	}
	
	final void paint(Graphics2 g, Cell cell,
			ListCellCache cache, int anchorNumber) {
		if (this.firstPaint) {
			this.firstPaint = false;
		}
		
		// In cached mode the row is rendered into an offscreen image of its own size, filled with
		// the owner's background colour; later paints only blit that image until the cache
		// releases it.
		if(usesCachedImage()){
			if(cache.hasCachedImage()){
				g.drawImage(cache.getCachedImage(), getX(), getY());
				return;
			}
			
			//Enable to render to a cache buffer
			try{
				int imageWidth = this.getWidth();
				int imageHeight = this.getHeight();
				int styleColor = this.owner.getStyle().getBackgroundColor();
				
				Image2 cachedImage;
				if((cachedImage = cache.getOrCreateImage(imageWidth, imageHeight, styleColor)) != null){
					Graphics2 ig = cachedImage.getGraphics();
					// skipTranslation is false here, so the origin shifts and children positioned
					// in row coordinates land at the image's top-left corner.
					paintCells(ig, cell, anchorNumber, false);
					g.drawImage(cachedImage, getX(), getY());
					return;
				}
			} catch(OutOfMemoryError er){
				AppConfig.getDisplay().onOutOfMemory(new StringBuffer().append(this).append(":paintImpl").toString(), er);
			} catch(Exception e){
				
			}
		}
		
		//Compatibility path
		if(cache.hasCachedImage()){
			// Reached when caching is off or no image could be made; any leftover image goes back
			// to the pool before painting straight onto g.
			cache.releaseImage();
		}
		
		paintCells(g, cell, anchorNumber, true);
	}
	
	private void paintCells(Graphics2 g, Cell cell, int anchorNumber, boolean skipTranslation){
		//Reset origin
		if(!skipTranslation){
			g.translate(-getX(), -getY());
		}
		
		paintForeground(g, cell, anchorNumber, paintingActive);
		// Hidden widgets are skipped; with no widgets at all, the component's own paintContents
		// runs instead.
		if (this.cells.size() > 0) {
			int l2 = this.cells.size();
			Widget c;
			for (int r = 0; r < l2; r++) {
				c = (Widget) this.cells.elementAt(r);
				if(!c.isShown()){
					continue;
				}
				c.onEvent(g);
			}
		}
		else {
			paintContents(g);
		}
		
		paintBackground(g, cell, anchorNumber, paintingActive);
		
		//Restore origin
		if(!skipTranslation){
			g.translate(getX(), getY());
		}
	}

	final boolean handleKey(ListCellCache cache, int keyCode){
		// Returns false when the key was consumed (a selection or a focus move) and true to let
		// the caller handle it; with no focusable widgets nothing is consumed.
		if(focusableCells.size() <= 0) return true;
		
		// The start widget comes from cache.focusIndex. When that is out of range it falls back to
		// lastFocusIndex, then to focusIndex, and the choice is written back to the cache.
		int cacheIndex = cache.focusIndex;
		if(cacheIndex < 0 || cacheIndex >= focusableCells.size()){
			if(lastFocusIndex >= 0 && lastFocusIndex < focusableCells.size()){
				cacheIndex = lastFocusIndex;
			}
			else if(focusIndex >= 0 && focusIndex < focusableCells.size()){
				cacheIndex = focusIndex;
			}
			
			cache.focusIndex = cacheIndex;
		}
		
		Widget cell = getCell(cacheIndex);
		
		// If the start widget is missing or hidden, focusIndex is tried, then the first shown
		// focusable widget; if none is found the key is not consumed.
		if(cell == null || !cell.isShown()){
			cell = null;
			if(focusIndex >= 0 && focusIndex < focusableCells.size()){
				cell = (Widget)focusableCells.elementAt(focusIndex);
				if(!cell.isShown()){
					cell = null;
				}
			}
			
			if(cell == null){
				for(int k=0; k<focusableCells.size(); k++){
					Widget _cell = (Widget)focusableCells.elementAt(k);
					if(_cell.isShown()){
						cell = _cell;
						break;
					}
				}
			}
			
			if(cell == null){
				return true;
			}
		}
		
		Widget rc = null; boolean gc = false;
		Widget destCell = null;
		int destinationCellIndex = -1;
		
		// 1 up, 2 left, 5 right, 6 down, 8 select
		switch (keyCode) {
		
		case 2: {
			gc = cell.isLeftSet();
			if(gc){
				rc = cell.getLeft();
			}
			break;
		}
		case 5: {
			gc = cell.isRightSet();
			if(gc){
				rc = cell.getRight();
			}
			break;
		}
		case 1: {
			gc = cell.isUpSet();
			if(gc){
				rc = cell.getUp();
			}
			break;
		}
		case 6: {
			gc = cell.isDownSet();
			if(gc){
				rc = cell.getDown();
			}
			break;
		}
		case 8: {
			setCurrent(cell);
			cell.performAction();
			return false;
		}
		default:
			return true;
		}

		//Recalculate relative
		if(rc != null){
			// An explicit neighbour that is inactive, not focusable or hidden is discarded, so the
			// geometric search below runs instead.
			if(!rc.isActive() || !rc.isFocusable() || !rc.isShown()){
				gc = false;
				rc = null;
			}
		}
		
		//Re-calculate
		if(!gc){
			// Geometric search: left and right consider widgets whose y is within 10 pixels of the
			// current one and take the nearest on that side; up and down take the nearest y above
			// or below, ignoring x. Example: current at (50,20), candidates at (10,25) and
			// (30,18), left key: both are in the row and to the left, and 30 is the larger x, so
			// (30,18) wins.
			int keyCurrX = cell.getX();
			int keyCurrY = cell.getY();
			int keyCurrTop = keyCurrY;
			int keyCurrLeft = keyCurrX;
			for (int l = 0; l < focusableCells.size(); l++) {
				Widget c2 = (Widget) focusableCells.elementAt(l);
				if(!c2.isShown()){
					continue;
				}
				if(!c2.isActive()){
					continue;
				}
				
				switch (keyCode) {
				case 2: {
					if(Math.abs(keyCurrTop - c2.getY()) < 10 && keyCurrLeft > c2.getX()){
						if(destCell == null || (destCell.getX() < c2.getX())){
							destCell = c2;
			    			destinationCellIndex = l;
						}
					}
					break;
				}
				case 5: {
					if(Math.abs(keyCurrTop - c2.getY()) < 10 && keyCurrLeft < c2.getX()){
						if(destCell == null || (destCell.getX() > c2.getX())){
							destCell = c2;
			    			destinationCellIndex = l;
						}
					}
					break;
				}
				case 1: {
					if(keyCurrTop > c2.getY()){
						if(destCell == null || (destCell.getY() < c2.getY())){
							destCell = c2;
			    			destinationCellIndex = l;
						}
					}
					break;
				}
				case 6: {
					if(keyCurrTop < c2.getY()){
						if(destCell == null || (destCell.getY() > c2.getY())){
							destCell = c2;
			    			destinationCellIndex = l;
						}
					}
					break;
				}
				default:
					break;
				}
			}
		} else {
			if(rc != null){
				destCell = rc;
				// indexOfCell yields -1 when the neighbour is not in focusableCells.
				destinationCellIndex = indexOfCell(destCell);
			}
		}
		
		// Both the cache and lastFocusIndex record the target so that later layoutCells and
		// setCurrentFocus calls pick it up.
		if(cache != null){
			if(destCell != null){
				cache.focusIndex = destinationCellIndex;
				lastFocusIndex = destinationCellIndex; 
			}
		}
		
		if (destCell != null) {
			// only the list owning the focus calls the setCurrent method
			setCurrent(destCell);
			this.owner.requestRedraw();
			return false;
		}
		return true;
	}
	
	public final void setCurrent(Actionable separator){
		// Does nothing unless the owning list is selected; otherwise it hands the actionable to
		// the form's soft-key bar if there is one.
		Form form = this.owner.getForm();
		if(!this.owner.isSelected()){
			return;
		}
		
		MenuBar softkeys = null;
		if(form != null && (softkeys = form.getSoftKeyBar()) != null){
			softkeys.setOwner(separator);	
		}
	}
	
	final void setCurrentFocus(ListCellCache cache){
		// Fills an out-of-range cache.focusIndex from lastFocusIndex, else focusIndex, else the
		// first focusable, active, shown widget; if none qualifies it returns without calling
		// setCurrent. With no focusable widgets the row itself becomes current.
		Actionable current = this;
		
		if(focusableCells.size() > 0){
			int cacheIndex = -1;

			if(cache.focusIndex < 0 || cache.focusIndex >= focusableCells.size()){
				//restore cached focus position
				if(lastFocusIndex >= 0 && lastFocusIndex < focusableCells.size()){
					cacheIndex = lastFocusIndex;
				}
				else {
					cacheIndex = focusIndex;
				}
				
				Widget rc;
				rc = getCell(cacheIndex);
				if(rc == null || !rc.isFocusable() || !rc.isActive() || !rc.isShown()){
					cacheIndex = -1;
					
					for(int k=0; k<focusableCells.size(); k++){
						Widget _cell = getCell(k);
						
						if(_cell.isFocusable() && _cell.isActive() && _cell.isShown()){
							cacheIndex = k;
							break;
						}
					}
					
					if(cacheIndex < 0 || cacheIndex >= focusableCells.size()){
						return;
					}
				}
				
				cache.focusIndex = cacheIndex;
			}
			current = getCell(cache.focusIndex);
		}
		
		setCurrent(current);
	}

	/**
	 * Finds the topmost visible and active cell located at the specified <code>x</code> and <code>y</code> 
	 * coordinates and either touches or activates it.
	 *
	 * @param x the <code>x</code>-coordinate of the space
	 * @param y the <code>y</code>-coordinate of the space
	 * @return <code>false</code> if a focusable cell was hit
	 */
	private boolean findCellAt(ListCellCache cache, Cell cell, int anchorNumber, int x, int y, boolean setTouched) {
		// Scans cells from the end, so the last-added widget wins when hits overlap; returns true
		// (not consumed) unless a focusable widget was hit.
		boolean gc = true;
		for (int r = cells.size() - 1; r >= 0; r--) {
			Widget c = (Widget) cells.elementAt(r);
			
			if(!c.isShown()){
				continue;
			}
			
			if(!c.isActive()){
				continue;
			}
			
			if (c.containsPoint(x, y)){
				if(c.isFocusable()){
					gc = false;
					int k = indexOfCell(c);
					// On press, focus moves to the hit widget and the cached image is released
					// when focus changed, so the next paint shows it. On release the action fires
					// only when the widget under the point is already the cached focus.
					if(setTouched){
						cache.focusIndex = k;
						if (lastFocusIndex != k) {
							cache.releaseImage();
						}
						lastFocusIndex = k;
					} else {
						if (cache.focusIndex == k) {
							c.performAction();
						}
					}
				}
				
				if(setTouched){
					// touchedCellIndex indexes cells, not focusableCells, and is kept for
					// handleDrag; no method here resets it.
					touchedCellIndex = r;
					c.handlePointerPressed(anchorNumber, x);
				}
				
				break;
			}		
		}
		return gc;
	}

	/**
	 * Handles a touch event for the current list.
	 *
	 * @param x the <code>x</code>-coordinate of the space
	 * @param y the <code>y</code>-coordinate of the space
	 * @return <code>false</code> if a focusable cell was hit
	 */
	final boolean handleTouch(ListCellCache cache, Cell cell, int anchorNumber, int x, int y){
		return findCellAt(cache, cell, anchorNumber, x, y, true);		
	}
	
	final boolean handleTouchRelease(ListCellCache cache, Cell cell, int anchorNumber, int x, int y){
		return findCellAt(cache, cell, anchorNumber, x, y, false);		
	}
	
	public final boolean handleDrag(ListCellCache cache, Cell cell, int anchorNumber, int x, int y){
		// Drags go to the widget last pressed even if the pointer has left it; with none recorded
		// the drag is not consumed.
		if(touchedCellIndex < 0 || touchedCellIndex >= cells.size()){
			return true;
		}
		Widget touchedCell = (Widget)cells.elementAt(touchedCellIndex);
		boolean result = touchedCell.handleEvent(cache, x);
		return result;
	}
	
	public final int getListInnerWidth(){
		ListWidget owner = this.owner;
		int width = owner.getWidth();
		// A list not yet laid out (width 0 or less) falls back to the display width; padding
		// entries 1 and 3 are then subtracted.
		if(width <= 0){
			width = DisplayManager.getInstance().getWidth();
		}
			
		return width - owner.getStyle().getPaddingAt(1) - owner.getStyle().getPaddingAt(3);
	}
	
	public final boolean isPressed2(){
		return false;
	}
	
	protected final int getScrollPosition(){
		return this.scrollPosition;
	}
	
	public final void setScrollPosition(int scrollpos){
		scrollPosition = scrollpos;
	}
	
	public final void refresh(){
		if(owner != null){
			owner.relayout();
		}
	}
}
