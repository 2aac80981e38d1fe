/*
 * Text label widget that hands layout and painting to a LabelTextLayout kept as its context, built
 * by createRenderer. The label keeps the text, wrap mode, alignment, line spacing and editable
 * flag, and exposes these and inherited fields to the layout through static accessors. When
 * editable, setFocus and dragScroll scroll a single line that is wider than the label by moving
 * the layout's offset and anchor, then ask the owning list to repaint. render paints an optional
 * host backdrop before the text.
 */
package unnamed;

public final class LightCellLabel extends Widget {

	/**
	 * Extra pixels above and below the visible area within which draw still paints lines.
	 */
	private static int hitMargin;
	private boolean wordWrap, editable;
	private Backdrop host;
	private String text;
	private int lineSpacing, alignment;

	static {
		LightCellLabel.hitMargin = 20;
	}

	public LightCellLabel() {
		this("", false, null);
	}

	public LightCellLabel(final boolean wordWrap) {
		this("", wordWrap);
	}

	public LightCellLabel(final String s) {
		this(s, false, null);
	}

	public LightCellLabel(final Backdrop host) {
		this("", false, host);
	}

	public LightCellLabel(final String s, final boolean wordWrap) {
		this(s, wordWrap, null);
	}

	public final void setEditable(final boolean editable) {
		this.editable = editable;
	}

	/**
	 * The host, if given, is marked dirty. s must not be null, since its length is read; an empty
	 * s leaves the text unset.
	 */
	public LightCellLabel(final String s, final boolean wordWrap, final Backdrop host) {
		this.host = null;
		this.lineSpacing = 1;
		this.alignment = 1;
		this.editable = false;
		this.wordWrap = wordWrap;
		this.host = host;
		if (this.host != null) {
			this.host.setDirty(true);
		}
		this.getTheme().setFont(NativeHandle.create(0, 1, 8));
		this.getTheme().setForeground(0);
		if (s.length() > 0) {
			this.setText(s);
		}
	}

	public final String toString() {
		return new StringBuffer("[LightCellLabel rect=<").append(this.getX()).append(", ")
				.append(this.getY()).append(", ").append(this.getWidth()).append(", ")
				.append(this.getHeight()).append(">, selectText=").append(this.getSelectText())
				.append(", context=").append(this.context).append("]")
				.toString();
	}

	protected final Object getValue() {
		return this.text;
	}

	protected final boolean accept(final Object o) {
		// A locked label refuses every value.
		if (this.locked) {
			return false;
		}
		if (this.context == null) {
			// lays out with a fresh renderer that is not kept
			return ((LabelTextLayout) this.createRenderer()).layoutText(o);
		}
		return this.context.layoutText(o);
	}

	public final void setWordWrap(final boolean wordWrap) {
		this.wordWrap = wordWrap;
	}

	/**
	 * The text is stored before updateText is called with it.
	 */
	public final void setText(final String text) {
		this.text = text;
		this.updateText(text, true);
	}

	public final void setAlignment(final int alignment) {
		this.alignment = alignment;
	}

	public final String getText() {
		return this.text;
	}

	public final int getScrollOffset() {
		// These size and scroll getters return 0 until a layout context exists.
		if (this.context == null) {
			return 0;
		}
		return LabelTextLayout.getScrollOffset((LabelTextLayout) this.context);
	}

	public final int getTextWidth() {
		if (this.context == null) {
			return 0;
		}
		return ((LabelTextLayout) this.context).textWidth;
	}

	public final int getTextHeight() {
		if (this.context == null) {
			return 0;
		}
		return ((LabelTextLayout) this.context).textHeight;
	}

	public final int getExtraHeight() {
		if (this.context == null) {
			return 0;
		}
		return ((LabelTextLayout) this.context).extraHeight;
	}

	public final int getMaxWidth() {
		if (this.context == null) {
			return 0;
		}
		return ((LabelTextLayout) this.context).maxWidth;
	}

	protected final int getPreferredWidth() {
		return this.getTextWidth();
	}

	/**
	 * The host paints first, so the text lands on top of the backdrop; context must already exist,
	 * since it is dereferenced here.
	 */
	public final void render(final Graphics2 graphics) {
		if (this.host != null) {
			this.host.paint(graphics, this);
			this.host.setPainted(true);
		}
		if (this.context.hasContent()) {
			this.context.draw(graphics);
		}
	}

	protected final CellState createRenderer() {
		return new LabelTextLayout(this);
	}

