package unnamed;

import java.util.Vector;

/**
 * A list row built from lightweight components. lightCells holds every added component in paint
 * order; focusCells holds the focusable subset. The per-item focus position lives in
 * ItemLayout.focusIndex, and currentIndex remembers the last focus in this cell.
 */
public abstract class BaseListCell extends Container implements Scrollable
{
	private Vector focusCells = new Vector();
	private Vector lightCells = new Vector();
	protected ItemList owner;
	private boolean enabled = true;
	private boolean initialized = false;
	private boolean firstPaint = true;
	private boolean drawSelected = false;
	private Vector paintCells = new Vector();
	private Vector updateCells = new Vector();
	private int anchorIndex = -1;
	private int defaultIndex = 0;
	private int currentIndex = -1;
	private int hitIndex = -1;
	int positionIndex = -1;
	boolean reversed = false;
	
	public BaseListCell(ItemList owner)
	{
		this.owner = owner;
		setFocusable(true);
		setVisible(false);
		setEnabled(false);
		setStyle(AppConfig.selectLabel);
	}
	
	/**
	 * Focus flags are refreshed on every call, even when a cached image exists, because the
	 * selected and focused state can differ from the last call. Light cells are bound only when no
	 * cached image will be drawn.
	 */
	final void prepareCells(ItemLayout cache, BaseListItemModel item, int index, boolean selected)
	{
		drawSelected = selected;
		onPrepare(item, index, selected);
		
		//selected, focused는 이전과 다를 수 있으므로, layout없이 항상 새로 갱신한다.
		//set current focus.
		if(drawSelected)
		{
			// The fallbacks are resolved in order: defaultIndex, then currentIndex, then the
			// cache's focusIndex. For example, with 3 focus cells, defaultIndex 1, currentIndex -1
			// and focusIndex 5, the focus becomes 1.
			if( (defaultIndex < 0) || (defaultIndex >= focusCells.size()) ) defaultIndex = 0;
			if( (currentIndex < 0) || (currentIndex >= focusCells.size()) ) currentIndex = defaultIndex;
			
			int focus = cache.focusIndex;
			if( (focus < 0) || (focus >= focusCells.size()) ) focus = currentIndex;
			
			currentIndex = focus;
			
			Widget cell;
			for(int i=0; i<focusCells.size(); i++) {
				cell = (Widget)focusCells.elementAt(i);
				
				cell.setCurrent( (focus == i)? true : false);
			}
		}
		else { //선택되지 않은 item의 focus는 모두 해제한다.
			Widget cell;
			for(int i=0; i<focusCells.size(); i++) {
				cell = (Widget)focusCells.elementAt(i);
				
				cell.setCurrent(false);
			}
		}
		// A cached image will be drawn as is, so the components need no rebinding.
		if(canPaint() && (cache.image != null) ) return;
		// With no light cells, paintCells and updateCells keep their previous contents.
		if( lightCells.size() <= 0) return;
		
		//이미지가 없을 때만 light cell component를 bind한다.
		paintCells.removeAllElements();
		updateCells.removeAllElements();
		
		// 1. reset properties
		cache.busy = true;
		try {
			for(int i=0; i< lightCells.size(); i++) {
				Widget c = (Widget)lightCells.elementAt(i);
				if(!c.isActive()) continue;
				
				c.prepare(selected);
				
				CellState ctx = c.getState();
				// Locked cells are skipped entirely: they are neither queued nor bound.
				if( (ctx != null) && (ctx.isLocked()) ) continue;
				
				// Paintable cells are deactivated in finishCells. Lightweight cells are activated
				// there and get their listener call then. All other cells are bound right here.
				if(c.isPaintable()) updateCells.addElement(c);
				//populate cell.
				if(c.isLightweight()) paintCells.addElement(c);
				else {
					ComponentListener l = c.getListener();
					if(l != null) l.onEvent(c, item, index, selected);
					else c.bind((Object)null, false);
				}
			}
		}
		finally {
			cache.busy = false;
		}
	}
	
