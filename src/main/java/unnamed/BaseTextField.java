package unnamed;

/**
 * ==============================================
 *
 * This class is the base text field which user can input text.
 *
 * ==============================================
 */
public class BaseTextField extends FieldBase implements Scrollable {
    /**
     * Non-positive values disable the cap in computePreferredSize.
     */
    private int maxLength = -1;         // upper bound of the preferred height
    private int fixedWidth = -1;               // lower bound of the preferred height
    private boolean multiline = false;  // set once the field is prepared for touch mode

    // menu bar
    /** Store the item of hint menu */
    private MenuItem2 hintMenuItem = null;

    /** Store the item of clear menu */
    private MenuItem2 clearMenuItem = null;

    /** Store the original menu bar item */
    private MenuItem2 pendingMenuItem = null;

    private IntEventListener inputListener;

    /** Store removed item while not attached */
    private Component menuItemOverride = null;
    /**
     * While set, the hint menu is shown during input. updateMenuBar fires it when text is present
     * during relayout.
     */
    private CallbackContext actionCommand = null;
    /**
     * If set, the clear menu item fires this instead of deleting the character before the caret.
     */
    ErrorContext clearCommand = null;

    /** Hint title for set focus command */
    private String hintText = AppConfig.okLabel;

    /** Clear title for clear command */
    private String clearText = AppConfig.clearLabel;

    /** Hint label text */
    private String hintLabelText = AppConfig.cancelLabel;

    /** Should be cleared on enter activate or not */
    private boolean clearOnSubmit = false;

    /** Set while relayout() runs */
    private boolean updating = false;

    /** Set when attached, consumed on key release */
    private boolean focusChanged = false;

    /** Flag to check if the original menu item is already stored */
    private boolean menuRegistered = false;

    /** Flag to check if menubar was installed by this field */
    private boolean menuBarShown = false;

    private MultilineLabel emptyView;
    boolean enabledFlag = true;

    /** Set when the editor provides its own soft key command */
    private boolean menuFlag = false;
    /**
     * Holds the progress listeners. setTextInternal notifies them with (-1, 2) on every stored
     * text change.
     */
    private EventListenerList textLayoutState = new EventListenerList();
    /**
     * Fired with the submitted text when a trailing line feed arrives in multiline mode.
     */
    CallbackContext submitCommand = null;


    private TextFieldPainter painter;
    /**
     * Receives the deferred report kinds 0 to 7 that TextFieldActionListener handles.
     */
    private ContextHandler eventListener = new TextFieldActionListener(this);

    public BaseTextField() {
        // Empty hint, constraint 0, capacity 124 and no progress listener.
        this("", 0, 124, null);
    }
/**
 * Creates a new instance of BaseTextField
 *
 * @param hint
 *            string that shown when no text in the field
 * @param constraint
 *            type of input
 * @param capacity
 *            max size of edit box
 * @param listener
 *            progress listener using callback functions for search and
 *            back key pressed
 */
    public BaseTextField(String hint, int constraint, int capacity, IntEventListener listener) {
        super(hint);
        super.setCapacity(capacity);
        super.setLayoutMode(constraint);

		this.inputListener = listener;
		// The same listener is added again in onRegister and removed in onUnregister.
		if (listener != null) {
			addProgressListener(listener);
		}

        // The painter exists only with smooth scrolling. setPainterSkin and setIconFromPath use it
        // directly.
        if (AppConfig.touchEnabled) {
            painter = new TextFieldPainter(this);
            WidgetUtils.applyFont(this, painter);
        }

        // Side indexes match those read in computePreferredSize: 0 top, 1 left, 3 right.
        WidgetUtils.setTextColor(this, 0, 5);
        WidgetUtils.setTextColor(this, 1, 8);
        WidgetUtils.setTextColor(this, 3, 8);

        WidgetUtils.applyStyle(this, ThemeColors.DISABLED_STYLE);

        setDefaultSoftLabel();
    }

    /**
     * Set flag for layout updating
     */
    final void relayout() {
        // updateMenuBar reads this flag to fire actionCommand during a relayout, and clears it
        // itself when it does.
        updating = true;
        super.relayout();
        updating = false;
    }

