package unnamed;

import java.util.Vector;

/**
 * A utility class which provides several usefully layout decoration methods that extends the generic {@link unnamed.Component} capabilities.
 */
public final class LayoutUtil {
	/** The pixel width that is going to be reserved for drawing the borders each time.
	 * @see #drawBorder(unnamed.Graphics2,int,int,int,int,boolean)
	 * */
	private static int borderWidth = 3;

	public static int lineSpacing = 15;

	/** The ellipsis characters to use in truncating long text content to match the preferred alignment. */
	private static String ellipsis = "...";
	private static boolean debugEnabled = false;
	/**
	 * These characters are turned into spaces by wrapText so they act as break points.
	 */
	private static String wrapBreakChars = "\t\r";
	/**
	 * wrapText uses the width of this character to guess how many chars fit on a line.
	 */
	private static char measureChar = 'W';

	/**
	 * Sets the font size on all four styles of the target.
	 *
	 * @param size the font size.
	 */
	public static void setFontSize(Component target, int size) {
		// Every setter here writes all four state styles so the look stays the same when focus,
		// press or disable changes the active style.
		target.getUnselectedStyle().setFont(NativeHandle.create(0, 0, size));
		target.getSelectedStyle().setFont(NativeHandle.create(0, 0, size));
		target.getFocusStyle().setFont(NativeHandle.create(0, 0, size));
		target.getDisabledStyle().setFont(NativeHandle.create(0, 0, size));
	}

	/**
	 * Sets the background renderer on all four styles of the target.
	 */
	public static void setBackground(Component target, ComponentPainter bg) {
		target.getUnselectedStyle().setPainter(bg);
		target.getSelectedStyle().setPainter(bg);
		target.getFocusStyle().setPainter(bg);
		target.getDisabledStyle().setPainter(bg);
	}

	/**
	 * Resets all four styles of the target to white; the given color is ignored.
	 */
	public static void clearTextColor(Component i, int c){
		i.getUnselectedStyle().setBackgroundColor(16777215);
		i.getSelectedStyle().setBackgroundColor(16777215);
		i.getFocusStyle().setBackgroundColor(16777215);
		i.getDisabledStyle().setBackgroundColor(16777215);
	}
	public static void setTextColor(Component target, int c) {
		target.getUnselectedStyle().setForegroundColor(c);
		target.getSelectedStyle().setForegroundColor(c);
		target.getFocusStyle().setForegroundColor(c);
		target.getDisabledStyle().setForegroundColor(c);
	}

	/**
	 * This sets the four padding values of every state style. No position or size of the component
	 * is changed.
	 */
	public static void setBounds(Component target, int x, int y, int width, int height) {
		target.getUnselectedStyle().setPadding(x, y, width, height);
		target.getSelectedStyle().setPadding(x, y, width, height);
		target.getFocusStyle().setPadding(x, y, width, height);
		target.getDisabledStyle().setPadding(x, y, width, height);
	}
	/**
	 * Sets the padding on one side of all four styles; negative amounts are ignored.
	 * @param item the item whose padding is changed.
	 */
	public static void setPadding(Component item, int which, int amount) {
		// A negative amount returns before any style is touched, so all four states stay
		// consistent.
		if(amount < 0) {
			return;
		}
		item.getUnselectedStyle().setPaddingAt(which, amount);
		item.getSelectedStyle().setPaddingAt(which, amount);
		item.getFocusStyle().setPaddingAt(which, amount);
		item.getDisabledStyle().setPaddingAt(which, amount);
	}
	public static void setMargin(Component item, int which, int amount) {
		if(amount < 0) {
			return;
		}
		item.getUnselectedStyle().setMarginAt(which, amount);
		item.getSelectedStyle().setMarginAt(which, amount);
		item.getFocusStyle().setMarginAt(which, amount);
		item.getDisabledStyle().setMarginAt(which, amount);
	}
	/**
	 * This writes the four margins, not the padding, of every state style.
	 */
	public static void setInsets(Component i, int l, int t, int r, int b) {
		i.getUnselectedStyle().setMargin(l, t, r, b);
		i.getSelectedStyle().setMargin(l, t, r, b);
		i.getFocusStyle().setMargin(l, t, r, b);
		i.getDisabledStyle().setMargin(l, t, r, b);
	}