	/**
	 * The controller calls this after getItemExtent. Activation runs before deactivation, so a
	 * cell in both lists ends up deactivated.
	 */
	final void finishCells(BaseListItemModel item, int index, boolean selected)
	{
		if(paintCells.isEmpty() && updateCells.isEmpty()) return;
		
		for(int i=0; i< paintCells.size(); i++) {
			Widget c = (Widget)paintCells.elementAt(i);

			c.activate();

			ComponentListener l = c.getListener();
			if(l != null) l.onEvent(c, item, index, selected);
		}
		
		for(int i=0; i< updateCells.size(); i++) {
			Widget c = (Widget)updateCells.elementAt(i);

			c.deactivate();
		}
	}
	
	public abstract void onPrepare(BaseListItemModel item, int index, boolean selected);
	
	public void onPostDraw(Graphics2 g, BaseListItemModel item, int index, boolean selected)
	{
	}
	
	public void onDraw(Graphics2 g, BaseListItemModel item, int index, boolean selected)
	{
	}
	
	/**
	 * cell 초기화 시에 한번 호출된다. 
	 */
	protected void onInit()
	{
	}
	
	/**
	 * item의 크기를 반환한다.
	 * 
	 * @param item 할당할  {@link BaseListItemModel}
	 * @return item의 크기. 기본값은 0.
	 */
	public int getItemExtent(BaseListItemModel item)
	{
		return 0;
	}
	
	/**
	 * The cache takes this cell's lightCells as its contexts.
	 */
	final void bindLightCells(ItemLayout cache)
	{
		if(cache != null) cache.setContexts(lightCells);
	}
	
	/**
	 * 특정 cell context에 cell을 결속한다. 
	 * @param cache {@link ItemLayout}
	 */
	final void attachCellCache(ItemLayout cache)
	{
		if(cache == null) return;
		
		Vector cells = lightCells;
		ItemLayout context = cache;
		if( (context.contexts == null) || (cells == null) || (cells.size() <= 0)) return;
		// On a size mismatch the contexts are rebuilt from the cells and then bound. The loop is
		// bounded by both sizes.
		if(context.contexts.size() != cells.size())
		{
			Logger.log("ListCellCache", "attachCellCache error " +
					": CellContext and Widget size is different. " +
					context.contexts.size() + " != " + cells.size() 
					+ " list = "+context.contexts + ", " + cells);
			context.setContexts(cells);
		}
		
		for(int i=0; (i < cells.size()) && (i < context.contexts.size()); i++) {
			Widget c = (Widget)cells.elementAt(i);
			CellState ctx = (CellState)context.contexts.elementAt(i);

			c.bind(ctx, false);
		}
	}

	/**
	 * BIND가 끝난후, component의 context를 저장한다.
	 * 
	 * @param cache {@link ItemLayout}
	 */
	final void saveCellCache(ItemLayout cache)
	{
		if(cache == null) return;
		
		Vector cells = lightCells;
		ItemLayout context = cache;
		if( (context.contexts == null) || (cells == null) || (cells.size() <= 0)) return;
		if(context.contexts.size() != cells.size())
		{
			Logger.log("ListCellCache", "saveCellCache error " +
					": CellContext and Widget size is different. " +
					context.contexts.size() + " != " + cells.size() 
					+ " list = "+context.contexts + ", " + cells);
			context.setContexts(cells);
		}

		// saved is set before the copy loop runs.
		context.saved = true;
		for(int i=0, size = cells.size(); (i < size) && (i < context.contexts.size()); i++) {
			Widget c = (Widget)cells.elementAt(i);
			CellState ctx = (CellState)context.contexts.elementAt(i);
			
			c.save(ctx);
		}
	}

	// ================================
	// #.3. Common
	// ================================

	public boolean isEnabled()
	{
		return enabled;
	}
	
	/**
	 * Does nothing without an owner.
	 */
	public final void invalidate()
	{
		if(owner == null) return;
		
		owner.onActivate();
	}
	
	public final ItemList getOwner()
	{
		return owner;
	}
	
