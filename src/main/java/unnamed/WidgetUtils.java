package unnamed;

import java.util.Vector;

/**
 * Static helpers for widgets: most setters write the same value into all four styles (normal,
 * selected, focus, disabled) so a component looks the same in every state. The rest measure,
 * truncate, wrap and draw text, icons and borders.
 */
public final class WidgetUtils {

	/**
	 * Used as the width by the drawBorder overload that takes no borderWidth.
	 */
	private static int defaultBorderWidth = 3;
	public static int defaultSpacing = 15;
	public static int defaultMaxWidth = 150;
	public static int defaultOffset = 0;
	public static int defaultGap = 4;
	public static boolean showIcons = true;

	public static boolean clipText = false;
	/**
	 * Its drawn width is subtracted from the room left for text before truncating.
	 */
	private static String ellipsis = "...";
	private static boolean skipMeasure = false;
	/**
	 * wrapText turns these characters into spaces, so they act as break points and render as
	 * spaces.
	 */
	private static String whitespaceChars = "\t\r";
	/**
	 * wrapText takes this character's width as the per-character estimate.
	 */
	private static char sampleChar = 'W';

	public static void setSpacing(Component component, int spacing){
		component.getNormalStyle().setAlignment(spacing);
		component.getSelectedStyle().setAlignment(spacing);
		component.getFocusStyle().setAlignment(spacing);
		component.getDisabledStyle().setAlignment(spacing);
	}

	public static void applyFont(Component component, ComponentPainter font){
		component.getNormalStyle().setPainter(font);
		component.getSelectedStyle().setPainter(font);
		component.getFocusStyle().setPainter(font);
		component.getDisabledStyle().setPainter(font);
	}

	public static void clearColors(Component component, int color){
		component.getNormalStyle().setForegroundColor(0xffffff);
		component.getSelectedStyle().setForegroundColor(0xffffff);
		component.getFocusStyle().setForegroundColor(0xffffff);
		component.getDisabledStyle().setForegroundColor(0xffffff);
	}

	public static void setBackground(Component component, int color){
		component.getNormalStyle().setBackgroundColor(color);
		component.getSelectedStyle().setBackgroundColor(color);
		component.getFocusStyle().setBackgroundColor(color);
		component.getDisabledStyle().setBackgroundColor(color);
	}

	public static void setPadding(Component component, int left, int bottom, int right, int top){
		component.getNormalStyle().setMargin(left, bottom, right, top);
		component.getSelectedStyle().setMargin(left, bottom, right, top);
		component.getFocusStyle().setMargin(left, bottom, right, top);
		component.getDisabledStyle().setMargin(left, bottom, right, top);
	}

	public static void clearMargins(Component component, int left, int bottom, int right, int top){
		component.getNormalStyle().setMargin(0, 0, 0, 0);
		component.getSelectedStyle().setMargin(0, 0, 0, 0);
		component.getFocusStyle().setMargin(0, 0, 0, 0);
		component.getDisabledStyle().setMargin(0, 0, 0, 0);
		component.getNormalStyle().setPadding(0, 0, 0, 0);
		component.getSelectedStyle().setPadding(0, 0, 0, 0);
		component.getFocusStyle().setPadding(0, 0, 0, 0);
		component.getDisabledStyle().setPadding(0, 0, 0, 0);
	}
	
	public static void resetLayout(Component component){
		clearMargins(component, 0, 0, 0, 0);
	}

	/**
	 * A negative border leaves every style unchanged. Only margin side 1 is set, one of the
	 * horizontal sides in measureText.
	 */
	public static void setBorder(Component component, int transparency, int border){
		if(border < 0) return;
		component.getNormalStyle().setMarginAt(1, border);
		component.getSelectedStyle().setMarginAt(1, border);
		component.getFocusStyle().setMarginAt(1, border);
		component.getDisabledStyle().setMarginAt(1, border);
	}