    public final void setActionCommand(String hintString, CallbackContext actionCommand) {
        this.hintText = hintString;
        this.actionCommand = actionCommand;
    }

    public final void setSubmitCommand(CallbackContext submitCommand) {
        this.submitCommand = submitCommand;
    }

    public void setHintLabel(String str) {
        TextStyle style = new TextStyle(false, 8, 10658984);
        setHintLabelStyled(str, style);
    }

    /**
     * Set hint label style
     *
     */
    public final void setHintLabelStyled(String str, TextStyle textStyle) {
        // The hint view is created only once. Later calls keep the first text and only restyle it.
        if (emptyView == null) {
            emptyView = new MultilineLabel(str);
            emptyView.setFocusable(false);
        }

        if (emptyView != null && textStyle != null) {
            ThemeColors.applyStyle(emptyView, textStyle);
        }
    }

    /**
     * Set hint label inset
     *
     * @param Offset offset
     */
    public final void setHintInset(int Offset) {
        if (emptyView != null) {
            BoxStyle margin = emptyView.getStyle();
            // Sets the left inset, which paintHint adds to the x position.
            margin.setPaddingAt(1, Offset);
        }
    }

    /**
     * paint a label when your field is empty
     *
     *
     */
    final void paintHint(Graphics2 gm) {
        // Drawn only while the field is showing, over the full field bounds. It is shifted right
        // by the hint inset and down one pixel when runtimeFlag is set.
        if (emptyView != null && isShowing()) {
            emptyView.setX(getX() + emptyView.getStyle().getPaddingAt(1));
            emptyView.setY(getY() + (AppConfig.touchScreen ? 1:0));

            emptyView.setWidth(getWidth());
            emptyView.setHeight(getHeight());
            emptyView.paint(gm);
        }
    }

    /**
     * Prepare for touch mode
     */
    public final void onRegisterTask() {
    	TextEditorBase editor = getEditor();
        editing = true;
    	if (editor != null) {
            editor.setMultiline(true);
    	}

        // Increase length of text field
        setCapacity(super.getCapacity() + 1);

        // getEffectiveMaxLength subtracts one while this is set, which cancels the added capacity:
        // 25 becomes 26 and the effective length stays 25.
        multiline = true;
    }

    /**
     * Prepare for leave touch mode
     */
    public final void onFocusLost() {
        setInputMode(2);
        setEditable(true);
    }

    /**
     * To clear text after entering
     */
    public final void setClearOnSubmit(boolean isClearOnEnter) {
        this.clearOnSubmit = isClearOnEnter;
    }

    /**
     * Set the upper bound of the preferred height
     */
    public final void setMaxLength(int length) {
        this.maxLength = length;
    }

    /**
     * Set the lower bound of the preferred height
     */
    public final void setFixedWidth(int width) {
        this.fixedWidth = width;
    }

    /**
     * Paired with onUnregister, which removes the same listener from textLayoutState.
     */
    protected final void onRegister() {
        // add delegated progress listener
        if (inputListener != null) {
            addProgressListener(inputListener);
        }
        super.onRegister();
    }

    protected final void onUnregister() {
        // remove delegated progress listener
        if (inputListener != null) {
            textLayoutState.removeListener(inputListener);
        }
        super.onUnregister();
    }

