/*
 * Lays out and paints the text of one LightCellLabel, which owns it. layoutText picks an available
 * width, then either wraps the text into lines or keeps one line, truncated to fit or, when the
 * label is editable, kept whole with line breaks turned into spaces. It records the text size and
 * line count that draw then uses to place each line, and may set the owner's height hint. The
 * scroll offset, anchor, focus index and overflow width are read and written by LightCellLabel
 * through the static accessors while drag-scrolling an editable line. draw relies on the sizes set
 * by an earlier layoutText call.
 */
package unnamed;

import java.util.Vector;

final class LabelTextLayout extends CellState {
	/**
	 * Number of lines draw walks: the wrapped line count in wrap mode, 1 in single-line mode.
	 */
	private short lineCount;
	/**
	 * maxWidth is set on every pass of the wrap loop, so it ends as the width of the last wrapped
	 * line; extraHeight is the height of every line but the first.
	 */
	public short maxWidth, extraHeight;
	/**
	 * Single-line text to draw; set to "" when layoutText receives null, which makes hasContent
	 * true.
	 */
	private String truncatedText;
	/**
	 * Lines produced by LayoutUtil.wrapText in wrap mode.
	 */
	private Vector textLines;
	public short textWidth, textHeight;
	/**
	 * scrollOffset is added to the text x when drawing and is kept between overflowWidth and 0 by
	 * dragScroll; overflowWidth is the negative amount by which editable text exceeds the owner
	 * width; scrollAnchor is the last drag position; focusIndex starts at -1.
	 */
	private int scrollOffset, overflowWidth, scrollAnchor, focusIndex;
	private LightCellLabel owner;

	LabelTextLayout(final LightCellLabel owner) {
		this.owner = null;
		this.owner = owner;
		final int zero = 0;
		this.textLines = null;
		this.truncatedText = null;
		this.lineCount = 0;
		this.scrollAnchor = zero;
		this.overflowWidth = zero;
		this.scrollOffset = zero;
		this.focusIndex = -1;
	}

	public final String toString() {
		return new StringBuffer("[ lineCount = ").append(this.lineCount).append(", ")
				.append("textWidth = ").append(this.textWidth).append(", ")
				.append("textHeight = ").append(this.textHeight).append(", ")
				.append("textShorten = ").append(this.truncatedText).append(", ")
				.append("textLines = ").append(this.textLines).append("]").toString();
	}

	public final boolean hasContent() {
		return this.truncatedText != null || this.textLines != null;
	}

	public final boolean layoutText(final Object o) {
		final LabelTextLayout labelTextLayout = this;
		int availableWidth;
		// When base width and base height are both >= 0, the width is base height minus base
		// width, e.g. 20 and 140 give 120; otherwise it is the owner width, or 99999 when the
		// owner is unbounded. A result of 0 or less stops layout.
		if ((availableWidth = ((LightCellLabel.getBaseWidth(this.owner) >= 0
				&& LightCellLabel.getBaseHeight(this.owner) >= 0)
						? (LightCellLabel.getBaseHeight(this.owner)
								- LightCellLabel.getBaseWidth(this.owner))

						: (!LightCellLabel.isUnbounded(this.owner) ? this.owner.getWidth()

								: 99999))) <= 0) {
			return false;
		}
		String text;
		if ((text = (String) o) == null) {
			this.truncatedText = "";
			return false;
		}
		final Theme theme;
		final NativeHandle font = (theme = this.owner.getTheme()).getFont();
		if (LightCellLabel.isWordWrap(this.owner)) {
			// Wrap mode switches the owner's editable flag off, so drag-scrolling does nothing for
			// wrapped text.
			LightCellLabel.clearEditable(this.owner, false);
			this.textLines = LayoutUtil.wrapText(font, availableWidth, text, true, -1);
			// Reset to 0 so the loop below leaves the widest line's width here.
			this.textWidth = 0;
			// Each line takes font.length() plus the line spacing; e.g. 12 and 1 with 3 lines give
			// textHeight 39 and extraHeight 26.
			this.textHeight = (short) ((font.length() + LightCellLabel.getLineSpacing(this.owner))
					* this.textLines.size());
			this.extraHeight = (short) ((font.length() + LightCellLabel.getLineSpacing(this.owner))
					* Math.max(0, this.textLines.size() - 1));
			this.lineCount = (short) this.textLines.size();
			for (int i = 0; i < this.lineCount; ++i) {
				int lineWidth;
				if ((lineWidth = font.write((String) this.textLines.elementAt(i))) > this.textWidth) {
					this.textWidth = (short) lineWidth;
				}
				this.maxWidth = (short) lineWidth;
			}
		} else {
			if (!LightCellLabel.isEditable(this.owner)) {
				this.truncatedText = LayoutUtil.truncateToWidth(text, availableWidth, font);
			} else {
				// Editable text is not truncated; it stays on one line and the scroll state
				// restarts so new text begins at its left edge.
				this.truncatedText = (text = text.replace('\n', ' '))
						.replace('\r', ' ');
				labelTextLayout.scrollOffset = 0;
				labelTextLayout.overflowWidth = 0;
			}
			this.textWidth = (short) font.write(this.truncatedText);
			this.textHeight = (short) font.length();
			this.maxWidth = this.textWidth;
			this.extraHeight = 0;
			this.lineCount = 1;
			if (LightCellLabel.isEditable(this.owner) && this.textWidth > this.owner.getWidth()) {
				// E.g. text 150 wide in a 100-wide owner gives -50, the furthest left the text can
				// scroll.
				labelTextLayout.overflowWidth = -(this.textWidth - this.owner.getWidth());
			}
		}
		// The height hint is applied only while unset (negative): text height plus the theme's top
		// and bottom padding.
		if (LightCellLabel.getHeightHint(this.owner) < 0) {
			LightCellLabel.applyHeightHint(this.owner, this.textHeight
					+ this.owner.getTheme().getPaddingTop()
					+ this.owner.getTheme().getPaddingBottom());
		}
		return true;
	}

