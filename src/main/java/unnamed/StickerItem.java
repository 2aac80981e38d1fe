/*
 * A tab button in a sticker panel, always built at 53x38 whatever width and height are passed. A
 * click reports the tab's index to the panel, and selecting a tab deactivates the other tabs.
 */
package unnamed;

final class StickerItem extends StyledPanel
{

    StickerItem(StickerPanel panel, String normalUrl, String selectUrl, String tapUrl, String label, int width, int height, int index)
    {
        super(normalUrl, selectUrl, tapUrl, label, 53, 38);
        this.panel = panel;
        this.index = index;
    }

    public final void onClick()
    {
    	// Reports the index fixed at construction, so the panel learns which tab was pressed.
    	panel.onItemSelected(index);
    }

    public final void setSelected(boolean flag)
    {
        // Only a selection does anything here: it walks the panel's first three item slots and
        // skips null slots and this item; a deselection changes nothing.
        if(flag)
        {
            // only one sticker tab stays active at a time
            for(int i = 0; i < 3; i++)
                if(StickerPanel.getItems(panel)[i] != null && StickerPanel.getItems(panel)[i] != this)
                    StickerPanel.getItems(panel)[i].setActive(false);

        }
    }

    private StickerPanel panel;
    private final int index;
}