    /**
     * Get preferred size
     */
    private Size computePreferredSize() {
        FieldBase field = this;

        // padding each direction
        Size size;
        int textSizeHeight = 0;
        int textSizeWidth = 0;
        BoxStyle padding = field.getStyle();

        int paddingLeft = padding.getPaddingAt(1);
        int paddingRight = padding.getPaddingAt(3);
        int paddingTop = padding.getPaddingAt(0);
        int paddingBottom = padding.getPaddingAt(2);

        // Outside editing, the size comes from the font. Layout mode 1 measures the current text;
        // other modes use the measure character times the column count.
        if (!field.isEditorActive()) {
            NativeHandle font = padding.getFont();
            if (field.getLayoutMode() == 1) {
                textSizeWidth = font.write(field.getText());
            } else {
                // number character width based on user character
                textSizeWidth = font.write(FieldBase.getMeasureChar()) * field.getColumnCount();
            }

            int lineCount = field.getRowCount();
            // Each row is the line height plus the line gap, e.g. 3 rows of 12 px with gap 2 give
            // 42.
            int rowsHeight = (font.length() + field.getLineGap()) * lineCount;
            int charCount = field.getColumnCount();
            String longest = "";
            // build a string of column count measure characters
            for (int charIndex = 0; charIndex < charCount; charIndex++) {
                longest = longest + FieldBase.getMeasureChar();
            }
            // The measure string counts only when it is wider. Zero columns keep the earlier
            // width.
            if (charCount > 0) {                 // if the user wants to specify column count use that
                textSizeWidth = Math.max(textSizeWidth, font.write(longest));
            }
            // Takes the larger value in case the line gap is negative, then adds one pixel.
            textSizeHeight = Math.max(rowsHeight, lineCount * font.length());
            textSizeHeight += 1;
        } else { // we are in editing mode
            // While editing, the editor width is used. The height is the content height, but at
            // least one font line plus the line margin.
            TextEditorBase editor = field.getEditor();
            textSizeWidth = editor.getWidth();
            int rowsHeight = editor.getFont().getHeight() + editor.getLineMarginHeight();
            field.allowsNewlines();
            textSizeHeight = Math.max(editor.getContentHeight(), rowsHeight);
        }
        // Example: text 100 wide with left and right padding of 8 gives a width of 116.
        size = new Size(textSizeWidth + (paddingLeft + paddingRight), textSizeHeight + (paddingTop + paddingBottom));

        // maxLength clamps the height, not the width; e.g. a limit of 25 turns a computed 40 into
        // 25.
        if (this.maxLength > 0) {
            size.setHeight(Math.min(size.getHeight(), this.maxLength));
        }

        // This runs after the cap, so fixedWidth wins when larger: 31 over a cap of 25 gives 31.
        if (this.fixedWidth > 0) {
            size.setHeight(Math.max(size.getHeight(), this.fixedWidth));
        }

        return size;
    }

    /**
     * Calculate text field size
     */
    protected final Size calcPreferredSize() {
        return computePreferredSize();
    }

    /**
     * Returns true unless the native feature is enabled.
     */
    protected final boolean shouldUseLayoutCache() {
        if (!AppConfig.touchScreen) {
            return true;
        }
        return false;
    }

    /**
     * To set default label on the soft key
     */
    private void setDefaultSoftLabel() {
        if (!AppConfig.touchScreen) {
            setActionLabel(AppConfig.editLabel);
        }
    }

    public final void setPainterSkin(Backdrop skin) {
        // Requires smooth scrolling at construction, the only case in which painter is created.
        painter.setBackgroundPainter(skin);
    }

    /**
     * Set icon to left side of the message input box
     */
    public final void setIconFromPath(String iconPath) {
        Image2 image = ImageCache.load(iconPath);
        /** Set image width + start margins */
        WidgetUtils.setTextColor(this, 1, 10 + image.getWidth() + 2);
        painter.setIcon(image);
    }

    /**
     * Returns true unless the native feature is enabled
     */
    public final boolean isEnabledFlag() {
        if (!AppConfig.touchScreen) {
            return true;
        }
        return false;
    }

    /**
     * No action on select
     */
    public final void onSelect() {
    }

    /**
     * Removes the scroll target and creates the hint and clear menu items
     */
    final void onInit() {
        // The scroll target stays removed until onAttached adds it back.
        super.onInit();
        if (getForm() != null) {
            getForm().removePendingRefresh(this);
        }
        if (AppConfig.isStandardDevice()) {
            // The hint and clear items are created only on supported devices.
            hintMenuItem = MenuBar.createItem();
            hintMenuItem.text = hintLabelText;
            hintMenuItem.selected = false;
            hintMenuItem.enabled = true;
            // Kind 6 makes TextFieldActionListener dispatch the editor's -7 soft key command.
            hintMenuItem.listener = new ErrorContext(6, eventListener);
            clearMenuItem = MenuBar.createItem();
            clearMenuItem.text = clearText;
            clearMenuItem.selected = false;
            clearMenuItem.enabled = true;
            // Kind 7 fires clearCommand or deletes one character before the caret.
            clearMenuItem.listener = new ErrorContext(7, eventListener);
        }
    }