	/**
	 * A negative textColor leaves every style unchanged. Otherwise it is written as the padding at
	 * side index padding.
	 */
	public static void setTextColor(Component component, int padding, int textColor){
		if(textColor < 0) return;
		component.getNormalStyle().setPaddingAt(padding, textColor);
		component.getSelectedStyle().setPaddingAt(padding, textColor);
		component.getFocusStyle().setPaddingAt(padding, textColor);
		component.getDisabledStyle().setPaddingAt(padding, textColor);
	}
	
	public static void setBounds(Component component, int left, int bottom, int right, int top){
		component.getNormalStyle().setPadding(left, bottom, right, top);
		component.getSelectedStyle().setPadding(left, bottom, right, top);
		component.getFocusStyle().setPadding(left, bottom, right, top);
		component.getDisabledStyle().setPadding(left, bottom, right, top);
	}

	/**
	 * Focus shares the selected colors and disabled shares the normal ones.
	 */
	public static void applyStyles(Component component, TextStyle style, TextStyle selectedStyle){
		ThemeColors.applyStyleToText(component.getNormalStyle(), style);
		ThemeColors.applyStyleToText(component.getSelectedStyle(), selectedStyle);
		ThemeColors.applyStyleToText(component.getFocusStyle(), selectedStyle);
		ThemeColors.applyStyleToText(component.getDisabledStyle(), style);
	}
	
	public static void applyStyle(Component component, TextStyle listener_int){
		ThemeColors.applyStyleToText(component.getNormalStyle(), listener_int);
		ThemeColors.applyStyleToText(component.getSelectedStyle(), listener_int);
		ThemeColors.applyStyleToText(component.getFocusStyle(), listener_int);
		ThemeColors.applyStyleToText(component.getDisabledStyle(), listener_int);
	}
	
	/**
	 * Measures text and returns its bounding box
	 *
	 * @param component The component whose style is used
	 * @param text The string to measure
	 * @return Size with bounds of the text
	 */
	public static Size measureText(Component component, String text) {
		// Only the current style is measured, not the four per-state styles.
		BoxStyle stat = component.getStyle();
		NativeHandle font = stat.getFont();

		// A missing font falls back to NativeHandle.empty() so measuring never works on null.
		if (font == null) {
			font = NativeHandle.empty();
		}

		int hnt = 0, w = 0, h = 0;

		if (text != null && text.length() > 0) {
			w = font.write(text);
			// hnt is 0, so a negative font height counts as 0.
			h = Math.max(hnt, font.length());
		}

		// Insets are added only to a nonzero size, so null or empty text gives 0x0 and not a box
		// of padding. Sides 0 and 2 are vertical.
		if (h != 0) {
			h += (stat.getPaddingAt(0) + stat.getPaddingAt(2));
			h += (stat.getMarginAt(0) + stat.getMarginAt(2)); 
		}

		// Sides 1 and 3 are horizontal. Example: text width 40, paddings 2+2 and margins 1+1 give
		// 46.
		if (w != 0) {
			w += (stat.getPaddingAt(3) + stat.getPaddingAt(1));
			w += (stat.getMarginAt(3) + stat.getMarginAt(1)); 
		}

		return new Size(w, h);
	}