	/**
	 * Always returns true. A new focus index resets the scroll offset to 0; the anchor becomes the
	 * start point for the next dragScroll.
	 */
	public final boolean setFocus(final int focusIndex, final int scrollAnchor) {
		if (!this.editable) {
			return true;
		}
		if (this.context == null) {
			return true;
		}
		final LabelTextLayout labelTextLayout;
		if (LabelTextLayout.getFocusIndex(labelTextLayout = (LabelTextLayout) this.context) != focusIndex) {
			LabelTextLayout.setScrollOffset(labelTextLayout, 0);
		}
		LabelTextLayout.setFocusIndex(labelTextLayout, focusIndex);
		LabelTextLayout.setScrollAnchor(labelTextLayout, scrollAnchor);
		return true;
	}

	/**
	 * Adds the movement since the anchor to the scroll offset, then clamps it to the range
	 * overflowWidth..0. E.g. offset 0, anchor 30, position 10 gives delta -20 and offset -20, kept
	 * if overflowWidth is -50. A real move returns false; every other path returns true.
	 */
	public final boolean dragScroll(final ItemLayout itemLayout, final int position) {
		if (!this.editable) {
			return true;
		}
		if (this.context == null) {
			return true;
		}
		final LabelTextLayout labelTextLayout = (LabelTextLayout) this.context;
		if (this.getTextWidth() > this.getWidth()) {
			final int delta;
			if ((delta = position - LabelTextLayout.getScrollAnchor(labelTextLayout)) != 0) {
				LabelTextLayout.setScrollOffset(labelTextLayout, delta + LabelTextLayout.getScrollOffset(labelTextLayout));
				LabelTextLayout.setScrollAnchor(labelTextLayout, position);
			}
			if (delta != 0) {
				// Clamping keeps the text from scrolling past either end: never right of its
				// start, never left of overflowWidth.
				if (LabelTextLayout.getScrollOffset(labelTextLayout) > 0) {
					LabelTextLayout.setScrollOffset(labelTextLayout, 0);
				}
				if (LabelTextLayout.getScrollOffset(labelTextLayout) < LabelTextLayout.getOverflowWidth(labelTextLayout)) {
					LabelTextLayout.setScrollOffset(labelTextLayout, LabelTextLayout.getOverflowWidth(labelTextLayout));
				}
				itemLayout.invalidateLayout();
				final BaseListCell parentBox;
				if ((parentBox = this.parentBox).getOwner() != null) {
					parentBox.getOwner().requestRepaint();
				}
				return false;
			}
		} else if (this.getTextWidth() > 0 && this.getWidth() > 0) {
			// Text that fits in the label loses any leftover scroll.
			LabelTextLayout.setScrollOffset(labelTextLayout, 0);
			return true;
		}
		return true;
	}

	static short getBaseWidth(final LightCellLabel lightCellLabel) {
		return lightCellLabel.baseWidth;
	}

	static short getBaseHeight(final LightCellLabel lightCellLabel) {
		return lightCellLabel.baseHeight;
	}

	static boolean isUnbounded(final LightCellLabel lightCellLabel) {
		return lightCellLabel.unbounded;
	}

	static boolean isWordWrap(final LightCellLabel lightCellLabel) {
		return lightCellLabel.wordWrap;
	}

	/**
	 * Always sets editable to false, whatever b is.
	 */
	static void clearEditable(final LightCellLabel lightCellLabel, final boolean b) {
		lightCellLabel.editable = false;
	}

	static int getLineSpacing(final LightCellLabel lightCellLabel) {
		return lightCellLabel.lineSpacing;
	}

	static boolean isEditable(final LightCellLabel lightCellLabel) {
		return lightCellLabel.editable;
	}

	static int getHeightHint(final LightCellLabel lightCellLabel) {
		return lightCellLabel.heightHint;
	}

	static BaseListCell getParentBox(final LightCellLabel lightCellLabel) {
		return lightCellLabel.parentBox;
	}

	static boolean isVerticallyCentered(final LightCellLabel lightCellLabel) {
		return lightCellLabel.verticallyCentered;
	}

	static int getHitMargin() {
		return LightCellLabel.hitMargin;
	}

	static int getAlignment(final LightCellLabel lightCellLabel) {
		return lightCellLabel.alignment;
	}

	static void applyHeightHint(final LightCellLabel lightCellLabel, final int heightHint) {
		lightCellLabel.setHeightHint(heightHint);
	}
}