    /**
     * Change the height of this BaseTextField component dynamically.
     */
    void updateLayout() {
        // A changed height defers a parent relayout through kind 2. Otherwise only this field
        // revalidates.
        int newHeight = computePreferredSize().getHeight();
        if (getHeight() != newHeight) {
            EventDispatcher.reportError("BaseTextField::changeTextFiledLayout", 2, eventListener);
        } else {
            revalidate();
        }
    }

    /**
     * To enable and disable action listener
     * It is used to track the state of the BaseTextField
     *
     * @param enabled True to enable the Field, false to disable.
     */
    public final void setEnabledFlag(boolean enabled) {
        enabledFlag = enabled;
    }


    /**
     * This method is invoked when key interaction occurs in the editor. This
     * method handles the progression of menu items.
     *
     *
     * @param editor
     *            the TextEditor that sent the callback
     * @param progressType
     *            the direction of input
     */
    public final void onInputAction(TextEditorBase editor, int progressType) {
        if (!AppConfig.touchScreen) {
            // Progress types 8 and 16 first try moving focus in directions 1 and 6. A handled move
            // ends input processing.
            if (progressType == 8) {
                if (moveFocus(1)) {
                    return;
                }
            } else if (progressType == 16) {
                if (moveFocus(6)) {
                    return;
                }
            }
        }

		try {
			String thisText = getText();
			String inputText = editor.getContent();
			// Line feed and length handling apply only when the input is at least as long as the
			// stored text. Shorter input goes straight to the change check.
			if (inputText != null && thisText != null && inputText.length() >= thisText.length()) {
					// the input ends with a line feed
					if (inputText.length() > 0 &&
					    inputText.lastIndexOf('\n') == inputText.length()-1) {
						// A trailing line feed counts as a submit. The editor is reset to the
						// stored text, so the newline never reaches the field. In multiline mode,
						// trailing line feeds are stripped first.
						if (this.multiline || !allowsNewlines()) {
							int index;
							if (multiline) {
								// Example: "ab\n\n" keeps "ab". Text made only of line feeds is
								// left as is, because the index ends at -1.
								for (index = thisText.length()-1; index >= 0 && thisText.charAt(index) == '\n'; index--) {
								}
								if (index >= 0) {
									thisText = thisText.substring(0, index+1);
								}
							}
							editor.setContent(thisText);
							this.setTextInternal(thisText);
						}
						// Clearing happens after the restore, so the editor ends up empty. The
						// submit report below still carries the text from before clearing.
						if (clearOnSubmit) {
							editor.setContent("");
							this.setTextInternal("");
						}
						if (multiline) {
							// Submits are reported only in multiline mode. Kind 5 passes the text
							// to submitCommand.
							EventDispatcher.reportErrorDeferred("BaseTextField::inputAction", 5, thisText, eventListener, false);

						}
						return;
					} else if (this.multiline) {
						boolean setContents = false;
						String fixed = inputText;
						if (inputText.indexOf('\n') >= 0 && !allowsNewlines()) {
							// Remove newlines from string
							int index = 0;
							fixed = "";
							while (index < inputText.length()) {
								int pos = inputText.indexOf('\n', index);
								if (pos < 0) {
									// Not found, copy remainder of string
									fixed += inputText.substring(index);
									break;
								} else {
									// Copy string up to new line char, discard char
									fixed += inputText.substring(index, pos);
									index = pos + 1;
								}
							}
							setContents = true;
						}

						// Over-long input is kept only when the caret is at the end; otherwise the
						// stored text comes back. setContents then cuts it to the limit.
						if (fixed.length() > getEffectiveMaxLength()) {
							// (Is caret at end?)
							if (editor.getCaretPosition() == editor.getContent().length()) {
								fixed = inputText;
							} else {
								fixed = thisText;
							}
							setContents = true;
						}

						if (setContents) {
							// Moves the caret back by the length difference unless it is at the
							// end; stored 5 and input 7 give -2.
							int offsetCaret = thisText.length() - inputText.length();
							if (editor.getCaretPosition() == editor.getContent().length()) {
								offsetCaret = 0;
							}
							this.setContents(editor, fixed, offsetCaret);
							return;
						}
					}
			}

			// If text is empty, we must update the field
			if (inputText.length() <= 0) {
				// Bit 1 marks a text change. Empty input always counts as changed.
				progressType |= 1;
			}

		    // Did the editor text has changed ?
                    if ((progressType & 1) == 0) {
						String thisText_ = thisText;
						String inputText_ = inputText;
                        // Sets bit 1 only when the texts differ. Two nulls count as equal.
                        progressType |= (inputText_ == thisText_ || (inputText_ != null && thisText_ != null && inputText_.equals(thisText_))) ? 0 : 1;
                    }

			if ((progressType & 1) != 0) {
					this.setTextInternal(editor.getContent());
					this.updateLayout();

			}

		    // Bit 2 rechecks whether the editor owns the soft key at MenuBar.selectedIndex. While
		    // it does, the clear and hint handling below is skipped.
		    if ((progressType & 2) != 0) {
				this.menuFlag = false;
				if (editor.hasCommand(MenuBar.selectedIndex)) {
					this.menuFlag = true;
				}
			}

			// add set focus command in case of smartphone
			if (!this.menuFlag) {
				if (inputText.length() > 0) {
						this.addClearMenu();
				}
				if (inputText.length() == 0) {
						this.removeClearMenu();
				}

				if (actionCommand != null) {
						this.showHintMenu();
				}
			} else {
				MenuBar menu;
		        if(!AppConfig.touchScreen) {
					menu = getMenuBarHost();
					if (menu != null) {
						TextEditorBase editor_ = getEditor();
						if (editor_ != null) {
							// Shows the editor's -7 soft label on the hint item in slot 2.
							this.hintMenuItem.text = editor_.getLeftSoftLabel(-7);
							menu.setItem(2, hintMenuItem);
						}
					}
				}
			}

			/* calling super.onInputAction */

			super.onInputAction(editor, progressType);
		} catch (Exception e) {
			// Exceptions are printed and swallowed, so super.onInputAction is skipped for that
			// input.
			e.printStackTrace();
			return;
		}
    }

