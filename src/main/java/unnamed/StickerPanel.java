/*
 * List widget with no padding or spacing whose single row comes from StickerPanelPageFactory,
 * which reads value when it first builds that row.
 */
package unnamed;

public final class StickerPanel extends ListWidget {
	protected int value = 2;

	public StickerPanel() {
		WidgetUtils.setPadding(this, 0, 0, 0, 0);
		WidgetUtils.setBounds(this, 0, 0, 0, 0);
		WidgetUtils.setSpacing(this, 0);
		setListener(new StickerPanelPageFactory(this));
		setItemSize(80, 6);
	}

	public final void selectAndScroll(int selectedItem) {		
		this.value = selectedItem;
	}

}
