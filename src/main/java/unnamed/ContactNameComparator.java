/*
 * Orders contacts by name for sorting: a null contact sorts before any other, then contacts with
 * an empty name, then the rest by String.compareTo, which compares character codes rather than
 * using locale order.
 */
package unnamed;

import jp.quatenex.line.s40.database.dao.model.ContactModel;

final class ContactNameComparator implements ObjectComparator {
    ContactNameComparator(final SortedFriendListScreen screen) {
    }

    public int compare(Object o1, Object o2) {
        ContactModel c1 = (ContactModel) o1;
        ContactModel c2 = (ContactModel) o2;
        if (c1 == c2) return 0;
        if (c1 == null) return -1;
        if (c2 == null) return 1;
        if (CommonUtils.isEmpty(c1.getName())) return CommonUtils.isEmpty(c2.getName()) ? 0 : -1;
        if (CommonUtils.isEmpty(c2.getName())) return 1;
        return c1.getName().compareTo(c2.getName());
    }
}