    /**
     * Sets the editor contents, cut to the effective max length, and moves the caret.
     */
    private void setContents(TextEditorBase editor, String text, int offsetCaret) {
        Logger.logTagged("BaseTextField", "setContents called : text=" + text + ", offsetCaret=" + offsetCaret
                + ", length=" + text.length());
        // Example: capacity 10 in multiline mode gives a limit of 9, so 12 characters are cut to
        // 9.
        if (text.length() > getEffectiveMaxLength()) {
            text = text.substring(0, getEffectiveMaxLength());
        }
        int caret = editor.getCaretPosition();
        editor.setContent(text);
        // An out-of-range caret falls back to the text end before the offset is applied.
        if (caret < 0 || caret > text.length()) {
            caret = text.length();
        }
        editor.setCaret(caret + offsetCaret);
        setTextInternal(text);
    }

    /**
    * @return Returns the effective max length, based on the current mode.
    */
    private int getEffectiveMaxLength() {
        // Multiline mode leaves out the extra slot that onRegisterTask added.
        return (multiline) ? (super.getCapacity() - 1) : super.getCapacity();
    }

    /**
     * if focus is changing, this function will work
     *
     * @param bHide if true show menu otherwise hide keyapd
     */
    public final void setMenuFocus(boolean bHide) {
        // Acts only without the native feature. It updates the menu bar when hiding while not
        // editing, or when showing while editing. Otherwise a hide only shows the hint.
        if (!AppConfig.touchScreen) {
            // hide menu
            if (bHide && !isEditorActive()) {
                updateMenuBar();
            } else if (!bHide && isEditorActive()) {
                updateMenuBar();
            } else {
                if (bHide) {
                    showHintMenu();
                }
            }
        }
    }

