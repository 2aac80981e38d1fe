/*
 * Horizontal, scrollable strip of sticker tab buttons that reports tab choices to listeners.
 * addItem only stores a StickerTabItem; requestLayout then places each stored item in a 53 by 38
 * slot, links focus neighbours in a ring, adds the items as children and records the content
 * width. Selection focuses and presses one item and marks it alone as selected. TabIconRenderer
 * paints each item's tab image, and a shared NewBadgeRenderer draws badges.
 */
package unnamed;

import java.util.Vector;

public final class StickerTabBar extends Container {
	private int spacing = 18;
	Vector items;
	private int contentWidth;

	private EventListenerList listeners;
	private TabIconRenderer focusRenderer;
	private NewBadgeRenderer badgeRenderer;
	
	/**
	 * Indexed by TabIconRenderer: 0 normal, 1 focused, 2 selected, 3 focused and selected.
	 */
	Image2[] tabIcons = new Image2[4];
	
	public StickerTabBar() {
		super(new ScaleLayout());
		items = new Vector();
		contentWidth = 0;
		listeners = new EventListenerList();
		
		focusRenderer = new TabIconRenderer(this);
		badgeRenderer = new NewBadgeRenderer(this);
				
		tabIcons[0] = CommonUtils.loadImage("/img/img_sticker_tap_normal.png", false);
		tabIcons[1] = CommonUtils.loadImage("/img/img_sticker_tap_focus.png", false);
		tabIcons[2] = CommonUtils.loadImage("/img/img_sticker_tap_select.png", false);
		tabIcons[3] = CommonUtils.loadImage("/img/img_sticker_tap_focus_select.png", false);
		
		// Runs after items is created, since requestLayout walks it; with no items yet nothing is
		// placed.
		requestLayout();
		getLayout().layoutContainer(this);

		setValidated(true);
		setScrollableX(true);
	}

	public final void addListener(EventListener listener) {
		listeners.addListener(listener);
	}
	
	public final void removeListener(EventListener listener) {
		listeners.removeListener(listener);
	}
	
	public final void postSelectEvent(int selectedIndex) {
		listeners.notifyListeners(new ActionEvent(this, selectedIndex));
	}

	public final int getItemCount() {
		return items.size();
	}
	
	public final void setItemBadge(int index, int count) {
		Button item = getItem(index);
		
		// The one renderer is shared, so this count applies to every item already given it as post
		// listener.
		badgeRenderer.count = count;		
		item.setPostListener(badgeRenderer);
		item.repaint();
	}
	
	public final Button getItem(int index) {
		if (index < 0 || index >= items.size()) {
			return null;
		}
		return (Button)items.elementAt(index);
	}
	
	public final void addItem(final Image2 left, final Image2 center,
			final Image2 right) {
		Button item = new StickerTabItem(this, left, right, center, null, -1, -1);		
		item.setPreListener(focusRenderer);
		item.setPressOnNext();
		// The item is not placed or shown until requestLayout runs again.
		items.addElement(item);
	}
	
	public final void selectItem(int index) {
		Button item;
		
		if ((item = getItem(index)) != null) {
			//show pressed state
			item.requestFocus();
			item.setPressed(true);

			for (int i = 0; i < items.size(); ++i) {
				item = getItem(i);
				if (i != index) {
					item.setSelectedState(false);
				} else {
					item.setSelectedState(true);
				}
			}
		}
	}
	
	public final void selectAndNotify(int selectedIndex) {
		selectItem(selectedIndex);
		postSelectEvent(selectedIndex);
	}		
	
	public final void requestLayout() {
		removeAll();
		
		contentWidth = 0;
		
		int left = 0;
		// Spacing shrinks from 18 to 9 once there are more than three items.
		if (items.size() > 3) {
			spacing = 9;
		} else {
			spacing = 18;
		}

		for (int i = 0; i < items.size(); ++i) {
			Button item = getItem(i);
			Button prev = null;
			Button next = null;
			if (i > 0) {
				prev = getItem(i - 1);
			}						
			if (i < items.size() - 1) {
				next = getItem(i + 1);
			}
			
			if (prev != null) {
				item.setLeftNeighbor(prev);
			}
			
			if (next != null) {
				item.setRightNeighbor(next);
			}
			
			WidgetUtils.setPadding(item, 0, 0, 0, 0);			
			item.setX(left);
			item.setY(0);

			item.setWidth(53);
			item.setHeight(38);
			
			left += 53 + spacing;
			
			addComponent(item);
		}
		
		if (items.size() > 0) {
			Component comp1 = getItem(0);
			Component comp2 = getItem(items.size() - 1);
			comp1.setLeftNeighbor(comp2);
			comp2.setRightNeighbor(comp1);
		}										

		// Four items at spacing 9 sit at x 0, 62, 124 and 186, so left ends at 248 and the content
		// width is 239; with no items it is -18.
		contentWidth = left - spacing;
		
		super.requestLayout();
	}
	
	public final void findScrollParent() {
		// Empties the item list but leaves added children in place until the next requestLayout
		// calls removeAll.
		items.removeAllElements();
	}

	public final int getContentWidth() {
		return contentWidth;
	}	
	
	static int indexOf(StickerTabBar owner, Button button) {
		for (int i = 0; i < owner.items.size(); ++i) {
			if (button == owner.getItem(i)) {
				return i;
			}
		}
		return -1;
	}
}