	// steps the font down: 16 -> 0 -> 8; there is nothing below 8
	private static NativeHandle deriveSmallerFont(NativeHandle f) {
		
		// Sizes 16 and 0 step down to 0 and 8, and 8 gives null. Any other size comes back
		// unchanged in a new handle.
		int size = f.getY();
		
		switch (size) {
		case 0: size = 8; break;
		case 8: {
			return null;
			}
		case 16: size = 0; break;
		}
		
		return NativeHandle.create(f.getX(), f.getZ(), size);
	}
	
	
	/**
	 * Draws text and icon in one row.
	 * Positions: 1 = left, 3 = right, 4 = centered.
	 *
	 * @param graphics The graphics the text and icon will be drawn on
	 * @param component The component whose bounds and style are used
	 * @param text The text to be drawn
	 * @param img The icon to be drawn
	 * @param gap The gap between text and icon
	 * @param textPos The text position
	 * @param iconPos The icon position
	 * @return The text that has been eventually modified - for example if ... was added
	 */
	public static String drawTextAndIcon(Graphics2 graphics, Component component, String text, Image2 img, int gap, int textPos, int iconPos) {
		String retval = null;
		BoxStyle stat = component.getStyle();
		int lPad = stat.getPaddingAt(1), rPad = stat.getPaddingAt(3);

		NativeHandle font = stat.getFont();
		
		if (font == null) {
			font = NativeHandle.empty();
		}

		int w = component.getWidth();
		int h = component.getHeight();
		int iw = 0;
	
		if (img != null) {
			iw = img.getWidth();			
		}
		
		// With no icon or a zero-width icon the gap is dropped, so the text does not shift by a
		// gap with nothing beside it.
		if (iw <= 0) {
			gap = 0; 
		}
		
		int wn = iw + gap;
	
		boolean textRendered = false;

		// cx is where the centered text-and-icon block starts
		int gx = 0, gy = 0, xw = 0, cx = 0;

		if (text != null && text.length() > 0) {
			textRendered = true;
			// Width left for text. Example: w 100, icon 16, gap 4 and paddings 2+2 leave 76.
			int mw = w - (wn + lPad + rPad);
			ArraySorter sorter = new ArraySorter(font);
			retval = fitTextWithFallbackFont(text, mw, sorter);

			// The sorter carries back the font the text was fitted in, so measuring and drawing
			// use the same, possibly smaller, font.
			font = (NativeHandle) sorter.value;
			xw = font.write(retval);

			switch (textPos) {
			case 1: {
				gx = lPad;
				if (iw > 0) {
					gx += iw;
					gx += gap;
				}
			} break;
			case 4: {
				// Centers text and icon as one block. Example: w 100, text 50 and icon+gap 20 give
				// cx 15, and the text starts at 35 after the icon.
				cx = (w - (xw + wn)) / 2;
				gx = cx;
				if (iw > 0) gx += iw + gap;
				} break;
			case 3: gx = w - (xw + wn + rPad);
			break;
			default:
				new IllegalArgumentException("Unsupported textPos.");
			}

			// Centered vertically by the font height.
			gy += (h - font.length()) / 2;
			graphics.setFont(font);

			// Only the normal or the selected foreground is used here. Focus and disabled colors
			// are not consulted.
			if (!component.isSelected()) {
				graphics.setColor(component.getNormalStyle().getForegroundColor());
			} else {
				graphics.setColor(component.getSelectedStyle().getForegroundColor());
			}

			graphics.drawString(retval, component.getX() + gx, component.getY() + gy);
		}

		if (img != null) {
			gx = 0;
			gy = 0;

			switch (iconPos) {
			case 4: {
				if (textRendered) {
					// A centered icon sits at the start of the centered block, left of the text.
					gx = cx;
				} else {
					gx = (w - img.getWidth()) / 2;
				}
			} break;

			// Right-aligned inside the right padding.
			case 3: gx = w - stat.getPaddingAt(3) - img.getWidth();
			break;

			// Position 1 keeps gx at 0, the component's own left edge.
			case 1: break;

			default: throw new IllegalArgumentException("Unsupported iconPos. " + iconPos);
			}

			// One pixel below the vertical center.
			gy += (h - img.getHeight()) / 2 + 1;
			graphics.drawImage(img, component.getX() + gx, component.getY() + gy);
		}

		return retval;
	}