	/**
	 * Pressed shares the selected look and disabled shares the normal look.
	 */
	public static void setEffects(Component it, TextStyle normalStyle, TextStyle selectedStyle) {
		Styles.applyStyle(it.getUnselectedStyle(), normalStyle);
		Styles.applyStyle(it.getSelectedStyle(), selectedStyle);
		Styles.applyStyle(it.getFocusStyle(), selectedStyle);
		Styles.applyStyle(it.getDisabledStyle(), normalStyle);
	}

	/**
	 * works like setEffects, but applies normalStyle to all four states
	 * */
	public static void setEffect(Component it, TextStyle normalStyle) {
		Styles.applyStyle(it.getUnselectedStyle(), normalStyle);
		Styles.applyStyle(it.getSelectedStyle(), normalStyle);
		Styles.applyStyle(it.getFocusStyle(), normalStyle);
		Styles.applyStyle(it.getDisabledStyle(), normalStyle);
	}

	/**
	 * Calculates the size required to display the given text. This respects
	 * the current set layout direction.
	 *
	 * @param target the component whose layout direction should be respected.
	 * @param text the text to calculate the size.
	 * @return the size required to display the given text. If the <tt>text</tt>
	 * parameter was <tt>null</tt>, this will return <tt>{ 0, 0 }</tt>.
	 */
	public static Size measureText(Component target, String text) {
		int width = 0;
		int height = 0;
		BoxStyle p;
		// The style is read once into p; its padding and margins are reused below. A null font
		// falls back to the default font.
		final NativeHandle f = (p = target.getStyle()).getFont() != null ? p.getFont() : NativeHandle.create(0, 0, 0);
		// Null or empty text leaves width and height at 0, so the checks below also skip padding
		// and margins and the result is { 0, 0 }.
		if(text != null && text.length() > 0) {
			width += f.write(text);
			height += Math.max(0, f.length());
		}

		// Sides 0 and 2 are added to the height and sides 1 and 3 to the width, but only for a
		// dimension the text actually used.
		if(height != 0) {
			height += (p.getPaddingAt(0) + p.getPaddingAt(2));
			height += (p.getMarginAt(0) + p.getMarginAt(2));
		}
		if(width != 0) {
			width += (p.getPaddingAt(3) + p.getPaddingAt(1));
			width += (p.getMarginAt(3) + p.getMarginAt(1));
		}

		return new Size(width, height);
	}

