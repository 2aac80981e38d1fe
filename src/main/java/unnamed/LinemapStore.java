/*
 * Keeps a text map in DisplayManager's native object slot. The map is encoded as a fixed prefix
 * followed by key=value pairs joined by a tab, space, pipe, space, tab separator. Reading takes
 * any pending object from the slot into cachedValue and clears the slot, so the value stays cached
 * here afterwards. saveLineMap writes a newly encoded string to the slot, and the next read picks
 * it up.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

public final class LinemapStore {
	
	private static String LINEMAP_PREFIX = "!@#LINEMAP:";
	private static LinemapStore instance;
	
	private Object cachedValue = null;
	
	public static LinemapStore getInstance(){
		if(instance == null){
			instance = new LinemapStore();
		}
		return instance;
	}
	
	/**
	 * Takes over the pending native object, if any, and clears it.
	 * @return true when a value is cached
	 */
	public final synchronized boolean ensureLoaded(){
		Object result;
		if((result = DisplayManager.getInstance().getNativeObject())!= null){
			cachedValue = result;
		}		
		// The slot is cleared on every call, so each object is taken once. A later empty slot
		// leaves the previous cache in place.
		DisplayManager.getInstance().setNativeObject(null);
		if(cachedValue != null){
			return true;
		}
		return false;
	}
	
	/**
	 * A cached value that is not a String gives null.
	 */
	private synchronized String getCachedText(){
		if(ensureLoaded() == false){
			return null;
		}
		if(cachedValue != null && cachedValue instanceof String){
			return (String)cachedValue;
		}
		return null;
	}

	/**
	 * Text that does not start with the prefix at index 0 comes back as a two-entry map of type
	 * raw and the whole text. Each piece is split at its first '=', so "k=a=b" maps k to "a=b".
	 * Pieces without '=', or starting with it, are dropped. An exception is printed, and the pairs
	 * read so far are returned.
	 */
	private static Hashtable parseLineMap(String text){
	    int startIndex = -1;
	    Hashtable map = new Hashtable();
	    String linemap = "";
	    if(text.indexOf(LINEMAP_PREFIX) != 0){
	    	map.put("type","raw");
	    	map.put("text",text);
	    	return map;
	    }
	    try{
	    	linemap = text.substring(LINEMAP_PREFIX.length());
		    String[] parts = CommonUtils.split(linemap,"\t | \t");
		    if(parts == null || parts.length <= 0){
		    	return null;
		    }

		    for(int i = 0;i<parts.length;i++){		    	
		    	startIndex = parts[i].indexOf("=");
		    	if(startIndex > 0){
		    		map.put(parts[i].substring(0,startIndex),
		    				parts[i].substring(startIndex+1));
		    	}
		    }
	    }catch(Exception e){
	    	e.printStackTrace();
	    }
	    return map;
	}
	
	/**
	 * Keys and values are joined in the order the map yields them, so {a=1} gives the prefix
	 * followed by a=1. An empty map gives the prefix alone, and any exception gives null.
	 */
	private static String formatLineMap(Hashtable lineMap){
		String result = null;
		try{
			result = LINEMAP_PREFIX;	
			Enumeration eTmp1 = lineMap.keys();
			Enumeration eTmp2 = lineMap.elements();
			String key;
			String value;
			boolean bFirst = true;
			while(eTmp1.hasMoreElements()){
				key = eTmp1.nextElement().toString();
				value = eTmp2.nextElement().toString();
				if(bFirst == false){
					result += "\t | \t";
				}
				bFirst = false;
				result += key;
				result += "=";
				result += value;
			}
		}catch(Exception e){
			e.printStackTrace();
			result = null;
		}
		
		return result;
	}

	/**
	 * Reads the cached value as a key=value map.
	 */
	public final Hashtable getLineMap(){
		String text;
		if((text = getCachedText()) == null){
			return null;
		}
		return parseLineMap(text);
	}
	
	/**
	 * Stores the map as the pending native object.
	 */	
	public final synchronized void saveLineMap(Hashtable lineMap){
		String nativeData = formatLineMap(lineMap);	
		DisplayManager.getInstance().setNativeObject(nativeData);			
	}
}