    /**
     * Override method updates the softkeys of the field. It checks for the field focus and set proper menu to softkey.
     *
     */
    final void updateMenuBar() {
        MenuBar menuBar;
        // Runs only while the parent screen has input disabled. Without a parent screen nothing
        // happens, not even super.updateMenuBar.
        if (this.getForm() != null && this.getForm().isLocked()) {
            if (AppConfig.isStandardDevice()) {
                 menuBar = getMenuBarHost();
                if (menuBar != null) {
                    if (!isEditorActive()) {
                        // Display hint
                        showHintMenu();
                        if (this.getText() != null && this.getText().length() > 0) {
                            addClearMenu();
                        }
                    } else {
                        focusChanged = false;
                        // Hint command
                        if (actionCommand != null) {
                            if (this.getText() != null && this.getText().length() > 0) {
                            	// With text present during a relayout, actionCommand fires once.
                            	// The rest of the update, including super.updateMenuBar, is then
                            	// skipped.
                            	if (updating) {
	                            	updating = false;
	                                actionCommand.fire();
	                                return;
                            	}
                            }
                        }
                        menuBar.setTitle(AppConfig.editLabel);
                        setActionLabel(AppConfig.editLabel);

                        removeClearMenu();
                    }
                }
            }
            super.updateMenuBar(); // for command bar item
        }
    }

    /**
     * Register clear text menu item to screen context menu bar
     *
     *
     */
    void addClearMenu() {
        if (AppConfig.isStandardDevice()) {
            // Menu bar changes must run on the event thread. Other threads defer through kind 0,
            // which calls this method again.
            if (DisplayManager.getInstance().isEdtThread()) {
                MenuBar menuBar;
                if ((menuBar = getMenuBarHost()) == null) {
                    // Records that this field installed the menu bar, so removeClearMenu hides it
                    // again.
                    menuBarShown = true;
                    installAndShowMenuBar();
                    menuBar = getMenuBarHost();
                }
                if (menuBarShown) {
                    showMenuBar();
                }
                menuBar.setItem(2, clearMenuItem);
            } else {
                EventDispatcher.reportErrorDeferred("BaseTextField::addClearMenuToScreen", 0, eventListener, false);
            }
        }
    }

    private void installAndShowMenuBar() {
        if (!DisplayManager.getInstance().isEdtThread()) {
            throw new RuntimeException("installAndShowMenuBar function must be called in EDT");
        }
        Form manager;
        if ((manager = getForm()) != null && manager instanceof Form) {
            Form screen = manager;
            screen.createSoftKeyBar();
            screen.attachSoftKeyBar();
        }
    }

    private void showMenuBar() {
        if (!DisplayManager.getInstance().isEdtThread()) {
            throw new RuntimeException("showMenuBar function must be called in EDT");
        }
        Form manager;
        if ((manager = getForm()) != null && manager instanceof Form) {
            Form screen = manager;
            screen.createSoftKeyBar();
            screen.attachSoftKeyBar();
        }
    }

    private void hideMenuBar() {
        if (!DisplayManager.getInstance().isEdtThread()) {
            throw new RuntimeException("hideMenuBar function must be called in EDT");
        }
        Form manager;
        if ((manager = getForm()) == null || !(manager instanceof Form)) {
            return;
        }
        manager.detachSoftKeyBar();
    }

    /**
     * Remove clear text menu item from screen context menu bar
     *
     *
     */
    void removeClearMenu() {
        if (DisplayManager.getInstance().isEdtThread()) {
            MenuBar menuBar;
            // Restore original controls for menubar
            if (AppConfig.isStandardDevice()) {
            	menuBar = getMenuBarHost();
                if (menuBar != null) {
                    // Restores only after onAttached has run. The saved item is null if no menu
                    // bar existed at that time.
                    if (menuRegistered) {
                    	menuBar.setItem(2, pendingMenuItem);
                    }
                    if (menuBarShown) {
                        hideMenuBar();
                    }
                }
            }
        } else {
            // Deferred kind 1 calls this method again on the event thread.
            EventDispatcher.reportErrorDeferred("BaseTextField::removeClearMenuFromScreen", 1, eventListener, false);
        }
    }

    /**
     * Display hint menu item to menu bar
     */
    private void showHintMenu() {
        MenuBar menuBar = getMenuBarHost();

        if (menuBar != null) {
            // Text present shows the action hint title. Empty text shows the OK label.
            if (getText() != null && getText().length() > 0) {
                menuBar.setTitle(hintText);
                setActionLabel(hintText);
            } else {
                menuBar.setTitle(AppConfig.okLabel);
                setActionLabel(AppConfig.okLabel);
            }
        }
    }