	public final void draw(final Graphics2 graphics) {
		final ItemList owner = LightCellLabel.getParentBox(this.owner).getOwner();
		final Theme theme;
		final NativeHandle font = (theme = this.owner.getTheme()).getFont();
		int y = this.owner.getPaddingTop();
		final int clipX = graphics.getClipWidth();
		final int clipY = graphics.getClipHeight();
		final int clipWidth = graphics.getWidth();
		final int clipHeight = graphics.getHeight();
		// With wrap and vertical centering, the first line starts at the parent cell's y plus top
		// padding plus half of the height left after padding and text.
		if (LightCellLabel.isWordWrap(this.owner) && LightCellLabel.isVerticallyCentered(this.owner)) {
			y = LightCellLabel.getParentBox(this.owner).getY()
					+ theme.getPaddingTop()
					+ (LightCellLabel.getParentBox(this.owner).getHeight() - theme.getPaddingTop()
							- this.textHeight) / 2;
		}
		if (LightCellLabel.isEditable(this.owner)) {
			final int max = Math.max(clipX, this.owner.getPaddingLeft());
			final int top = Math.max(clipY, y);
			int height = LightCellLabel.getParentBox(this.owner).getHeight();
			// The fill height is the parent cell height, cut so its bottom does not pass clipY +
			// clipHeight; if that leaves nothing, 1 is used.
			if (top + height > clipY + clipHeight
					&& (height -= top + height - (clipY + clipHeight)) <= 0) {
				height = 1;
			}
			graphics.fillRect(max, top, this.owner.getWidth(), height);
		}
		graphics.setColor(theme.getForeground());
		graphics.setFont(font);
		int line = 0;
		// A do-while, so the body runs at least once even when lineCount is 0.
		do {
			int paddingLeft = this.owner.getPaddingLeft();
			String s = this.truncatedText;
			if (LightCellLabel.isWordWrap(this.owner)) {
				if (line > 0) {
					// Each wrapped line after the first moves down by line spacing plus
					// font.length().
					y += LightCellLabel.getLineSpacing(this.owner) + font.length();
				}
				s = this.getTextLine(line);
			} else if (!LightCellLabel.isVerticallyCentered(this.owner)) {
				// Single-line text is centered vertically within the owner's height (plus theme
				// top padding), or within the parent cell's height when vertically centered.
				y += theme.getPaddingTop() + (this.owner.getHeight() - this.textHeight) / 2;
			} else {
				y += (LightCellLabel.getParentBox(this.owner).getHeight() - this.textHeight) / 2;
			}
			// skip lines above the visible area and stop at the first line below it
			if (!graphics.isFullyVisible()) {
				if (y < graphics.getClipHeight() - LightCellLabel.getHitMargin()) {
					// In a do-while, continue jumps to the loop condition, so the line counter
					// still advances.
					continue;
				}
				if (y > graphics.getClipHeight() + owner.getHeight() + LightCellLabel.getHitMargin()) {
					break;
				}
			}
			if (s != null) {
				// Alignment 1 leaves the text at the left padding, 3 shifts it by the full spare
				// width and 4 by half; e.g. owner 100 and text 60 give +40 and +20. Any other
				// value adds no shift.
				if (LightCellLabel.getAlignment(this.owner) != 1) {
					switch (LightCellLabel.getAlignment(this.owner)) {
						case 3: {
							paddingLeft += this.owner.getWidth() - this.textWidth;
							break;
						}

						case 4: {
							paddingLeft += (this.owner.getWidth() - this.textWidth) / 2;
							break;
						}
					}
				}
				final int textX = paddingLeft + theme.getPaddingLeft();
				if (s != null && s.length() > 0) {
					// scrollOffset is 0 or negative, so an editable line is drawn shifted left.
					graphics.drawString(s, textX
							+ this.scrollOffset, y);
				}
			}
		} while (++line < this.lineCount);
		if (LightCellLabel.isEditable(this.owner)) {
			graphics.fillRect(clipX, clipY, clipWidth, clipHeight);
		}
	}

	/**
	 * Returns null for an index outside the wrapped lines, which draw then skips.
	 */
	private String getTextLine(final int index) {
		return LightCellLabel.isWordWrap(this.owner)
				? ((this.textLines != null && index >= 0 && index < this.textLines
						.size()) ? ((String) this.textLines.elementAt(index)) : null)

				: this.truncatedText;
	}

	/**
	 * Static accessors used by LightCellLabel to read and move the scroll state.
	 */
	static int getScrollOffset(final LabelTextLayout labelTextLayout) {
		return labelTextLayout.scrollOffset;
	}

	static int getFocusIndex(final LabelTextLayout labelTextLayout) {
		return labelTextLayout.focusIndex;
	}

	static void setScrollOffset(final LabelTextLayout labelTextLayout, final int scrollOffset) {
		labelTextLayout.scrollOffset = scrollOffset;
	}

	static void setFocusIndex(final LabelTextLayout labelTextLayout, final int focusIndex) {
		labelTextLayout.focusIndex = focusIndex;
	}

	static void setScrollAnchor(final LabelTextLayout labelTextLayout, final int scrollAnchor) {
		labelTextLayout.scrollAnchor = scrollAnchor;
	}

	static int getScrollAnchor(final LabelTextLayout labelTextLayout) {
		return labelTextLayout.scrollAnchor;
	}

	static int getOverflowWidth(final LabelTextLayout labelTextLayout) {
		return labelTextLayout.overflowWidth;
	}
}