	/**
	 * Draws an icon at the left (1) or right (3) edge and the text next to it.
	 *
	 * @param graphics The graphics the icon and text will be drawn on
	 * @param component The component whose bounds and style are used
	 * @param text The text to be drawn
	 * @param img The icon to be drawn
	 * @param iconPos The icon position
	 * @param gap The gap between icon and text
	 * @return The text that has been eventually modified - for example if ... was added
	 */
	public static String drawIconAndText(Graphics2 graphics, Component component, String text, Image2 img, int iconPos, int gap) {
		String retval = null;

		BoxStyle stat = component.getStyle();
		int lPad = stat.getPaddingAt(1),
				rPad = stat.getPaddingAt(3);

		NativeHandle font = stat.getFont();
		
		if (font == null) {
			font = NativeHandle.empty();
		}

		int w = component.getWidth();
		int h = component.getHeight();
		int iw = 0;

		if (img != null) {		
			iw = img.getWidth();
		}
		
		// Unlike drawTextAndIcon, the gap is reserved here even when img is null.
		int wn = iw + gap;
		boolean iconRendered = (img != null);

		// gx is the edge of the text next to the icon
		int gx = 0, 
				gy = 0;

		if (img != null) {
			int ix;
			// For position 1, gx is where the text starts, one gap right of the icon. For position
			// 3, gx is where the text ends, one gap left of the icon.
			gy = (h - img.getHeight()) / 2;

			switch (iconPos) {
			case 1:
				ix = lPad;
				gx = ix + img.getWidth() + gap;
				break;

			case 3:
				ix = w - rPad - img.getWidth();
				gx = ix - gap;
				break;

			default:
				throw new IllegalArgumentException("Unsupported iconPos. " + iconPos);
			}

			graphics.drawImage(img, component.getX() + ix, component.getY() + gy);
		}

		if (text != null && text.length() > 0) {
			int mw = w - (wn + lPad + rPad);
			ArraySorter sorter = new ArraySorter(font);
			retval = fitTextWithFallbackFont(text, mw, sorter);
			font = (NativeHandle) sorter.value;

			int xw = font.write(retval);

			int tx = 0;
			gy = (h - font.length()) / 2;

			switch (iconPos) {
			// With no icon the text starts at the left padding.
			case 1: tx = (iconRendered ? gx : lPad);
			break;

			// Right-aligned text ends at gx. With no icon it ends at the right padding.
			case 3: tx = (iconRendered ? gx - xw : w - (xw + rPad));
			break;

			default:
				new IllegalArgumentException("Unsupported textPos.");
			}

			graphics.setFont(font);

			if (!component.isSelected()) {
				graphics.setColor(component.getNormalStyle().getForegroundColor());
			} else {
				graphics.setColor(component.getSelectedStyle().getForegroundColor());
			}

			graphics.drawString(retval, component.getX() + tx, component.getY() + gy);
		}
		
		return retval;
	}

	/**
	 * Checks if the current truncated text (with loc being its length)
	 * exceeds (or is about to exceed) the desired maxWidth.
	 *
	 * Avoids a call to f.write() under certain circumstances.
	 *
	 * @param text The text to be drawn
	 * @param loc The current index of the truncated string
	 * @param charWidth The width of a single character based on the assigned font
	 * @param maxWidth The width beyond which we don't want the text to be drawn on
	 * @param f The font in use
	 * @return False should we possibly exceeded the maxWidth bounds, else true.
	 */
	private static boolean fitsWidth(String text, int loc, int charWidth, int maxWidth, NativeHandle f) {
		// Cheap estimate first: if loc times charWidth stays under 70% of maxWidth, the text is
		// taken to fit without measuring. Example: charWidth 10 and maxWidth 100 accept loc up to
		// 6 unmeasured.
		if (loc * charWidth < maxWidth * 0.7) {
			return true;
		} else if (f.write(text.substring(0, loc)) < maxWidth)
			return true;
		return false;
	}

	/**
	 * sorter.value is both input and output: it holds the starting font and receives the font
	 * actually used. Smaller fonts are tried until the whole text fits. If none fits, the
	 * truncation in the last, smallest font is returned. On the early return sorter.value is left
	 * as given.
	 */
	public static String fitTextWithFallbackFont(String text, int maxWidth, ArraySorter sorter) {
		
		NativeHandle f = (NativeHandle) sorter.value;
		
		String fitText = truncateWithEllipsis(text, maxWidth, f);
		
		if (fitText.equals(text) || f.getY() == 8) { // already the smallest font
			return fitText;
		}
		
		// try again with slightly smaller fonts
		NativeHandle derived = deriveSmallerFont(f);
		
		while (derived != null) {
			String fallback = truncateWithEllipsis(text, maxWidth, derived);
			if (fallback.equals(text)) {
				f = derived;
				fitText = fallback;
				break;
			}
			// The last truncation is kept so that, when every font fails, the text and
			// sorter.value still describe the same font.
			fitText = fallback;
			f = derived;
			derived = deriveSmallerFont(derived);
		}
		
		sorter.value = f;
		
		return fitText;
	}
	