	public String toString()
	{
		return "[BaseListCell : "+getClass().getName()
			+ ", rect = ("+getX()+", "+getY()+", "+getWidth()+", "+getHeight()+")"
			+ ", lightCell = "+((lightCells != null)? lightCells.size() : 0)
			+ ", focusable = "+((focusCells != null)? focusCells.size() : 0) + "]";
	}
	
	// ================================
	// #. Focus
	// ================================
	private Widget getFocusCell(int index)
	{
		if(index < 0) return null;
		if(focusCells.size() <= index) return null;
		
		return (Widget)focusCells.elementAt(index);
	}
	
	private int indexOfFocusCell(Widget comp)
	{
		if(comp == null) return -1;
		
		for(int i=0; i<focusCells.size(); i++) {
			if(focusCells.elementAt(i) == comp) return i;
		}
		return -1;
	}
	
	final void addFocusCell(Widget comp)
	{
		// Removing before adding keeps each component listed at most once and moves a re-added one
		// to the end.
		comp.setOwner(this);
		
		focusCells.removeElement(comp);
		comp.index = focusCells.size();
		focusCells.addElement(comp);
	}
	
	final void removeFocusCell(Widget comp)
	{
		focusCells.removeElement(comp);
	}

	/**
	 * cell에 {@link Widget}을 추가하고 listener를 결속한다.
	 * @param comp Component to add.
	 * @param l 결속할 listener.{@link ComponentListener}
	 */
	public final void addCellWithListener(Widget comp, ComponentListener l)
	{
		comp.setListener(l);
		addLightCell(comp);
	}
	
	/**
	 * cell에 {@link Widget}을 추가한다.
	 * @param comp {@link Widget}
	 */
	public final void addLightCell(Widget comp)
	{
		comp.setOwner(this);
		
		// As with focusCells, a component re-added here moves to the end of the paint order.
		lightCells.removeElement(comp);
		lightCells.addElement(comp);

		//add focusable component.
		if(comp.isFocusable()) addFocusCell(comp);
	}
	
	/**
	 * Focusable cell의 기본 선택 셀을 두번째 셀(1)로 지정한다.
	 * 
	 * <p>기본 값은 첫번째 셀. (0)
	 */
	public final void selectFirst(int flag)
	{
		defaultIndex = 1;
	}
	
	/**
	 * cell의 위치를 설정하고, 최초 호출시에 width를 맞추어 layout한다.
	 * @param positionIndex 전체 로우중, 현재 로우의 Index
	 * @param reverse reversed 여부
	 */
	final void initialize(int positionIndex, boolean reverse)
	{
		this.positionIndex = positionIndex;
		this.reversed = reverse;
		if(initialized) return;
		
		initialized = true;
		setWidth(AppController.getInstance().getWidth());
		relayout();
		onInit();
	}
	
	/**
	 * Decides whether paintCell may draw through the offscreen image cache.
	 */
	public boolean canPaint()
	{
		if(owner != null) return owner.isEnabled();
		
		return AppConfig.useStandardFonts;
	}
	
	/**
	 * Cell의 내용을 Graphics에 맞게 Paint한다.
	 * 
	 * <p>기본적으로 {@link Widget}들을 순서대로 그리나, 필요시 스크립트에서 더 구체적으로 그릴 수 있다.
	 * @param g
	 */
	final void paintCell(Graphics2 g, BaseListItemModel item, ItemLayout cache, int index)
	{
		if(firstPaint) {
			firstPaint = false;
		}
		// With no light cells the cell is laid out on every paint.
		if(lightCells.size() <= 0) layout(g);
		
		if(!canPaint()) {
			cache.clearImage(); //can't use cache.
			paintContent(g, item, index, true);
		}
		else {
			if(cache.image != null) g.drawImage(cache.image, getX(), getY());
			else {
				try {
					int w = getWidth();
					int h = getHeight();
					
					cache.image = Image2.createEmpty(w, h, owner.getTheme().getDepth());
					paintContent(cache.image.getGraphics(), item, index, false);
					g.drawImage(cache.image, getX(), getY());
				}
				catch(OutOfMemoryError e) {
					Logger.logTagged("BaseListCell", "Cell paintImpl error : OutOfMemory");
					
					cache.clearImage(); //can't use cache.
					paintContent(g, item, index, true);
				}
				catch(Exception e) {
					Logger.logTagged("BaseListCell", "Cell paintImpl error : Exception : "+e);

					cache.clearImage(); //can't use cache.
					paintContent(g, item, index, true);
				}
			}
		}
	}
	
