package unnamed;

/**
 * Value holder: the category argument is not stored, and detail starts as an empty string.
 */
public final class ItemInfo {
	public final String key;
	public final String displayName;
	public final boolean enabled;
	public String detail;

	public ItemInfo(String key, String category, String displayName,
			boolean enabled) {
		super();
		this.detail = "";
		this.key = key;
		this.displayName = displayName;
		this.enabled = enabled;
	}
}