	/**
	 * Truncates the provided text if it exceeds a predefined pixel width. 
	 * Accepts a {@link NativeHandle} font, which it uses for measuring the text string.
	 * 
	 * @param text The text to truncate
	 * @param maxWidth The maximum pixel width
	 * @param f The font used in the truncation process
	 * @return The truncated text 
	 */
	public static String truncateWithEllipsis(String text, int maxWidth, NativeHandle f) {
		// Null or empty text is returned as given.
		if (text == null || (text != null && text.length() <= 0)) {
			return text;
		}
	
		// The width of 'W' is taken as the width of every character in the estimates below.
		int charWidth = f.write('W');
		// the estimation of what the string text will grow to...
		if (text.length() * charWidth < maxWidth * 0.7) { // 0.7 to have some slack...
			return text;// if it might fit then it's fine to have it as is.
		}

		int i;
		// room left for the text once the ellipsis is appended
		int available = maxWidth - f.write(ellipsis);
		
		String fitText = null;
	
		boolean fwd = true; // forward
		
		// An estimate more than twice maxWidth means the cut lies near the start, so the search
		// grows from the front. Otherwise it shrinks from the end. Example: 30 chars * 10 = 300
		// against 100 searches from the front.
		if (text.length() * charWidth - maxWidth > maxWidth)
			fwd = false;
	
		if (fwd) { // check forward
			// Text that fits entirely is returned without an ellipsis.
			if (f.write(text) <= maxWidth) {
				return text;
			}
			
			// Shrinks until the prefix plus ellipsis fits. i may reach 0, which leaves only the
			// ellipsis.
			i = text.length() - 1;
			while (i > 0 && !fitsWidth(text, i, charWidth, available, f)) {
				i--;
			}
		} else { // check backward
			// Grows while the prefix fits, then steps back one to the last fitting length. If the
			// first character does not fit, i ends at 0.
			i = 1;
			while (fitsWidth(text, i, charWidth, available, f)) {
				if (i == text.length())
					return text;
				i++;
			}
			i--;
		}

		fitText = ellipsis;
		
		// With no fitting prefix the result is the ellipsis alone.
		if (i > 0) {
			fitText = new StringBuffer(text.substring(0, i)).append(ellipsis).toString(); 
		}
		
		return fitText;
	}

	/**
	 * Truncates the text before its first "(" and keeps the bracketed rest whole.
	 */
	public static String truncateKeepingSuffix(String text, int maxWidth, NativeHandle f) {
		// Only the first "(" splits the text, and the width of the tail is subtracted before
		// cutting the head. Example: "Name (3)" cuts "Name " to maxWidth minus the width of "(3)"
		// and appends "(3)". Without "(" the whole text is truncated.
		if (text == null) return text;
		
		final String openBracket = "(";
		int i = text.indexOf(openBracket);
		
		if (i == -1) {
			return truncateWithEllipsis(text, maxWidth, f);
		} else {		
			String rtl = text.substring(i);
			String ltr = truncateWithEllipsis(text.substring(0, i), maxWidth - f.write(rtl), f);
			return new StringBuffer(ltr).append(rtl).toString(); 
		}
	}

