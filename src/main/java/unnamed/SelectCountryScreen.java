/*
 * Shows a searchable list of the Country objects passed in, with a search field above the list.
 * Each change to the search text rebuilds the list model, keeping only countries whose name
 * contains the query, ignoring case. Choosing a row hides the screen and passes the country's
 * index in the original vector to onCountryIndexPicked. Keyboard focus moves between the field and
 * the list in every direction, so it wraps both ways.
 */
package unnamed;

import java.util.Vector;

public class SelectCountryScreen extends Form implements IntEventListener, CellListener {
	// Constructor data
	Vector countries; // country names

	// Screen params
	private String lastQuery = "";
	private SearchButton searchField; // Search text field
	private HomeScreen countryList; // Country list

	/**
	 * Opens with the title string 102 and no preselected country.
	 */
	public SelectCountryScreen(Vector countries) {
		this (countries, 0);
	}

	public SelectCountryScreen(Vector countries, int item) {	
		this (countries, 0, LocalizedStrings.getString(102));
	}

	public SelectCountryScreen(Vector countries, String previousScreen) {
		this (countries, 0, previousScreen);
	}
	
	/**
	 * The countries vector is read by filtering and selection, so it must hold only Country
	 * elements.
	 */
	private SelectCountryScreen(Vector countries, int mcc, String previousScreen) {
		super(previousScreen, 6);
		this.countries = countries;

		searchField = new SearchButton("", this);
		searchField.setMaxLength(20);
		searchField.setHintText(LocalizedStrings.getString(174));
		searchField.setInputMode(13);
		WidgetUtils.setPadding(searchField, 5, 5, 5, 5);

		countryList = new HomeScreen();
		countryList.setSelectionListener(this);
		setLayout(new BorderLayout());
		addConstrained("North", searchField);
		addConstrained("Center", countryList);
		setScrollableY(false);
		searchField.setDownNeighbor(countryList);
		searchField.setUpNeighbor(countryList);
		countryList.setUpNeighbor(searchField);
		countryList.setDownNeighbor(searchField);
		countryList.setLeftNeighbor(searchField);
		countryList.setRightNeighbor(searchField);

		initList(mcc);
	}

	public final String getName() {
		return "SelectCountryScreen";
	}

	/**
	 * Builds a new model on each call instead of editing the current one; for example, the query
	 * "CAN" becomes "can" and keeps "Canada".
	 */
	private void onNoUpdate() {
		// Update the Country list
		ItemList model = new ItemList();

		String query = searchField.getText();
		// Stays null for a null or empty query, which CommonUtils.isEmpty then uses to decide
		// whether to skip the name filter.
		String lowerCaseQuery = null;
		if (query != null && query.length() > 0) {
			lowerCaseQuery = query.toLowerCase();
		}

		// A placeholder empty text is set before filtering; it is replaced only if no country
		// matches.
		countryList.setEmptyText(LocalizedStrings.getString(26) + "...");
		for (int i = 0; i < countries.size(); ++i) {
			Country country = (Country)countries.elementAt(i);
			if (CommonUtils.isEmpty(lowerCaseQuery) || country.getName().toLowerCase().indexOf(lowerCaseQuery) >= 0) {
				model.addCell(new ItemWrapperListItem(countryList, country));
			}
		}
		countryList.setModel(model);
		if (model.getCount() <= 0) {
			countryList.setEmptyText(LocalizedStrings.getString(289));
		}
	}
	
	/**
	 * Rebuilds on every refresh, whatever the direction.
	 */
	public final void onRefreshChanged(boolean forward) {
		onNoUpdate();
	}
	
	/**
	 * Does nothing here; it is the hook that receives the picked index.
	 */
	public void onCountryIndexPicked(int cellIndex) {}

	public final void initList(int mcc) {
		HomeScreen list = countryList;
		list.updateLayoutMetrics();
	}

	/**
	 * Skips the rebuild when the text equals the last query; lastQuery starts as "", so an
	 * untouched field causes no rebuild.
	 */
	public final void handleIntEvent(int startPos, int endPos) {
		String query = searchField.getText();
		if (lastQuery != null && query != null && lastQuery.equals(query)) {
			return;
		}
		lastQuery = query;
		onNoUpdate();
	}

	public final void onMessageClicked() {}

	public final void notifyChanged() {}
	
	public final void onItemLongPressed(int key) {}

	public final void cellSelected(Cell item, int index, int absX, int absY) {}

	/**
	 * Finds the country by comparing names with the row title, ignoring case, so each country with
	 * that name triggers the hook.
	 */
	public final void onItemSelected(Cell item, int index) {
		if (item instanceof ItemWrapperListItem) {
			ItemWrapperListItem listItem = (ItemWrapperListItem)item;
			hide();
			for (int i = 0; i < countries.size(); ++i) {
				Country country;
				if ((country = (Country)countries.elementAt(i)).getName().equalsIgnoreCase(listItem.getTitle())) {
					onCountryIndexPicked(i);
				}
			}
		}
	}

	public final void onClose() {}
}