	/**
	 * cell의 content를 paint한다.
	 * @param g
	 * @param item
	 * @param index
	 * @param forward false이면 cell 좌표로 translate하여 그린다.
	 */
	private void paintContent(Graphics2 g, BaseListItemModel item, int index, boolean forward)
	{
		// Image content is drawn at the image origin. The translation is undone at the end, so g
		// returns to the caller unchanged.
		if(!forward) g.translate(-getX(), -getY());
		
		onDraw(g, item, index, drawSelected);
		
		if(lightCells.size() > 0)
		{
			for(int i=0; i< lightCells.size(); i++) {
				Widget c = (Widget)lightCells.elementAt(i);
				if(!c.isActive()) continue;
				c.paint(g);
			}
		}
		else paint(g);
		
		onPostDraw(g, item, index, drawSelected);

		if(!forward) g.translate(getX(), getY());
	}
	
	/**
	 * Returns false when the direction was consumed. dir 8 selects the current cell; dirs 1, 2, 5
	 * and 6 move the focus; any other value returns true.
	 */
	final boolean navigate(ItemLayout cache, int dir)
	{
		if(focusCells.size() <= 0) return true;
		
		int focus = cache.focusIndex;
		// Only currentIndex and defaultIndex are tried here. If neither is in range, focusIndex
		// keeps its old value and the active-cell search below takes over.
		if( (focus < 0) || (focus >= focusCells.size()) ) { //finds default focus.
			if( (currentIndex >= 0) && (currentIndex < focusCells.size()) ) focus = currentIndex;
			else if( (defaultIndex >= 0) && (defaultIndex < focusCells.size()) ) focus = defaultIndex;
			cache.focusIndex = focus;
		}
		Widget current = getFocusCell(focus);
		
		//current cell이 활성화되어 있지 않으면, 활성화된 다른 cell을 찾는다.
		if( (current == null) || (!current.isActive()) )
		{
			current = null;
			if( (defaultIndex >= 0) && (defaultIndex < focusCells.size()) )
			{
				Widget c = (Widget)focusCells.elementAt(defaultIndex);
				if(c.isActive()) current = c;
			}
			if(current == null) {
				for(int i=0; i< focusCells.size(); i++)
				{
					Widget c = (Widget)focusCells.elementAt(i);
					if(c.isActive()) {
						current = c;
						break;
					}
				}
				// No active focus cell means the key is not consumed.
				if(current == null) return true;
			}
		}

		Widget c = null;
		switch(dir)
		{
		case 8:
			dispatchEvent(current);
			current.select();
			return false;
		case 2: //hor only
		case 5: //hor only
		case 1:
		case 6:
			c = findNextFocus(dir, cache, current);
			break;
		}
		
		if(c != null) {
			dispatchEvent(c);
			cache.clearImage();
			owner.requestRepaint();
			return false;
		}
		return true;
	}
	
