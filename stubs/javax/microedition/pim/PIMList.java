package javax.microedition.pim;

import java.util.Enumeration;

/**
 * Stand-in for JSR-75 PIM's PIMList (see PIM): called members only.
 */
public interface PIMList {
	Enumeration items() throws PIMException;

	void close() throws PIMException;
}
