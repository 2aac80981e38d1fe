package unnamed;

/**
 * Receives the item model whose cell content has changed.
 */
public interface CellListener
{
	void onCellChanged(BaseListItemModel value);
}
