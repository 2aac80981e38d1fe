/*
 * Orders Country objects by name, ignoring case first, so that names which differ only in case
 * still get a fixed, distinct order.
 */
package unnamed;

final class CaseInsensitiveComparator implements ObjectComparator {
  CaseInsensitiveComparator(OfficialAccountScreen outer$) {
  }

  @Override
  public final int compare(Object o1, Object o2) {
    Country c1 = (Country) o1;
    Country c2 = (Country) o2;
    String s1 = c1.getName();
    String s2 = c2.getName();
    String v1 = s1.toLowerCase();
    String v2 = s2.toLowerCase();
    int result;
    // Case-sensitive comparison only breaks ties between case-insensitively equal codes
    if ((result = v1.compareTo(v2)) == 0) {
      // For example, "Ab" and "ab" lower to the same string, so the result is
      // "Ab".compareTo("ab"), which is negative because uppercase code units sort first.
      result = s1.compareTo(s2);
    }
    return result;
  }
}
