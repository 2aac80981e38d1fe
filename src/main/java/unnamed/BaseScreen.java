/*
 * Builds a full-screen container with an optional header bar in the North region, a content panel
 * in Center and an optional command bar in South, and routes showing, hiding, key and pointer
 * input through them. Show and hide requests are posted as reserved commands 1000 and 1001 to
 * ScreenCommandHandler, which calls showScreen or hideScreen; showScreenImpl then picks the
 * focused item and updates the command bar. A static activeScreen text field is shared by every
 * instance and is changed under the BaseScreen class lock, as are the focus history and the static
 * listener list. Commands from subclasses go through sendCommandObject, which rejects the reserved
 * ids.
 */
package unnamed;

import java.util.Vector;

/*
		BaseScreen is the core full-screen model with optional header and command
		bar areas. Manages focus, command bar, layout regions, and input handling.
*/
abstract public class BaseScreen
		extends FocusManager
		implements ScreenCallbacks, ModelListener
{
	/**
	 * Reserved command ids handled by ScreenCommandHandler; sendCommandObject throws for any id
	 * from 1000 to 1003, so subclasses must use other ids.
	 */
	protected static final int DLGID_SHOWSCREEN		= 1000;
	protected static final int DLGID_HIDESCREEN		= 1001;
	protected static final int DLGID_MENUKEY		= 1002;
	protected static final int DLGID_IMESTATEKEY	= 1003;

	/**
	 * Header height in pixels, also used as the header's minimum height: 35 on touch screens, 26
	 * otherwise.
	 */
	private static		int						barHeight = AppConfig.touchScreen ? 35 : 26;

	/**
	 * Bit flags for layoutFlags, with LAYOUT_ALL equal to 3; the constructor forces LAYOUT_TITLE
	 * on whenever the header text is not empty.
	 */
	public static final int						LAYOUT_TITLE = 1;
	public static final int						LAYOUT_COMMANDS = 2;
	public static final int						LAYOUT_ALL = LAYOUT_TITLE | LAYOUT_COMMANDS;

	public static	int						defaultMode = LAYOUT_ALL;
	
	/**
	 * Text field that last took touch input, shared by all screens; onWake commits its input,
	 * unfocuses it and sets it back to null.
	 */
	private static BaseTextField	activeScreen = null;

	/**
	 * Widgets in the order of their last moveToFront call, most recent last, created on first use;
	 * onPointerPressed checks it to decide whether a touch keeps the active text field focused.
	 */
	private	Vector				focusHistory = null;
	/**
	 * Set when a child is added and cleared when a removal schedules command 1003; while it is
	 * set, that command skips committing input.
	 */
	private boolean				focusLocked = false;
	private int					layoutFlags;
	/**
	 * Item given focus on show; previousItem keeps the last one so that focus can be restored
	 * after the item is removed.
	 */
	private Widget					focusedItem = null;
	private Widget					previousItem = null;
	/**
	 * Action code from the last key translation in handleKey; the value 8 sends the key straight
	 * to the focused item.
	 */
	int						currentState = 8;
	private boolean				initialized = false;
	private boolean				firstShow = true;
	private boolean				shown = false;
	/**
	 * Cleared by showScreenImpl and set again by onHideScreen or resetAndEnable; isInputEnabled
	 * reports it.
	 */
	private boolean				inputReady = true;
	private	boolean				userInteractionEnabled = true;
	private EmptyView				headerBar = null;
	/**
	 * Center container that receives children through the add and remove overrides below; their
	 * null checks fall back to the FocusManager versions.
	 */
	private Container				contentPanel = new Container();
	private MenuBar				commandBar = null;
	/**
	 * Set by beginClose; on touch screens it makes isActiveScreenPresent true, and it lets the
	 * removal of a text field schedule command 1003.
	 */
	private boolean				closing = false;
	/**
	 * Last press position; -1 marks the press as cancelled by a drag of more than 3 pixels or by a
	 * resize, and onPointerReleased then skips direct delivery to the focused item.
	 */
	private int						pointerX = -1;
	private int						pointerY = -1;

	private static	Vector		listeners = new Vector();
	private ContextHandler	commandHandler = new ScreenCommandHandler(this);

	/**
	 * Shared task that updateCommandBar posts or cancels, depending on whether the command bar
	 * holds command 2.
	 */
	private static Runnable		backKeyTask = new FireBackKeyTask();

	public BaseScreen(int layoutFlags)
	{
		this("", layoutFlags);
	}

	/**
	 * The ScreenBody, header and content panel are added through super, because the overrides
	 * would place them inside contentPanel, which the field initializer has already set. setTitle
	 * changes nothing when LAYOUT_TITLE is off, since headerBar then stays null.
	 */
	public BaseScreen(String headerText, int layoutFlags)
	{
		Padding padding = getPadding();
		padding.setBorderColor(-1);

		// For example, new BaseScreen("Home", LAYOUT_COMMANDS) ends with layoutFlags 3 and creates
		// both bars.
		if (headerText.length() > 0) {
			layoutFlags |= LAYOUT_TITLE;
		}

		this.layoutFlags = layoutFlags;

		int flags = this.layoutFlags;

		super.addScreenItem(new ScreenBody());

		if ((flags & LAYOUT_TITLE) == LAYOUT_TITLE) {
			headerBar = new EmptyView("");
			headerBar.setMinHeight(barHeight);
			headerBar.setWidth(AppConfig.screenWidth);
			headerBar.setHeight(barHeight);
			headerBar.setFocusable(false);
			padding = headerBar.getPadding();
			padding.setAlpha(0xff);
			padding.setPadding(0, 0, 0, 0);
			padding.setMargin(0, 0, 0, 0);
			padding.setBackgroundColor(0xffffff);
			padding.setBorderColor(0x475162);
			padding.setFont(NativeHandle.create(0, 1, AppConfig.touchScreen ? 16 : 0));
			padding.setBorderWidth(4);
			padding.setPainter(new BorderPainter(this));
			super.addToRegion("North", headerBar);
		}

		if ((flags & LAYOUT_COMMANDS) == LAYOUT_COMMANDS) {
			createCommandBar();
		}

		super.addToRegion("Center", contentPanel);
		super.setContentVisible(false);
		super.setContentEnabled(true);
		super.setSelectable(false);
		contentPanel.setContentVisible(false);
		contentPanel.setContentEnabled(true);
		setTitle(headerText);
		ImageCache.clearCache();
	}
	
	public final boolean isInitialized()
	{
		return initialized;
	}

	public final void markInitialized(boolean initialized)
	{
		this.initialized = initialized;
	}

	public final void beginClose()
	{
		closing = true;
	}

	public void addComponent(LayoutItem component)
	{
		contentPanel.addComponent(component);
	}

	public void addScreenItem(Widget item)
	{
		if (contentPanel != null) {
			contentPanel.addChild(item);
		}
		else {
			super.addScreenItem(item);
		}
	}

	public void addToRegion(Object layout, Widget item)
	{
		if (contentPanel != null) {
			contentPanel.addToRegion(layout, item);
		}
		else {
			super.addToRegion(layout, item);
		}
	}

	public void removeScreenItem(Widget item)
	{
		if (contentPanel != null) {
			contentPanel.removeChild(item);
		}
		else {
			super.removeScreenItem(item);
		}
	}

	public void setContentEnabled(boolean enabled)
	{
		if (contentPanel != null) {
			contentPanel.setContentEnabled(enabled);
		}
		else {
			super.setContentEnabled(enabled);
		}
	}

	public void setContentVisible(boolean visible)
	{
		if (contentPanel != null) {
			contentPanel.setContentVisible(visible);
		}
		else {
			super.setContentVisible(visible);
		}
	}

	public Container getContentPanel()
	{
		if (contentPanel != null) {
			return contentPanel;
		}
		else {
			return super.getContentPanel();
		}
	}

	public final MenuBar getCommandBar()
	{
		return commandBar;
	}

	/**
	 * Needs LAYOUT_TITLE: without it headerBar is null and this call throws NullPointerException.
	 */
	public final int getHeaderHeight()
	{
		return headerBar.getHeight();
	}

	public final Padding getHeaderStyle()
	{
		return headerBar.getPadding();
	}

	public final void setTitle(String title)
	{
		if (headerBar == null) {
			return;
		}
		headerBar.setTitle(title);
	}

	public String describe()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("BaseScreen : ");
		sb.append(headerBar == null ? "" : headerBar.getTitle());
		return sb.toString();
	}

	public final Widget getFocusedItem()
	{
		return focusedItem;
	}

	public final Widget getPreviousItem()
	{
		return previousItem;
	}

	public final int getCurrentState()
	{
		return currentState;
	}

	/**
	 * Only marks the screen shown and posts command 1000; the screen is pushed later, when the
	 * handler runs and calls showScreen.
	 */
	public void onShowScreen()
	{
		shown = true;

		EventDispatcher.reportErrorDeferred("BaseScreen::show",
											DLGID_SHOWSCREEN, commandHandler, false);
	}

	/**
	 * Also re-enables input, then posts command 1001 so that hideScreen runs later through the
	 * handler.
	 */
	public final void onHideScreen()
	{
		shown = false;
		inputReady = true;

		EventDispatcher.reportErrorDeferred("BaseScreen:hide",
											DLGID_HIDESCREEN, commandHandler, false);
	}

	/**
	 * Commits and unfocuses the shared text field, then clears it; returns true only if one was
	 * set.
	 */
	private static boolean onWake()
	{
		synchronized (BaseScreen.class) {
			if (activeScreen == null) {
				return false;
			}

			activeScreen.commitInput();
			activeScreen.setFocused(false);
			activeScreen = null;
		}

		return true;
	}

	/**
	 * If a text field was active and the top screen has a command bar, the rest of the work is
	 * handed to a ShowImplTask through that bar's runWhenReady, and the method returns early.
	 * Otherwise the screen is pushed and registers itself as a model listener, and
	 * super.onShowScreen runs only if it became the top screen.
	 */
	final void showScreen()
	{
		boolean result = false;
		synchronized (BaseScreen.class) {
			result = onWake();
		}

		if (result) {
			BaseScreen screen = ScreenManager.getInstance().getTopScreen();
			if (screen != null && screen.commandBar != null) {
				screen.commandBar.runWhenReady(new ShowImplTask(this, screen));
				return;
			}
		}

		ScreenManager.getInstance().pushScreen(this);
		addModelListener(this);
		ImageCache.clearCache();
		shown = true;
		if (ScreenManager.getInstance().getTopScreen() == this) {
			super.onShowScreen();
		}
	}

	/**
	 * Undoes showScreen: pops the screen, removes the model listener, clears the image cache and
	 * commits any active text field.
	 */
	final void hideScreen()
	{
		shown = false;
		ScreenManager.getInstance().popScreen(this);
		removeModelListener(this);
		ImageCache.clearCache();
		onWake();
	}

	/**
	 * Does nothing unless the screen is shown. Focus falls back from previousItem to
	 * getActiveChild to createDefaultItem, and the item chosen is also remembered as previousItem.
	 */
	protected final void showScreenImpl()
	{
		inputReady = false;
		if (shown) {
			BaseScreen screen = this;
			if (focusedItem == null) {
				focusedItem = previousItem;
				if (focusedItem == null) {
					focusedItem = getActiveChild();
				}
				if (focusedItem == null) {
					focusedItem = createDefaultItem();
				}
				previousItem = focusedItem;
			}

			if (focusedItem != null) {
				// On touch screens a text field is focused here only when getDeviceType returns 2;
				// any other item is always focused.
				if (!(focusedItem instanceof BaseTextField)
						|| !AppConfig.touchScreen
							|| AppController.getInstance().getDeviceType() == 2) {
					focusedItem.setFocused(true);
				}
				if (screen.commandBar != null
						&& focusedItem instanceof Scrollable) {
					screen.commandBar.setCurrent((Scrollable)focusedItem);
				}

				// Posts command 1002 so that the text field gets menu focus once the handler runs.
				if (focusedItem instanceof BaseTextField
						&& ((BaseTextField)focusedItem).isInputEnabled()) {
					EventDispatcher.reportError("BaseScreen::onShowScreenImpl",
												DLGID_MENUKEY, screen.commandHandler);
				}
			}

			setActiveScreen(focusedItem);
			// onFirstShow gets true only on the first show after construction or after resetState.
			boolean saved = firstShow;
			firstShow = false;
			onFirstShow(saved);
			updateCommandBar();
			ScreenManager.getInstance().repaintAll();
		}
	}

	/**
	 * Does nothing when AppConfig.runtimeFlag is false. The bar is attached when it has more than
	 * one visible item or lacks command 2, and detached otherwise. Example: one visible item plus
	 * command 2 detaches the bar and posts backKeyTask, while two visible items attach it.
	 */
	final void updateCommandBar()
	{
		if (!AppConfig.runtimeFlag) {
			return;
		}

		AppContext context = AppController.getInstance().getAppContext();
		MenuBar commandBar = this.commandBar;
		if (commandBar != null
				&& (commandBar.countVisibleItems() > 1
				|| !commandBar.hasCommand(2))) {
			attachCommandBar();
		}
		else {
			detachCommandBar();
		}

		if (commandBar != null) {
			// command 2 is the back command
			if (commandBar.hasCommand(2)) {
				context.post(backKeyTask);
			}
			else {
				context.cancel(backKeyTask);
			}
		}

	}

	/**
	 * Returns the screen to its state before any show, so the next showScreenImpl picks focus
	 * again and passes true to onFirstShow.
	 */
	void resetState()
	{
		shown = false;
		onDeactivate();
		focusedItem = null;
		previousItem = null;
		firstShow = true;
	}

	public final void resetAndEnable()
	{
		super.resetAndEnable();
		inputReady = true;
	}

	public final boolean isInputEnabled()
	{
		return inputReady;
	}

	public final boolean isShown()
	{
		return shown;
	}

	public final boolean isShowingAndVisible()
	{
		return shown && isDisplayed();
	}

	/**
	 * True only when the layout asked for commands, the bar exists and the bar is a direct child
	 * right now.
	 */
	public final boolean isCommandBarAttached()
	{
		return (layoutFlags & LAYOUT_COMMANDS) == LAYOUT_COMMANDS
				&& commandBar != null
				&& hasChild(commandBar);
	}

	public final void resetCommandSelection(int index)
	{
		if (commandBar != null) {
			commandBar.setSelectedIndex(0);
		}
	}

	public final void setLeftCommandText(String text)
	{
		if (commandBar != null) {
			commandBar.setLeftLabel(text, LabelStyle.DEFAULT);
		}
	}

	public final void setRightCommandText(String text)
	{
		if (commandBar != null) {
			commandBar.setRightLabel(text, LabelStyle.DEFAULT);
		}
	}

	/**
	 * Only the first call creates the bar. When bits 2 and 4 of layoutFlags are both set it calls
	 * resetDefault, otherwise clearExtra. The bar is attached at once unless getPlatformType
	 * returns 3, and the new bar is moved to the end of focusHistory.
	 */
	public final void createCommandBar()
	{
		if (commandBar == null) {
			commandBar = new MenuBar();
			BaseScreen screen = this;
			if ((layoutFlags & 6) == 6) {
				screen.commandBar.resetDefault();
			}
			else {
				screen.commandBar.clearExtra();
			}
			
			if (AppController.getInstance().getPlatformType() != 3) {
				screen.attachCommandBar();
			}
			moveToFront(commandBar);
		}
	}

	/**
	 * Adds the bar to the South region of FocusManager itself, not of contentPanel, and lays out
	 * again only if the bar was not already a child.
	 */
	public final void attachCommandBar()
	{
		if (commandBar != null && !super.hasChild(commandBar)) {
			super.addToRegion("South", commandBar);
			refreshLayout();
			commandBar.setVisible(true);
		}
	}

	/**
	 * Always hides the bar, but lays out again only when the bar was actually removed.
	 */
	public final void detachCommandBar()
	{
		if (commandBar != null) {
			if (super.hasChild(commandBar)) {
				super.removeScreenItem(commandBar);
				refreshLayout();
			}

			commandBar.setVisible(false);
		}
	}

	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		sb.append(describe());
		sb.append(" size = ");
		sb.append(getWidth());
		sb.append(", ");
		sb.append(getHeight());
		sb.append(", showFlag=");
		sb.append(shown);
		sb.append("]");
		return sb.toString();
	}

	public void onFirstShow(boolean first)
	{
	}

	public void onDeactivate()
	{
	}

	public void onCommand(ErrorContext message)
	{
	}

	public void onKeyPressed(int keyCode)
	{
	}

	public void onLayoutChanged()
	{
	}

	public void onKeyReleased(int keyCode)
	{
	}

	public void onTopHalf()
	{
	}

	public void onBottomHalf()
	{
	}

	/**
	 * The key is translated first and stored in currentState. When there is no command bar, or its
	 * handleKey returns true, action 8 goes to the focused item and every other action goes to
	 * dispatchKey. When the bar returns false, only a focused text field still reaches
	 * dispatchKey.
	 */
	public void handleKey(int keyCode)
	{
		currentState = AppController.getInstance().translateKey(keyCode);
		if (commandBar == null || commandBar.handleKey(keyCode)) {
			// action 8 goes straight to the focused item
			if (focusedItem != null && currentState == 8) {
				focusedItem.handleKey(keyCode);
			}
			else {
				dispatchKey(keyCode);
			}
		}
		else if (focusedItem != null && focusedItem instanceof BaseTextField) {
			dispatchKey(keyCode);
		}
	}

	/**
	 * Gives the key to the active child first and stops if the child consumed it. For a child
	 * owned by this screen, the four direction actions look up a neighbour, and focus moves only
	 * if tryMoveFocus agrees. When there is no neighbour, or the neighbour is the current widget,
	 * onKeyReleased gets the action code; other codes return with no effect.
	 */
	private void dispatchKey(int keyCode)
	{
		int id = AppController.getInstance().translateKey(keyCode);
		Widget component;
		if ((component = getActiveChild()) != null) {
			if (component.handlesKeys()) {
				component.handleKey(keyCode);
			}
			if (component.isKeyConsumed()) {
				return;
			}
			if (component.getOwnerScreen() == this) {
				Widget current = getActiveChild();
				Widget next = null;
				// actions: 1 up, 2 left, 5 right, 6 down
				switch (id) {
					case 1:
						next = getUpNeighbor();
						break;
					case 2:
						next = getLeftNeighbor();
						break;
					case 5:
						next = getRightNeighbor();
						break;
					case 6:
						next = getDownNeighbor();
						break;
					default:
						return;
				}

				boolean atEdge = next == null || current == next;
				if (tryMoveFocus(id, next)) {
					requestFocus(next);
					scrollIntoView(next);
				}
				if (atEdge) {
					onKeyReleased(id);
				}
			}
			else {
				resetFocusState();
			}
		}
		else {
			resetFocusState();
			// With no active child the action goes to the content panel's handleAction with a null
			// argument.
			if (component == null) {
				getContentPanel().handleAction(id, null);
				return;
			}

		}
	}

	/**
	 * Walks up from the active child, or from its parent, to the first active container, works out
	 * where one scroll step in the key's direction would put it, and decides whether focus should
	 * move to widget or the container should scroll instead. Returns true when there is no active
	 * child or no active container, so that dispatchKey moves focus freely.
	 */
	final boolean tryMoveFocus(int id, Widget widget)
	{
		Widget component2;
		if ((component2 = getActiveChild()) != null) {
			Container container = null;
			if (component2 instanceof Container) {
				container = (Container)component2;
			}
			else {
				container = component2.getParent();
			}

			for (; container != null; container = container.getParent()) {
				if (container.isActive()) {
					Container responder = container;
					FocusManager container2;
					if ((container2 = container.getOwnerScreen()) != null) {
						Widget component3 = container2.getActiveChild();
						// The traversing flag is saved, cleared while neighbours are looked up,
						// and put back after the switch.
						boolean dragHintSet = container2.isTraversing();
						container2.setTraversing(false);
						boolean noNeighbor = false;
						boolean oversized = false;
						int destScrollX = responder.getScrollX();
						int destScrollY = responder.getScrollY();
						int width = responder.getWidth();
						int height = responder.getHeight();
						boolean backward = false;
						switch (id) {
							case 1:
								// Scrolling clamps to the content. For example, scrollY 10 with
								// step 30 gives -20, which is clamped to 0. Right and down clamp
								// to the viewport size minus the visible size. getSize().getSize()
								// is the width and getX() the height.
								destScrollY = responder.getScrollY() - responder.getScrollStep();
								noNeighbor = container2.getUpNeighbor() == null;
								oversized = component3 != null
										&& component3.getBounds().getSize().getX() > responder.getHeight();

								backward = destScrollY < 0;
								if (backward)
									destScrollY = 0;

								break;
							case 2:
								destScrollX = responder.getScrollX() - responder.getScrollStep();
								noNeighbor = container2.getLeftNeighbor() == null;
								oversized = component3 != null
										&& component3.getBounds().getSize().getSize() > responder.getWidth();

								backward = destScrollX < 0;
								if (backward)
									destScrollX = 0;

								break;
							case 5:
								destScrollX = responder.getScrollX() + responder.getScrollStep();
								noNeighbor = container2.getRightNeighbor() == null;
								oversized = component3 != null
										&& component3.getBounds().getSize().getSize() > responder.getWidth();

								// Example: viewport width 400, container width 240, scrollX 150
								// and step 30 give 180, which is clamped to 160.
								backward = destScrollX > responder.getViewport().getSize() - responder.getWidth();
								if (backward)
									destScrollX = responder.getViewport().getSize() - responder.getWidth();

								break;
							case 6:
								destScrollY = responder.getScrollY() + responder.getScrollStep();
								noNeighbor = container2.getDownNeighbor() == null;
								oversized = component3 != null
										&& component3.getBounds().getSize().getX() > responder.getHeight();

								backward = destScrollY > responder.getViewport().getX() - responder.getHeight();
								if (backward)
									destScrollY = responder.getViewport().getX() - responder.getHeight();

								break;
							default:
								break;
						}

						container2.setTraversing(dragHintSet);
						// Focus moves without scrolling when a neighbour exists and either the
						// target will intersect the scrolled area while the current item fits
						// inside the container, or the target already lies fully in the current
						// view. Otherwise the container scrolls one step, and true comes back only
						// if the target becomes visible while the current item leaves the view.
						if (widget != null && widget != responder) {
							boolean visible = responder.hasChild(widget)
									&& Bounds.intersectsRect(widget.getX(), widget.getY(),
										widget.getWidth(), widget.getHeight(),
										responder.getX() + destScrollX,
										responder.getY() + destScrollY, width, height);
							if (visible && !oversized && !noNeighbor
									|| Bounds.containsRect(responder.getX() + responder.getScrollX(),
										responder.getY() + responder.getScrollY(),
										width, height, widget.getX(), widget.getY(),
										widget.getWidth(), widget.getHeight())) {
								if (!noNeighbor) {
									return true;
								}
								responder.setBounds(destScrollX, destScrollY, width,
										height, responder);
							}
							else {
								responder.setBounds(destScrollX, destScrollY,
										width, height, responder);
								if (visible && !Bounds.intersectsRect(component3.getX(),
										component3.getY(), component3.getWidth(),
										component3.getHeight(), responder.getX() + destScrollX,
										responder.getY() + destScrollY, width, height)) {
									return true;
								}
							}
						}
						else {
							// With no target, or with the container itself as the target, the
							// container just scrolls one step and the method returns false.
							responder.setBounds(destScrollX, destScrollY, width,
									height, responder);
						}
					}

					return false;
				}
			}
			return true;
		}

		return true;
	}

	/**
	 * Records the press and finds the widget under it. If a text field is active and the touched
	 * widget is in focusHistory, that field is focused again and stays active. Otherwise a touch
	 * on a different widget commits and clears the field, and the touched widget becomes the
	 * active one if it is a text field.
	 */
	public void onPointerPressed(int x, int y)
	{
		pointerX = x;
		pointerY = y;
		Widget component = findWidgetAt(pointerX, pointerY);

		boolean found = false;
		if (isActiveScreenPresent()) {
			synchronized (BaseScreen.class) {
				if (activeScreen != null && activeScreen instanceof BaseTextField) {
					if (focusHistory != null) {
						for (int i = 0; i < focusHistory.size(); ++i) {
							if (focusHistory.elementAt(i) == component) {
								found = true;
								break;
							}
						}
					}

					if (found) {
						activeScreen.setFocused(true);
					}
					else {
						if (activeScreen != component) {
							onWake();
						}
					}
				}
			}
		}

		if (!found) {
			setActiveScreen(component);
		}
		super.onPointerPressed(pointerX, pointerY);
	}

	public void onPointerReleased(int x, int y)
	{
		// While interaction is disabled, releases are dropped unless the focused item is a
		// MenuBar.
		if (!userInteractionEnabled  && !(focusedItem instanceof MenuBar)) {
			Logger.log("UserInteraction is disabled now. so pointerReleased ignored.. : focusCmp="
						+ focusedItem);
			return;
		}

		try {
			// A release after a press that was not cancelled goes straight to the focused item
			// when that item is also the active child; otherwise FocusManager handles it.
			// Exceptions are printed, not thrown.
			if (pointerX >= 0 && pointerY >= 0 && focusedItem != null) {
				if (focusedItem instanceof BaseTextField) {
					setActiveScreen(focusedItem);
				}

				if (focusedItem == getActiveChild()) {
					focusedItem.onPointerReleased(x, y);
					return;
				}
			}
						   
			super.onPointerReleased(x, y);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return;
	}

	public void onPointerDragged(int x, int y)
	{
		// Example: a press at y 100 dragged to y 104 cancels the press, while a drag to y 102 goes
		// to a focused ItemList and skips FocusManager.
		if (pointerY >= 0 && Math.abs(pointerY - y) > 3) {
			pointerX = -1;
			pointerY = -1;
		}
		else {
			if (focusedItem instanceof ItemList) {
				focusedItem.onPointerDragged(x, y);
				return;
			}
		}

		super.onPointerDragged(x, y);
	}

	/**
	 * Makes the added item the focused one, locks focus so that command 1003 won't commit input,
	 * and points the command bar at the item if it can scroll.
	 */
	public final void onItemAdded(Widget item)
	{
		focusLocked = true;
		focusedItem = item;
		if (commandBar != null && item instanceof Scrollable) {
			commandBar.setCurrent((Scrollable)item);
		}
	}

	/**
	 * When a closing screen loses a text field, or a text field is active, focus is unlocked and
	 * command 1003 is scheduled with delay 100 through invokeDeferred, which skips the reserved-id
	 * check. A removed focused item becomes previousItem.
	 */
	public final void onItemRemoved(Widget item)
	{
		boolean updated  = false;
		if (closing && item instanceof BaseTextField) {
			updated = true;
		}
		else if (isActiveScreenPresent()) {
			updated = true;
		}

		if (updated) {
			focusLocked = false;
			invokeDeferred(100, new ErrorContext(DLGID_IMESTATEKEY, commandHandler));
		}

		if (focusedItem == item) {
			previousItem = focusedItem;
			focusedItem = null;
		}
	}

	public final void moveToFront(Widget item)
	{
		synchronized (BaseScreen.class) {
			if (focusHistory == null) {
				focusHistory = new Vector();
			}

			// Removing the widget first keeps each widget in the list only once.
			focusHistory.removeElement(item);
			focusHistory.addElement(item);
		}
	}

	/**
	 * On touch screens a closing screen always counts. Otherwise the result is true only when a
	 * text field is active and AppConfig.isSupportedDevice returns true.
	 */
	public final boolean isActiveScreenPresent()
	{
		if (AppConfig.touchScreen && closing) {
			return true;
		}

		synchronized (BaseScreen.class) {
			if (activeScreen == null || !(activeScreen instanceof BaseTextField)) {
				return false;
			}

			if (AppConfig.isSupportedDevice()) {
				return true;
			}

			return false;
		}
	}

	/**
	 * Only touch screens track an active field, and an item that is not a text field leaves the
	 * current one unchanged.
	 */
	private static void setActiveScreen(Widget item)
	{
		if (AppConfig.touchScreen) {
			synchronized (BaseScreen.class) {
				if (item instanceof BaseTextField) {
					activeScreen = (BaseTextField)item;
				}
			}

		}
	}

	/**
	 * Listeners run under the class lock after FocusManager has handled the pause; the size check
	 * outside the lock skips locking when the list is empty.
	 */
	protected final void notifyPaused()
	{
		super.notifyPaused();
		if (listeners.size() > 0) {
			synchronized (BaseScreen.class) {
				for (int i = 0; i < listeners.size(); ++i) {
					((ScreenListener)listeners.elementAt(i)).onPaused();
				}
			}
		}
	}

	protected final void notifyResumed()
	{
		super.notifyResumed();
		if (listeners.size() > 0) {
			synchronized (BaseScreen.class) {
				for (int i = 0; i < listeners.size(); ++i) {
					((ScreenListener)listeners.elementAt(i)).onResumed();
				}
			}
		}
	}

	/**
	 * Adding a listener that is already registered moves it to the end rather than adding it
	 * twice.
	 */
	public static synchronized void addListener(ScreenListener l)
	{
		listeners.removeElement(l);
		listeners.addElement(l);
	}

	public static synchronized void removeListener(ScreenListener l)
	{
		listeners.removeElement(l);
	}

	protected final void onSizeChanged(int width, int height)
	{
		super.onSizeChanged(width, height);
		// A resize cancels any pending press unless a MenuBar has focus.
		if (!(focusedItem instanceof MenuBar)) {
			pointerX = -1;
			pointerY = -1;
		}
		if (commandBar != null) {
			commandBar.flushPending();
		}
		onLayoutChanged();
		// On touch screens a height below half the display hides the header and calls onTopHalf;
		// any other height restores it and calls onBottomHalf, and layout runs again only if the
		// header actually moved. Example: with a display height of 320, a height of 150 hides the
		// header, and 320 also sets atEnd, which on platform type 3 scrolls a scrollable focused
		// ScrollableScreen on the top screen back to its start.
		if (AppConfig.touchScreen) {
			int gap = height;
			BaseScreen screen = this;
			boolean updated = false;

			boolean atEnd = false;
			if (gap < AppController.getInstance().getDisplayHeight() / 2) {
				updated = true;
			}
			else if (gap >= AppController.getInstance().getDisplayHeight()) {
				atEnd = true;
			}
			boolean update;
			if (updated) {
				BaseScreen screen2 = screen;
				if ((screen.layoutFlags & LAYOUT_TITLE) == LAYOUT_TITLE
						&& screen2.headerBar != null) {
					if (super.getContentPanel().hasChild(screen2.headerBar)) {
						super.removeScreenItem(screen2.headerBar);
						screen2.headerBar.setVisible(false);
						update = true;
					}
					else {
						update = false;
					}
				}
				else {
					update = false;
				}

				screen.onTopHalf();
			}
			else {
				BaseScreen screen2 = screen;
				if ((screen.layoutFlags & LAYOUT_TITLE) == LAYOUT_TITLE
						&& screen2.headerBar != null) {
					if (!super.getContentPanel().hasChild(screen2.headerBar)) {
						super.addToRegion("North", screen2.headerBar);
						screen2.headerBar.setVisible(true);
						update = true;
					}
					else {
						update = false;
					}
				}
				else {
					update = false;
				}

				screen.onBottomHalf();
			}

			if (atEnd
					&& AppController.getInstance().getPlatformType() == 3) {
				BaseScreen screen2;
				if ((screen2 = ScreenManager.getInstance().getTopScreen()) != null
						&& screen2.focusedItem instanceof ScrollableScreen) {
					ScrollableScreen dialog;
					if ((dialog = (ScrollableScreen)screen2.focusedItem).isScrollable()) {
						((ScrollableScreen)screen2.focusedItem).scrollToStart();
					}
				}

			}

			if (update) {
				screen.refreshLayout();
			}
		}
	}

	public final void sendCommand(int messageId)
	{
		sendCommandWithArgsFull(messageId, null, null, null, null);
	}

	public final void sendCommandWithArg(int messageId, Object object1)
	{
		sendCommandWithArgsFull(messageId, object1, null, null, null);
	}

	public final void sendCommandWithArgs(int messageId, Object object1,
											Object object2)
	{
		sendCommandWithArgsFull(messageId, object1, object2, null, null);
	}

	/**
	 * Wraps up to four arguments in an ErrorContext bound to this screen's handler and sends it
	 * with no delay.
	 */
	public final void sendCommandWithArgsFull(int messageId, Object object1,
											Object object2,
											Object object3,
											Object object4)
	{
		ErrorContext message = new ErrorContext(messageId, commandHandler);
		message.setFirstArg(object1);
		message.setSecondArg(object2);
		message.setThirdArg(object3);
		message.setFourthArg(object4);
		sendCommandObject(0, message);
	}

	/**
	 * A delay of 0 or less reports the message at once, and a positive delay schedules a
	 * ScreenCommandTask. Example: id 1002 throws RuntimeException, while 999 and 1004 pass.
	 */
	public final void sendCommandObject(int i, ErrorContext message)
	{
		if ((message.getCommandId() >= DLGID_SHOWSCREEN)
				&& (message.getCommandId() <= DLGID_IMESTATEKEY)) {
			throw new RuntimeException("This command is reserved by BaseScreen. please use another id.");
		}
		invokeDeferred(i, message);
	}

	/**
	 * A message with no handler gets this screen's handler before immediate delivery; delayed
	 * messages are wrapped as they are.
	 */
	private void invokeDeferred(int delay, ErrorContext message)
	{
		if (delay > 0) {
			EventDispatcher.scheduleDelayed(
					"BaseScreen::invokeDeferredCall::delayed",
					new ScreenCommandTask(this, message), delay);
		}
		else {
			if (message.getHandler() == null) {
				message.setHandler(this.commandHandler);
			}
			EventDispatcher.reportContext("BaseScreen::invokeDeferredCall",
											message);
		}
	}

	/**
	 * Static package-level accessors that let helper classes such as ScreenCommandHandler read
	 * private state.
	 */
	static Widget focusOf(BaseScreen screen)
	{
		return screen.focusedItem;
	}

	static boolean isFocusLocked(BaseScreen screen)
	{
		return screen.focusLocked;
	}

	static BaseTextField getActiveScreen()
	{
		return activeScreen;
	}

	static ContextHandler getCommandHandler(BaseScreen screen)
	{
		return screen.commandHandler;
	}

	/**
	 * Sends the message at once and skips the reserved-id check, so it can carry commands 1000 to
	 * 1003.
	 */
	static void dispatchCommand(BaseScreen screen, int i,
			ErrorContext message)
	{
		screen.invokeDeferred(0, message);

	}
}