	// rounded draws the border around the given bounds, otherwise inside them
	public static void drawBorder(Graphics2 g, int x, int y, int w, int h, boolean rounded, int borderWidth) {
		// tx and ty are taken before the box grows, so the right and bottom strips start just
		// outside the original box. Example: x 10, w 50, border 3 put the left strip at 7, the
		// right at 60 and make the top 56 wide.
		if (rounded) {
			int tx = x + w;
			int ty = y + h;
			x -= borderWidth;
			y -= borderWidth;
			w += borderWidth << 1;
			h += borderWidth << 1;
			// left
			g.fillArc(x, y, borderWidth, h);
			// top
			g.fillArc(x, y, w, borderWidth);
			// right
			g.fillArc(tx, y, borderWidth, h);
			// bottom
			g.fillArc(x, ty, w, borderWidth);
		} else {
			// Strips lie inside the box; the right and bottom ones end at its far edges.
			int x1 = 0, y1 = 0;
			int x2 = x + (w) - borderWidth;
			int y2 = y + (h) - borderWidth;

			int widthX1 = 0;
			int heightY1 = 0;
			// left
			g.fillArc(x + x1, y + y1, borderWidth, h);
			// top
			g.fillArc(x + x1, y + y1, w, borderWidth);
			// right
			g.fillArc(x2, y + y1, borderWidth, h);
			// bottom
			g.fillArc(x + x1, y2, w, borderWidth);
		}
	}
	
	
	public static void drawBorder(Graphics2 g, int x, int y, int w, int h, boolean rounded) {
		drawBorder(g, x, y, w, h, rounded, defaultBorderWidth);
	}

