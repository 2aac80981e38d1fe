/*
 * Country picker for RegisterPhoneNumberScreen, working over the screen's country Vector. A pick
 * stores the index on the screen and rewrites the country field's text.
 */
package unnamed;

import java.util.Vector;

final class PhoneNumberListHandler extends SelectCountryScreen {
  private RegisterPhoneNumberScreen screen;

  PhoneNumberListHandler(RegisterPhoneNumberScreen screen, Vector vector) {
    super(vector);
    this.screen = screen;
  }

  @Override
  public final void onCountryIndexPicked(int index) {
    // Remember the selection and show "(+code) name" on the country field
    RegisterPhoneNumberScreen.setSelectedIndex(this.screen, index);
    Country country = (Country) this.countries.elementAt(RegisterPhoneNumberScreen.getSelectedIndex(this.screen));
    // For example, dialing code 44 and name "United Kingdom" give "(+44) United Kingdom".
    String countryText = new StringBuffer("(+").append(country.getDialingCode()).append(") ").append(country.getName()).toString();
    RegisterPhoneNumberScreen.getCountryField(this.screen).setText(countryText);
  }
}