	/**
	 * 지정된 방향의 다음 focus cell을 찾는다.
	 * 연결된 cell이 없으면, 좌표를 기준으로 가장 가까운 cell을 찾는다.
	 */
	private Widget findNextFocus(int dir, ItemLayout cache, Widget current)
	{
		if( (focusCells.size() <= 0) || (current == null) ) return null;
		
		int index = -1;
		Widget next = null;
		boolean linked = false;
		switch(dir)
		{
		case 1:
			if(current.hasUpFocus()) {
				linked = true;
				next = current.getUpFocus();
			}
			break;
		case 2:
			if(current.hasLeftFocus()) {
				linked = true;
				next = current.getLeftFocus();
			}
			break;
		case 5:
			if(current.hasRightFocus()) {
				linked = true;
				next = current.getRightFocus();
			}
			break;
		case 6:
			if(current.hasDownFocus()) {
				linked = true;
				next = current.getDownFocus();
			}
			break;
		}
		// A linked target that is hidden or unfocusable falls back to the coordinate search. A
		// link that yields null ends the search with no move.
		if( (next != null) && (!next.isVisible() || !next.isFocusable()) ) {
			linked = false;
			next = null;
		}
		
		if(!linked) {
			int x = current.getX();
			int y = current.getY();
			for(int i=0; i<focusCells.size(); i++) {
				Widget c = (Widget)focusCells.elementAt(i);
				if( (!c.isActive()) || (!c.isVisible()) ) continue;
				
				switch(dir)
				{
				case 1:
					// Up keeps the lowest cell above the current one; down keeps the highest cell
					// below it. Left and right need a y difference under 10 and keep the nearest
					// x.
					if( (y > c.getY()) && ((next == null) || (next.getY() < c.getY())) ) {
						next = c;
						index = i;
					}
					break;
				case 2: //same row only
					if( (Math.abs(y - c.getY()) < 10) && (x > c.getX())
							&& ((next == null) || (next.getX() < c.getX())) ) {
						next = c;
						index = i;
					}
					break;
				case 5: //same row only
					if( (Math.abs(y - c.getY()) < 10) && (x < c.getX())
							&& ((next == null) || (next.getX() > c.getX())) ) {
						next = c;
						index = i;
					}
					break;
				case 6:
					if( (y < c.getY()) && ((next == null) || (next.getY() > c.getY())) ) {
						next = c;
						index = i;
					}
					break;
				}
			}
		}
		else if(next != null) index = indexOfFocusCell(next);
		
		if( (cache != null) && (next != null) ) {
			cache.focusIndex = index;
			currentIndex = index;
		}
		return next;
	}
	
	/**
	 * 이벤트를 전파한다.
	 * command event는 최상위 Screen의 commandBar로 설정된다.
	 * @param to 이벤트를 상속/받을 {@link Scrollable}
	 */
	public final void dispatchEvent(Scrollable to)
	{
		// Does nothing while the owner is not visible on screen; otherwise it sets the command
		// bar's current target. owner must not be null.
		BaseScreen screen = owner.getParentScreen();
		
		if( !owner.isVisibleOnScreen() ) return;
		
		MenuBar comBar;
		if( (screen != null) && ((comBar = screen.getCommandBar()) != null) )
		{
			//menu bar의 current를 직접 set한다.
			comBar.setCurrent(to);
		}
	}
	
	/**
	 * {@link Scrollable}을 진입시에 HOST 컴포넌트가 다른 상위 {@link Scrollable}로 이벤트를 넘기지 않도록
	 * 하기 위해서 사용한다.
	 * <p> Call when {@link Scrollable} enter.
	 * - default focused component can be one of the component's focusCells or the cell itself.
	 * @param cache {@link ItemLayout}
	 */
	final void focusDefault(ItemLayout cache)
	{
		// With no focus cells the cell itself receives the event. If the stored index is out of
		// range and no cell is both focusable and visible, nothing is dispatched.
		Scrollable scrollable = this;

		//reset index if index is out of range.
		if(focusCells.size() > 0) {
			if( (cache.focusIndex < 0) || (cache.focusIndex >= focusCells.size()) )
			{
				//select previous focus, or select default focus.
				int index;
				if( (currentIndex >= 0) && (currentIndex < focusCells.size()) ) index = currentIndex;
				else index = defaultIndex;
				
				//focus 가능한 셀 중에, index에 해당하는 셀의 화면 표시 가능 여부를 체크한다.
				Widget cell = getFocusCell(index); //default focus
				if( (cell == null) || (!cell.isFocusable()) || (!cell.isVisible()) ) {
					index = -1;
					//하위 cell이 가시상태 여부에 따라 focus 지정에 실패할 수 있으므로, 모든 focusCells를 체크한다.
					for(int i=0; i<focusCells.size(); i++) {
						cell = getFocusCell(i);
						if(cell.isFocusable() && cell.isVisible()) {
							index = i;
							break;
						}
					}
					if( (index < 0) || (index >= focusCells.size()) ) return;
				}
				cache.focusIndex = index;
			}
			scrollable = (Scrollable)getFocusCell(cache.focusIndex);
		}
		dispatchEvent(scrollable);
	}
	