	/**
	 * Creates the next smaller font to fall back to when the text does not fit.
	 * @param preferredFont the font that failed to display the text completely.
	 * @return a font of the next smaller size, or <tt>null</tt> if the font
	 * already has the smallest size.
	 */
	private static NativeHandle nextFallbackFont(NativeHandle preferredFont) {
		// Sizes step down 16, then 0, then 8. At 8 the chain ends with null.
		int fallbackSize = preferredFont.getZ();
		switch(fallbackSize) {
			case 0:
				fallbackSize = 8;
				break;
			case 8:
				return null;
			case 16:
				fallbackSize = 0;
				break;
		}
		return NativeHandle.create(preferredFont.getX(), preferredFont.getY(), fallbackSize);
	}
	/**
	 * Draws the text and the icon of the target and returns the text that was actually drawn.
	 */
	public static String drawLabel(Graphics2 g, Component target, String text, Image2 icon, int gap, int textPosition, int imagePosition) {
		String drawnText = null;

		int x = 0; //the initial rendering x-offset
		int y = 0; //the initial rendering y-offset
		final BoxStyle p = target.getStyle();
		int left = p.getPaddingAt(1);
		int right = p.getPaddingAt(3);

		final NativeHandle preferredFont = p.getFont() != null ? p.getFont() : NativeHandle.create(0, 0, 0);
		final int width = target.getWidth();
		final int height = target.getHeight();

		int iconWidth = (icon != null ? icon.getWidth() : 0);
		// Without a visible icon the gap is dropped, so it reserves no space.
		if(iconWidth <= 0) {
			gap = 0;
		}
		int tw = 0, xOffset = 0, centeredX = 0;
		boolean hasText = text != null && text.length() > 0;

		if(hasText) {
			// For example, width 100, icon 16, gap 4 and padding 2 + 2 leave 76 pixels for text.
			final int availableWidth = width - (iconWidth + gap + left + right);
			//compute the actually displayable text.
			ObjectHolder displayFont = new ObjectHolder(preferredFont);
			NativeHandle candidateFont = (NativeHandle) displayFont.value;
			drawnText = truncateToWidth(text, availableWidth, candidateFont);
			// Size 8 is the end of the fallback chain, so there is nothing smaller to try.
			if(!drawnText.equals(text) && candidateFont.getZ() != 8)
			{ // fall back to smaller font sizes until the text fits
				NativeHandle fallbackFont = nextFallbackFont(candidateFont);
				// The loop ends at the first font that shows the text uncut, or after size 8 with
				// the text still truncated.
				while(fallbackFont != null) {
					drawnText = truncateToWidth(text, availableWidth, fallbackFont);
					// The last font tried is kept even when nothing fits, so the drawn text always
					// matches the font it was truncated for.
					candidateFont = fallbackFont;
					if(drawnText.equals(text)) {
						break;
					}
					fallbackFont = nextFallbackFont(fallbackFont);
				}
			}
			displayFont.value = candidateFont;
			final NativeHandle f = (NativeHandle) displayFont.value;

			// The text is measured with the font actually drawn, so centering uses the real width.
			tw = f.write(drawnText);
			switch(textPosition) {
				case 1: // text on left
					xOffset = x + left;

					if(iconWidth > 0) {
						xOffset += (iconWidth + gap);
					}
					break;
				case 4: // text is centered
					// The text and icon are centered as one block. For width 100, tw 50, icon 16
					// and gap 4: (100 - 70) / 2 = 15, and the text starts at 35.
					centeredX = x + (width - (tw + iconWidth + gap)) / 2;
					xOffset = centeredX;
					if(iconWidth > 0) {
						xOffset += (iconWidth + gap);
					}
					break;
				default:
					throw new IllegalArgumentException("Unsupported textPos.");
			}
			// center the text with regards to the item height
			int yOffset = y + ((height - f.length()) / 2);
			g.setFont(f);
			if(!target.hasFocus()) {
				g.setColor(target.getUnselectedStyle().getForegroundColor());
			} else {
				g.setColor(target.getSelectedStyle().getForegroundColor());
			}

			// The offsets are relative to the component, so its position is added.
			g.drawString(drawnText, target.getX() + xOffset, target.getY() + yOffset);
		}

		// xOffset is reused here, so the icon position no longer depends on the text case above.
		if(icon != null) {
			switch(imagePosition) {
				case 1:
					xOffset = x;
					break;
				case 3:
					xOffset = x + (width - p.getPaddingAt(3) - icon.getWidth());
					break;
				case 4:
					// A centered icon starts where the centered block starts, in front of the
					// text.
					if(hasText) {
						xOffset = x + centeredX;
					} else {
						xOffset = x + (width - icon.getWidth()) / 2;
					}
					break;
				default:
					throw new IllegalArgumentException("Unsupported iconPos. " + imagePosition);
			}
			// center the image with regards to the item height
			y += ((height - icon.getHeight()) / 2) + 1;
			g.drawImage(icon, target.getX() + xOffset, target.getY() + y);
		}

		return drawnText;
	}

	private static boolean fitsWithin(String s, int i, int w, int i2, NativeHandle f) {
		// This is a cheap estimate before measuring: i chars at width w under 70% of the budget
		// count as fitting. For i 10, w 8 and budget 200, 80 < 140 is true.
		if(i * w < i2 * .7) {
			return true;
		}
		if(f.write(s.substring(0, i)) < i2) {
			return true;
		}
		return false;
	}