    /**
     * To handle key release with notifying progress tracer
     */
    public final void onKeyReleased(int keyCode) {
        // Game action 8 reports progress (2, -1) to the listener before the default key handling.
        if (inputListener != null && DisplayManager.getInstance().getKeyState(keyCode) == 8) {
            inputListener.handleIntEvent(2, -1);
        }
        super.onKeyReleased(keyCode);
        if (enabledFlag) {
            // The flag set in onAttached allows at most one deferred setMenuFocus(true), through
            // kind 4, per attach.
            if (focusChanged) { //only reverse once
                if (getForm() != null && getForm().isLocked()) {
                    EventDispatcher.reportError("BaseTextField::keyReleased", 4, eventListener);

                }
            }
            focusChanged = false;
        }
    }

    /**
     * Store menubar item to use it after hide activity on canvas
     */
    protected final void onAttached() {
        super.onAttached();

        // The original slot 2 item is captured only on the first attach. If no menu bar exists
        // then, it stays null.
        if (menuRegistered == false) {
            menuRegistered = true;
            MenuBar menuBar;
            // keep the original menu bar item
            if ((menuBar = getMenuBarHost()) != null) {
                pendingMenuItem = menuBar.getItem(2);
            }
        }

        // set default softkey label
        setDefaultSoftLabel();

        // register ScrollTarget for pointer event
        if (getForm() != null) {
            getForm().addPendingRefresh(this);
        }

        // Consumed by the next key release, or cleared on detach.
        focusChanged = true;

        revalidate();
    }


    /**
     * Reset softkey label for restoring on activity
     */
    protected final void onDetached() {
        super.onDetached();

        // Remove item for Pointer Event
        if (getForm() != null) {
            getForm().removePendingRefresh(this);
        }

        revalidate();
        focusChanged = false;

        // The clear menu is removed when there is no parent screen or no active screen.
        if (getForm() == null) {
            removeClearMenu();
        } else if (getForm().isDisplayed() == false) {
            removeClearMenu();
        }
    }

    /**
     * Get parent menu bar instance
     */
    private MenuBar getMenuBarHost() {
        Form manager;
        if ((manager = getForm()) != null && manager instanceof Form) {
            MenuBar menuBar;
            Form aTopScreen = manager;

            // load menubar
            if ((menuBar = aTopScreen.getSoftKeyBar()) != null) {
                return menuBar;
            }
        }
        return null;
    }

    /**
     * Is this widget focusable ? As any component: focusable and enabled (a form's first
     * focusable component may be a text field, and keys must reach it).
     */
    public final boolean isFocusable() {
        return super.isFocusable();
    }

    /**
     * Set text : only store on buffer
     */
    private void setTextInternal(String s) {
        // Bypasses setText, so there is no editor update or relayout. Only listeners are told,
        // with (-1, 2).
        super.setText(s);

        // Clean up layout result
        int i = -1, progress = 2;
        if (textLayoutState != null) {
            textLayoutState.fireEvent(i, progress);
        }
    }

    /**
     * Sets the text directly when attached, otherwise only stores it,
     * then updates the editor contents and the layout.
     *
     * @param s Text to be set.
     */
    public final void setText(String s) {
        try {
            // Attached fields use the base setText, unless the text comes from the user's edit in
            // the text box. Detached ones and edits only store the text and notify listeners.
            if (isAttached() && !isEditing()) {
                super.setText(s);
            } else {
                setTextInternal(s);
            }
            TextEditorBase ed = getEditor();
            if (ed != null) {
                ed.setContent(s);
            }
            updateLayout();
        } catch (StringIndexOutOfBoundsException ex) {
            // use print stack trace
            ex.printStackTrace();
        }
    }

    /**
     * If widget is attached proxy real method otherwise only store for showing
     * on activation
     */
    public final void onItemAdded(Component item) {
        if (isAttached()) {
            super.onItemAdded(item);
        } else {
            // While detached, adds pass through only until an item is removed. After that they are
            // dropped until clearItemOverride.
            if (menuItemOverride == null) {
                super.onItemAdded(item);
            }
        }
    }

