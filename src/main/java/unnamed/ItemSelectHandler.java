package unnamed;

import java.util.Vector;

final class ItemSelectHandler extends SelectCountryScreen {
  private OfficialAccountScreen parent;

  ItemSelectHandler(OfficialAccountScreen parent, Vector vector, String title) {
    super(vector, title);
    this.parent = parent;
  }

  /**
   * Stores the picked country's name as the parent's userId, then reloads the parent from page 0.
   */
  @Override
  public final void onCountryIndexPicked(int index) {
    Country country = (Country) this.countries.elementAt(index);
    this.parent.userId = country.getCode();
    OfficialAccountScreen.reloadFirstPage(this.parent, 0);
  }
}