	/**
	 * Truncates the long text to the specified width by appending an ellipsis.
	 *
	 * @param text the target text string to truncate.
	 * @param width the available width for displaying the text.
	 * @param font the font with which to render the text.
	 * @return the original text if it fits within <code>width</code>
	 * or a new truncated version of the text ending with <code>...</code>.
	 */
	public static String truncateToWidth(String text, int width, NativeHandle font) {
		if(text == null || text.length() <= 0) {
			return text;
		}
		// The width of 'W' serves as a per-character estimate, so most short strings avoid a full
		// measurement.
		final int W = font.write('W');

		// For example, 10 chars at 8 px is 80 < 0.7 * 200 = 140, so the text is returned
		// unmeasured.
		if(text.length() * W < width * .7) {
			return text;
		}

		boolean forward = true;
		final int ellipsisWidth = font.write(ellipsis);
		// This is the room left for text once the ellipsis is reserved.
		final int availableWidth = (width - ellipsisWidth);
		// When the estimate exceeds twice the width, the prefix is grown from the start. Otherwise
		// it is shrunk from the end.
		if(text.length() * W - width > width) {
			forward = false;
		}
		//Bounded indexing
		int i;
		if(forward) {
			int stringWidth = font.write(text);
			// If the exact full width fits, the text is returned without an ellipsis.
			if(stringWidth <= width) {
				return text;
			}

			// This shrinks from length - 1 until the prefix fits the room left after the ellipsis.
			for(i = text.length() - 1; !fitsWithin(text, i, W, availableWidth, font); i--) {
			}
		} else {
			// This grows the prefix while it fits. Reaching the full length returns the text
			// unchanged.
			for(i = 1; fitsWithin(text, i, W, availableWidth, font); i++) {
				if(i == text.length()) {
					return text;
				}
			}
			// Steps back to the last length that fitted.
			i--;
		}

		String dots = ellipsis;
		// When no character fits, only the ellipsis is returned.
		if(i > 0) {
			dots = text.substring(0, i) + ellipsis;
		}
		return dots;
	}

	/**
	 * Truncates the long text to the specified width by appending an ellipsis,
	 * keeping any part starting at the first <code>(</code> intact.
	 *
	 * @param text the target text string to truncate.
	 * @param width the available width for displaying the text.
	 * @param font the font with which to render the text.
	 * @return the original text if it fits within <code>width</code>
	 * or a new truncated version of the text with an inserted <code>...</code> sequence.
	 */
	public static String truncateBeforeParen(String text, int width, NativeHandle font) {
		if(text == null) {
			return text;
		}
		// Everything from the first '(' is kept whole. Only the part before it is truncated, into
		// the width left over. For example, a tail of 30 px in width 100 leaves 70 px.
		int startPos = text.indexOf("(");
		if(startPos == -1) {
			return truncateToWidth(text, width, font);
		}
		String endText = text.substring(startPos);
		text = text.substring(0, startPos);
		String truncated = truncateToWidth(text, width - font.write(endText), font);
		return truncated + endText;
	}

	/**
	 * Draws the text truncated to the given width.
	 */
	public static void drawTruncatedText(Graphics2 g, String text, int x, int y, int width, NativeHandle font) {
		g.drawString(truncateToWidth(text, width, font), x, y);
	}

	/**
	 * Draws a border that either surrounds or is embedded into the target content area,
	 * depending on whether the <code>outer</code> parameter is <code>true</code>.
	 *
	 * @param g the canvas context into which the border is going to be drawn.
	 * @param x the x-offset of the content being enclosed.
	 * @param y the y-offset of the content being enclosed.
	 * @param width the usable content width that we can draw into.
	 * @param height the usable content height that we can draw into.
	 * @param outer if true, the border is going to be drawn around the content area
	 * that is limited by the <code>x, y, width</code> and <code>height</code> values.
	 * In this case, it is up to the caller to make sure that the drawn border will
	 * fit into the available rendering area. If false, the border is drawn inside
	 * the content enclosed by the preceding method parameters. In the later case,
	 * the amount of visible content is going to be reduced by <code>borderPixels</code>
	 * pixel on each visible border side.
	 * @param borderPixels the border thickness in pixels.
	 */
	public static void drawBorder(Graphics2 g, int x, int y, int width, int height, boolean outer, final int borderPixels) {
		// The origin moves out by borderPixels and each bar grows by 2 * borderPixels. Width 50
		// with border 3 gives a top bar 56 wide starting at x - 3.
		if(outer) {
			x -= borderPixels;
			y -= borderPixels;
			g.fillArc(x, y, borderPixels, (height + (borderPixels << 1)));
			g.fillArc(x, y, (width + (borderPixels << 1)), borderPixels);

			g.fillArc(x + borderPixels + width, y, borderPixels, (height + (borderPixels << 1)));

			g.fillArc(x, y + borderPixels + height, (width + (borderPixels << 1)), borderPixels);
		} else {
			int textColor = 0;
			int bgColor = 0;
			g.fillArc(x, y, borderPixels, height);
			g.fillArc(x, y, width, borderPixels);
			// The inner frame's right and bottom bars end exactly at x + width and y + height.
			int borderX = x + width - borderPixels;
			g.fillArc(borderX, y, borderPixels, height);
			int borderY = y + height - borderPixels;
			g.fillArc(x, borderY, width, borderPixels);
		}
	}