    /**
     * If widget is attached proxy real method otherwise only store for showing
     * on activation
     */
    public final void onItemRemoved(Component item) {
        if (isAttached()) {
            super.onItemRemoved(item);
        } else {
            // Only the last removed item is kept. clearItemOverride removes it for real and
            // empties the slot.
            menuItemOverride = item;
        }
    }

    /**
     * Reset the menu state and remove the clear menu
     */
    protected synchronized final void onReset() {
        super.onReset();

        menuFlag = false;

        removeClearMenu();
    }

    /**
     * Clear added item on activation
     */
    final void clearItemOverride() {
        super.onItemRemoved(menuItemOverride);
        menuItemOverride = null;
    }

    /**
     * Add progress listener
     *
     * @param progressListener Interface whose implementations will receive progress callbacks.
     */
    private void addProgressListener(IntEventListener progressListener) {
        textLayoutState.addListener(progressListener);
    }

    /**
     * To clear text
     */
    public final void clearText() {
        setText("");
    }

    /**
     * This function will append the arguemented string just behind the cursor.
     * The new caret position is located the end of the new string.
     */
    public final void insertText(String text) {
        try {
            String temp;
            // get previous string
            if ((temp = getText()) == null) {
                temp = "";
            }
            int inputLength = temp.length();
            TextEditorBase editor = getEditor();

            // calculate cursor position of previous caret setting
            if (editor != null) {
                // A pending caret from the previous insert takes precedence over the editor caret.
                // For example, "abcd" with caret 2 and insert "X" gives "abXcd" with caret 3.
                inputLength = (pendingCaret < 0) ? editor.getCaretPosition() : pendingCaret;
            }

            // A caret outside the text falls back to appending at the end.
            if (inputLength < 0 || inputLength > temp.length()) {
                inputLength = temp.length();
            }

            String inputText, inputText_right;
            inputText = temp.substring(0, inputLength); // front string
            inputText_right = ""; //back string
            if (inputLength < temp.length()) {
                inputText_right = temp.substring(inputLength);
            }
            /**
             * -------------------------------------------
             * create new string which will be inserted.
             * front string + input sting + back string
             * -------------------------------------------
             */

            String tempcaret = inputText + text;
            setText((tempcaret + inputText_right)); // after append input string
            // Remembered so that consecutive inserts continue right after the inserted text.
            pendingCaret = tempcaret.length();

            if (editor == null) {
                return;
            }
            if (editor != null) {
                editor.setCaret(tempcaret.length());
            }
        } catch (Exception ex) {
            // use print stack trace
            ex.printStackTrace();
        }
    }

    /**
     * Set focus & move process
     *
     * @return true if the focus move was handled
     */
    private boolean moveFocus(int progressType) {
        Form screen = getForm();
        if (screen == null) {
            return false;
        }
        Component neighbor = null;

        // get process type
        switch (progressType) {
            case 1:
                neighbor = screen.getUpItem();
                break;
            case 2:
                neighbor = screen.getLeftItem();
                break;
            case 5:
                neighbor = screen.getRightItem();
                break;
            case 6:
                neighbor = screen.getDownItem();
                break;
        }

        if (neighbor == null) {
            // Without a neighbor, only up and down count as handled, and only when wrapping is
            // enabled.
            if (progressType == 1 || progressType == 6) {
                // if focus has been wrapped off
                if (!screen.isWrapFocus()) {
                    return false;
                }
                setMenuFocus(false);
                return true;
            }
            return false;
        }

        // if found neighbor,
        screen.gameAction = progressType; // need to full field traveral;
        // The focus change itself is deferred through kind 3, which also shows the neighbor's hint
        // when it is a text field.
        setMenuFocus(false);
        EventDispatcher.reportErrorDeferred("BaseTextField::checkAndFocusMove",
                                    3, neighbor, eventListener, false);
        return true;
    }

    /**
     * Element can be moved to other place by finger ?
     */
    public final boolean isInputEnabled() {
        if (enabledFlag && !AppConfig.touchScreen) {
            return true;
        }
        return false;
    }

}
