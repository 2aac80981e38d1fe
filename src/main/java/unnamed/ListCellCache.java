/*
 * Per-row state kept on a Cell between renders: the focused child index, a snapshot of child
 * bounds, layout measurements, a scroll position and an optional rendered image. A lock flag set
 * by ListCell.layoutCells makes invalidate, resetScrollPos and releaseImage do nothing until
 * unlock. isValid needs both a non-empty bounds snapshot and the saved flag, which saveCells
 * clears and restoreCells sets. Cached images are borrowed from and returned to ImageCache under a
 * key built from their width and height.
 */
package unnamed;

import java.util.Vector;

/**
 * The ListCell render context holder.
 *
 */
public final class ListCellCache {
	
	/**
	 * This is used to lock the critical context area
	 */
	private boolean locked = false;
	
	/**
	 * True only after restoreCells; isValid requires it.
	 */
	private boolean saved = false;
	/**
	 * Index into the row's focusable widgets; -1 means none, and ListCell treats any out-of-range
	 * value as unset.
	 */
	int focusIndex = -1;
	
	private int scrollPosY;

	Vector cellContexts = null;
	
	private int cellHeight;

	private int cellGap;
	
	/** A cached list image. */
	private Image2 cachedImage = null;
	
	/** 
	 * Image caching mode; cleared once creating a cached image has failed.
	 */
	private boolean imageEnabled = true;
	
	public ListCellCache(){
		reset();
	}
	
	public final String toString(){
		StringBuffer strBuf = new StringBuffer();
		strBuf.append("[");
		strBuf.append("ListCellCache");
		strBuf.append(" : ");
		strBuf.append("cachedImage");
		strBuf.append("=");
		strBuf.append(this.cachedImage);
		strBuf.append(", ");
		strBuf.append("scrollPosY");
		strBuf.append("=");
		strBuf.append(this.scrollPosY);
		strBuf.append(", ");
		strBuf.append("cellHeight");
		strBuf.append("=");
		strBuf.append(this.cellHeight);
		strBuf.append(", ");
		strBuf.append("cellGap");
		strBuf.append("=");
		strBuf.append(this.cellGap);
		strBuf.append(", ");
		strBuf.append("valid");
		strBuf.append("=");
		strBuf.append(this.isValid());
		strBuf.append(", ");
		strBuf.append("saved");
		strBuf.append("=");
		strBuf.append(this.saved);
		strBuf.append(", ");
		strBuf.append("focusIndex");
		strBuf.append("=");
		strBuf.append(this.focusIndex);
		strBuf.append(", ");
		strBuf.append("cellContextVector");
		strBuf.append("=");
		strBuf.append(this.cellContexts);
		strBuf.append("]");
		return strBuf.toString();
	}
	
	final boolean isValid(){
		if(cellContexts != null && cellContexts.size() > 0 && saved){
			return true;
		}
		return false;
	}
	
	final void lock(){
		locked = true;
	}
	
	final void unlock(){
		locked = false;
	}

	public final int getScrollPosY() {
		return scrollPosY;
	}
	public final void setScrollPosY(int scrollOfsY) {
		this.scrollPosY = scrollOfsY;
	}
	
	public final int getCellHeight() {
		return cellHeight;
	}
	public final void setCellHeight(int cellHeight) {
		this.cellHeight = cellHeight;
	}
	public final int getCellGap() {
		return cellGap;
	}
	public final void setCellGap(int cellGap) {
		this.cellGap = cellGap;
	}
	
	public final boolean hasCachedImage(){
		if(this.cachedImage == null){
			return false;
		}
		return true;
	}
	
	public final Image2 getCachedImage(){
		return cachedImage;
	}
	
	private static String cacheKey(int width, int height){
		// Images of equal size share a key, so any row of that size can reuse a pooled image.
		return new StringBuffer().append("LC_").append(width).append('x').append(height).toString();
	}
	
	public final Image2 getOrCreateImage(int w, int h, int bgcolor){
		Image2 image = null;
		if(!this.imageEnabled){
			this.cachedImage = null;
			return null;
		}
		
		// cachedImage is cleared before the attempt, so it stays null on failure. A pooled image
		// is refilled with the background colour. Any failure turns caching off for this cache, so
		// later calls return null and ListCell paints directly.
		this.cachedImage = null;
		try{
			image = ImageCache.getInstance().pollImage(cacheKey(w, h));
			if(image == null){
				image = Image2.createEmpty(w, h, bgcolor);
			} else {
				Graphics2 iGraphics;
				iGraphics = image.getGraphics();
				iGraphics.setColor(bgcolor);
				iGraphics.fillArc(0, 0, w, h);
			}
			
			this.cachedImage = image;
		} catch(OutOfMemoryError e){
			this.imageEnabled = false;
			AppConfig.getDisplay().onOutOfMemory(new StringBuffer().append(this).append(":createCachedImage").toString(), e);
		} catch(Exception e){
			this.imageEnabled = false;
		}
		
		
		return image;
	}
	
	/**
	 * The bounds snapshot is dropped even while locked, but the measurements are kept while
	 * locked.
	 */
	public final void reset(){
		invalidate();
		if(!locked){
			cellGap = cellHeight = -1;
		}
		cellContexts = null;
	}

	/**
	 * The bounds snapshot survives unless low-memory mode is on; clearing saved alone is enough to
	 * make isValid false.
	 */
	public final void invalidate(){
		if(locked){
			return;
		}
		resetScrollPos();
		releaseImage();
		saved = false;
		if( AppConfig.lowMemory ){
			cellContexts = null;
		}
	}
	
	public final void resetScrollPos(){
		if(locked){
			return;
		}
		scrollPosY = -1;
	}
	
	public final void releaseImage(){		
		if(locked){
			return;
		}
		if(cachedImage != null){
			// The image goes back to the shared pool under its size key instead of being
			// discarded.
			ImageCache.getInstance().addImage(cacheKey(cachedImage.getWidth(), cachedImage.getHeight()), cachedImage);
		}
		cachedImage = null;
	}

	
	public final void setFocusIndex(int i){
		focusIndex = i;
	}
	
	/**
	 * Builds a fresh bounds object per widget, attaches it with setBounds and keeps it in the same
	 * order; saved stays false until restoreCells. A null or empty list leaves the previous
	 * snapshot in place.
	 */
	void saveCells(Vector cells){
		saved = false;
		if(cells != null && cells.size() > 0){
			cellContexts = new Vector();
			for(int i=0; i<cells.size(); i++){
				Widget c = (Widget)cells.elementAt(i);
				Renderer rect = c.createBounds();
				c.setBounds(rect, true);
				cellContexts.addElement(rect);
			}
		}
	}

	/**
	 * Restores the saved cell bounds and marks the cache as saved.
	 * @param cells
	 */
	void restoreCells(Vector cells){
		if(cellContexts != null && cells != null && cells.size() > 0){
			// A count mismatch rebuilds the snapshot first so that entries line up with widgets
			// one to one.
			if(cellContexts.size() != cells.size()){
				saveCells(cells);
			}
			saved = true;
			for(int i=0, l1=cells.size(); i<l1 && i<cellContexts.size(); i++){
				Widget c = (Widget)cells.elementAt(i);
				c.writeBoundsTo((Renderer)cellContexts.elementAt(i));
			}
		}
	}
}