	/**
	 * A convenience method for drawing empty rectangles using the
	 * default 3-pixel border width ({@link #borderWidth}).
	 * @param g the canvas context into which the border is going to be drawn.
	 * @param x the x-offset of the content being enclosed.
	 * @param y the y-offset of the content being enclosed.
	 * @param width the usable content width that we can draw into.
	 * @param height the usable content height that we can draw into.
	 * @param outer if true, the border is going to be drawn around the content area
	 * that is limited by the <code>x, y, width</code> and <code>height</code> values.
	 * In this case, it is up to the caller to make sure that the drawn border will
	 * fit into the available rendering area. If false, the border is drawn inside
	 * the content enclosed by the preceding method parameters.
	 * @see #drawBorder(Graphics2,int,int,int,int,boolean,int)
	 */
	public static void drawBorder(Graphics2 g, int x, int y, int width, int height, boolean outer) {
		drawBorder(g, x, y, width, height, outer, borderWidth);
	}

	/**
	 * Searches the character array for a <code>'\n'</code> within
	 * <code>count</code> positions starting at <code>start</code>.
	 *
	 * @param haystack the source character array to search into.
	 * @param ch unused; the search always looks for <code>'\n'</code>.
	 * @param start the starting array index.
	 * @param count the number of positions to search.
	 * @return the index of the newline or -1 if it wasn't found within the range.
	 */
	private static int findNewline(char[] haystack, char ch, int start, int count) {
		// The search is bounded by both the array end and count. A count of 0 or less returns -1.
		for(int i = start; i < haystack.length && i < start + count; i++) {
			if(haystack[i] == '\n') {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Wraps the text into lines where each line fits within <code>width</code>
	 * pixels. The string is scanned for white-space and '\n' chars and a new line
	 * is started where the text no longer fits.
	 *
	 * @param font the font to use in rendering the text.
	 * @param width the available displayable width.
	 * @param text the string that stores all the text to be wrapped.
	 * @param trim true to wrap the text; false to return it as one truncated line.
	 * @param maxLineCount if greater than 1, the maximum number of lines; the last
	 * line is then truncated with an ellipsis.
	 */
	public static Vector wrapText(final NativeHandle font, final int width, String text, boolean trim, final int maxLineCount) {
		Vector lines = new Vector();
		// Null or empty text yields an empty list.
		if(text == null || text.length() <= 0) {
			return lines;
		}
		// A width of 0 or less cannot wrap, so the whole text becomes one line.
		if(width <= 0) {
			lines.addElement(text);
			return lines;
		}
		final int W = font.write(LayoutUtil.measureChar);

		if(!trim) {
			lines.addElement(LayoutUtil.truncateToWidth(text, width, font));
			return lines;
		}

		// toCharArray gives a new array, so replacing break chars below leaves text unchanged.
		final char[] outText = text.toCharArray();

		//Try initialising the wrapper algorithmn at a likely index within the displayable area.
		//Afterwards, check for a space's location and newline character's.
		int start = Math.max(1, width / W);
		int runningLineStart = 0;//the starting array index of the current line
		int end = outText.length;
		// The start index is clamped to the last valid index.
		int i = Math.max(Math.min(end - 1, start), 0);
		while(i < end) {
			if(i > end) {
				i = end;
			}
			int lastSpaceIndex = -1;
			int forcedBreakIndex = i;
			int lineWidth = 0;
			if(i != runningLineStart) {
				// This measures the chars already on the line before the scan position.
				lineWidth = font.write(outText, runningLineStart, i - runningLineStart);
			}

			int j;
			for(j = i; j < end; j++) {
				char c = outText[j];

				// Thai and Lao combining marks add no width of their own
				if(!((c != '\u0E32' && c >= '\u0E31' && c <= '\u0E3A') ||
							(c >= '\u0E47' && c <= '\u0E4E') ||
							(c != '\u0EB2' && c != '\u0EBA' && c >= '\u0EB1' && c <= '\u0EBC') ||
							(c >= '\u0EC8' && c <= '\u0ECD'))) {
					lineWidth += font.write(c);
				}

				// The scan stops at the first char that makes the line reach the width.
				if(lineWidth >= width) {
					break;
				}
				if(wrapBreakChars.indexOf(c) >= 0) {
					outText[j] = ' ';
					c = ' ';
				}

				// A newline ends the line immediately and is recorded as the break.
				if(c == ' ' || c == '\n') {
					lastSpaceIndex = j;
					if(c == '\n') {
						break;
					}
				}
				// This stays equal to j, marking where a word must be cut if no break exists.
				forcedBreakIndex++;
			}

			// The end of the text, or a space or newline at the stop position, is itself a break.
			if(j == end || (outText[j] == ' ') || (outText[j] == '\n')) {
				lastSpaceIndex = j;
			}
			int lastNewlineIndex = -1;//start of the next line
			if(lastSpaceIndex != -1) {
				//Check if '\n' occurs before this <space>
				int lastLineBreaker = findNewline(outText, '\n', runningLineStart, lastSpaceIndex - runningLineStart);
				if(lastLineBreaker >= 0 && lastLineBreaker < lastSpaceIndex) {
					lastSpaceIndex = lastLineBreaker;
				}
				// The next line starts after the break char, which is dropped.
				lastNewlineIndex = lastSpaceIndex + 1;//start from here next.
			} else {
				// Nothing was found past i, so this searches backward toward the line start for a
				// word break.
				for(int indx = i; lastSpaceIndex == -1 && indx >= runningLineStart; indx--) {
					char c = outText[indx];
					//Check if there is an earlier space (word-break)
					if(c == ' ' || c == '\n' || c == '\t')
					{
						lastSpaceIndex = indx;
						//Check if '\n' occurs before this <space>
						int lastLineBreaker = findNewline(outText, '\n', runningLineStart, indx - runningLineStart);
						if(lastLineBreaker >= 0 && lastLineBreaker < lastSpaceIndex) {
							lastSpaceIndex = lastLineBreaker;
						}
						lastNewlineIndex = lastSpaceIndex + 1;//start from here next.
					}
				}//end search

				// For a cut inside a word, the next line starts at the cut and nothing is skipped.
				// Taking at least one character keeps the loop moving.
				if(lastSpaceIndex == -1) //no word-break found, cut inside the word
				{
					if(forcedBreakIndex <= runningLineStart) {
						forcedBreakIndex = runningLineStart + 1;
					}
					lastSpaceIndex = forcedBreakIndex;
					lastNewlineIndex = forcedBreakIndex;
				}
			}

			int dw;
			// The line is shortened only if its width is above 80% of the width, measuring each
			// shorter prefix until one fits; one character is kept even if it is wider.
			for(dw = lastSpaceIndex; dw > runningLineStart + 1 && (!(lineWidth <= width * .8) && (lineWidth = font.write(outText, runningLineStart, dw - runningLineStart)) > width); dw--) {
			}

			String line = new String(outText, runningLineStart, dw - runningLineStart);
			// If the line was shortened, the next line starts at dw and no char is skipped.
			if(dw == lastSpaceIndex) {
				runningLineStart = lastNewlineIndex;
			} else {
				runningLineStart = dw;
			}
			lines.addElement(line);

			// maxLineCount of 1 or less means unlimited. Otherwise wrapping continues until the
			// limit is reached.
			if(trim && (maxLineCount <= 1 || maxLineCount > lines.size())) {
				i = runningLineStart;
				continue;
			}
			// Later text remains, so an ellipsis is appended. The truncation below then fits the
			// line into the width.
			if(runningLineStart < end) {
				line += "...";
			}
			line = LayoutUtil.truncateToWidth(line, width, font);
			lines.setElementAt(line, lines.size() - 1);
			break;
		}
		// A trailing newline produces a final empty line.
		if(outText[outText.length - 1] == '\n') {
			lines.addElement("");
		}
		return lines;
	}
}
// end class definition here