	/**
	 * Cell내에서 {@link Widget}를 찾아 touchDown/touchUp을 전달한다.
	 * @param x The x coord.
	 * @param y The y coord.
	 * @param down true if touch down, otherwise touch up.
	 * @return False if the event is consumed.
	 */
	private boolean dispatchTouch(ItemLayout cache, BaseListItemModel item, int index, int x, int y, boolean down)
	{
		// 1. search Widget
		// 2. deliver touch event & return;
		int count = 0;
		// Later-added cells are drawn on top, so they are tested first. Only the first cell that
		// contains the point gets the event.
		for(int i= lightCells.size()-1; i>=0; i--) //뒤에 추가된 cell부터 검사한다.
		{
			Widget c = (Widget)lightCells.elementAt(i);
			if( (!c.isActive()) || (!c.isVisible()) ) continue;
			
			if(c.contains(x, y))
			{
				boolean altHandling = true;
				// Only a focusable hit consumes the event. A non-focusable hit still gets
				// handlePointer on touch down, but the method returns true.
				if(c.isFocusable())
				{
					altHandling = false;
					int focus = indexOfFocusCell(c);
					if(down)
					{
						//temporary change current.
						cache.focusIndex = focus;
						// Changing the focus clears the cached image so the next paint redraws the
						// highlight.
						if(currentIndex != focus) cache.clearImage();
						currentIndex = focus;
					}
					else
					{
						// select fires only when touch down and touch up hit the same focus cell.
						if(cache.focusIndex == focus) c.select(); //cell의 이벤트를 발생시킴.
					}
				}
				
				if(down)
				{
					// hitIndex is an index into lightCells; dispatchKey uses it.
					hitIndex = i;
					c.handlePointer(index, x);
				}
				return altHandling;
			}
		}
		return true;
	}
	
	/**
	 * 화면에 보여지는 Cell에 따라, 터치 이벤트를 전송한다.
	 * @param x The x coord of the drop.
	 * @param y The y coord of the drop.
	 * @return false if the event is consumed.
	 */
	final boolean touchDown(ItemLayout cache, BaseListItemModel item, int index, int x, int y)
	{
		return dispatchTouch(cache, item, index, x, y, true);
	}
	
	final boolean touchUp(ItemLayout cache, BaseListItemModel item, int index, int x, int y)
	{
		return dispatchTouch(cache, item, index, x, y, false);
	}
	
	/**
	 * key event dispatch for item view.
	 * 마지막으로 터치된 cell로 전달한다.
	 * @return false if the event is consumed.
	 */
	public final boolean dispatchKey(ItemLayout cache, BaseListItemModel item, int index, int x, int y)
	{
		// Keys go to the cell last hit by touch down. Returns true when there is none.
		if( (hitIndex >= 0) && (hitIndex < lightCells.size()) )
		{
			Widget c = (Widget)lightCells.elementAt(hitIndex);
			return c.handleKey(cache, x);
		}
		return true;
	}
	
	/**
	 * 셀의 표시 가능한 Width 사이즈를 리턴한다.
	 * <p> 셀의 lightcell(button)등의 크기등을 얻기 위해서 사용한다.
	 * @return
	 */
	public final int getAvailableWidth()
	{
		// Falls back to the screen width when the viewport reports 0 or less, then subtracts theme
		// paddings 1 and 3. For example, 480 - 8 - 8 = 464.
		ItemList container = owner;
		int width = container.getViewportWidth();
		if(width <= 0) width = AppController.getInstance().getWidth();
		
		return width
			- container.getTheme().getPadding(1)
			- container.getTheme().getPadding(3);
	}
	
	/**
	 * 셀에서 navigation을 계속 가능하게 할 것인지 여부를 나타낸다.
	 * @return boolean
	 */
	public final boolean isLoopable() {
		return false;
	}
	
	protected final int getAnchorIndex() {
		return anchorIndex;
	}
	
	public final void setAnchorIndex(int index) {
		anchorIndex = index;
	}
}