	/**
	 * Searches at most limit characters from offset for '\n', returning -1 if none is found. A
	 * limit of 0 or less always gives -1.
	 */
	private static int indexOfNewline(char[] ca, char ch, int offset, int limit) {
		for (int i = offset; i < ca.length && i < offset + limit; ++i) {
			if (ca[i] == '\n') {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Null or empty text gives no fragments, and maxWidth <= 0 gives the text as one fragment.
	 * With wrap false the result is one truncated line. maxLines <= 1 means no limit on lines. A
	 * trailing '\n' adds a final empty fragment.
	 */
	public static Vector<String> wrapText(NativeHandle font, int maxWidth, String text, boolean wrap, int maxLines) {
		
		Vector<String> fragments = new Vector<String>();
		
		if (text == null || (text != null && text.length() <= 0)) {
			return fragments;
		}
		
		if (maxWidth <= 0) {
			fragments.addElement(text);
			return fragments;
		}
		
		int charWidth = font.write(sampleChar);
		
		if (!wrap) {
			String fitText = truncateWithEllipsis(text, maxWidth, font);
			fragments.addElement(fitText);
			return fragments;
		}
		
		char[] ca = text.toCharArray();
		
		// limit is the estimated number of characters per line, at least 1. Example: maxWidth 100
		// and charWidth 10 give 10.
		int from = 0,
				limit = Math.max(1, maxWidth / charWidth), 
				start = from, end = start + limit, len = ca.length, charX = 0, to = -1;
		
		// Keeps the first scan inside the text and never before start.
		limit = Math.min(len - 1, end);
		end = Math.max(limit, start);
		
		String line = null;
		
		while (end < len) {
			if (end > len)
				end = len;
			
			to = -1;
			int charY = end;
			
			charX = 0;
			
			if (end != start)
				charX = font.write(ca, start, end - start);
			
			int i;
			// Adds characters one by one past the estimate until the width is reached or a newline
			// appears. The last space seen becomes the break point.
			for (i = end; i < len; ++i) {
				
				char ch = ca[i];
				
				// Thai and Lao combining marks take no width of their own
				boolean combining = (ch != '\u0e32' && ch >= '\u0e31' && ch <= '\u0e3a')
						|| (ch >= '\u0e47' && ch <= '\u0e4e')
						|| (ch != '\u0eb2' && ch != '\u0eba' && ch >= '\u0eb1' && ch <= '\u0ebc')
						|| (ch >= '\u0ec8' && ch <= '\u0ecd');
				
				if (!combining) {
					charX += font.write(ch);
				}
				
				if (charX >= maxWidth) {
					break;
				}
			
				if (whitespaceChars.indexOf(ch) >= 0) {
					ca[i] = ' '; // replace with space
					ch = ' ';
				}
				
				if ((ch == ' ') || (ch == '\n')) {
					to = i;
					if (ch == '\n') {
						break;
					}
				}
				
				charY++;
			}
			
			// Stopping at the end of the text or on a space or newline allows a break right there.
			if ((i == len) || (ca[i] == ' ') || (ca[i] == '\n'))
				to = i;
			
			int newlineFrom = -1;
			
			if (to != -1) {
				
				// A newline earlier in the line wins over a later break. newlineFrom skips the
				// break character itself.
				newlineFrom = indexOfNewline(ca, '\n', start, to - start);
				if (newlineFrom >= 0 && newlineFrom < to)
					to = newlineFrom;
				newlineFrom = to + 1;
			} else {
				// No break ahead, so look back from end for a space, newline or tab.
				for (int j = end; (to == -1) && (j >= start); --j) {
					final char ch = ca[j];
					if (ch == ' ' || ch == '\n' || ch == '\t') {
						
						to = j;
						
						newlineFrom = indexOfNewline(ca, '\n', start, to - start);
						if (newlineFrom >= 0 && newlineFrom < to)
							to = newlineFrom;
						newlineFrom = to + 1;
					}
				}
				
				// No break anywhere: hard cut at charY, at least one character, and no character is skipped.
				if (to == -1) {
					to = charY > start ? charY : start + 1;
					newlineFrom = to;
				}
			}
			
			// shorten the line while it is still too wide
			int charXX;
			// Above 80% of maxWidth, shorter prefixes are measured until one is no wider than
			// maxWidth; one character is kept even if it is wider, so the next line starts later.
			for (charXX = to; charXX > start + 1; --charXX) {
				if (charX <= maxWidth * 0.8) {
					break;
				} else {
					charX = font.write(ca, start, charXX - start);
					if (charX > maxWidth) {
						continue;
					} else {
						break;
					}
				}
			}
			
			line = new String(ca, start, charXX - start);
			
			// Unshortened lines resume after the break character; shortened ones resume at the
			// cut.
			if (charXX == to) {
				start = newlineFrom;
			} else {
				start = charXX;
			}
			
			fragments.addElement(line);
			
			// Once maxLines fragments exist, the last one gets "..." if text remains, is truncated
			// to fit, and wrapping stops.
			if (wrap && ((maxLines <= 1 || (maxLines > fragments.size())))) { // if at this point maxLines isn't reached, keep on wrapping.
				end = start;
			} else {
				
				if (start < len) {
					line = new StringBuffer(line).append("...").toString();
				}
				
				line = truncateWithEllipsis(line, maxWidth, font);
				
				fragments.setElementAt(line, fragments.size() - 1);
				break;
			}
			
		}
		
		if (ca[ca.length - 1] == '\n')
			fragments.addElement("");
		
		return fragments;
	}
	
	/**
	 * Draws a 4-pixel-wide bar at the right edge. position and extent are fractions of the
	 * component height. Example: h 200, position 0.25 and extent 0.1 give y + 50 and height 22.
	 */
	public static void drawScrollIndicator(Graphics2 g, Component component, float position, float extent) {

		int x = component.getX(),
				y = component.getY(),
				h = component.getHeight();
		
		int clipWidth = g.getClipWidth(),
				clipHeight = g.getClipHeight(),
				backupCW = g.getWidth(),
				backupCH = g.getHeight(),
				alpha = g.getAlpha();
		
		int imageHeight = 4;

		x = x + (component.getWidth() - imageHeight);

		int height = (int) (h * extent) + 2;

		y = y + (int) (component.getHeight() * position);
		
		g.fillRect(clipWidth, clipHeight, backupCW, backupCH);

		g.setAlpha(85);
		g.setColor(0x000000);

		g.fillArc(x, y, imageHeight, height);
		
		// Only alpha is restored; the color stays black.
		g.setAlpha(alpha);
	}
	
	public static void initialize() {
	}
	
}
