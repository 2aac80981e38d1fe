/*
 * Reads contacts from the device PIM contact list and can append generated test contacts.
 * openExtractor opens a read-only list and an enumeration over it. countContacts and getContacts
 * consume that shared enumeration, with getContacts paging through it on successive calls, and
 * closeExtractor releases both. findContact opens its own short-lived list and leaves the shared
 * one alone. The methods that touch the shared state are synchronized on the instance.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.pim.Contact;
import javax.microedition.pim.ContactList;
import javax.microedition.pim.PIM;
import javax.microedition.pim.PIMException;

import jp.quatenex.line.s40.AppSettings;

public final class LocalPhoneContactExtractor implements TaskVisitor {

  private ContactList contactList;
  /**
   * Index of the next generated dummy contact; openExtractor resets it to 0.
   */
  private int offset = 0;
  /**
   * Shared cursor over the open list; getContacts advances it and refreshItems restarts it.
   */
  private Enumeration items = null;

  /**
   * Receives the message of an IllegalArgumentException raised while opening the list.
   */
  private CallbackContext callback = null;

  public LocalPhoneContactExtractor() {
    this(null);
  }

  public LocalPhoneContactExtractor(CallbackContext callback) {
    this.callback = callback;
  }

  public final synchronized boolean isOpen() {
    return this.contactList != null;
  }

  /**
   * Reached through MessageSender for command 1200 or 1201, and forwards to the matching
   * ServiceFactory check; other ids do nothing.
   */
  public final void visit(CallbackContext ctx) {
    switch (ctx.getCommandId()) {
      case 1200:
        ServiceFactory.getInstance().isAvailable();
        break;

      case 1201:
        ServiceFactory.getInstance().isSupported();
    }
  }

  /**
   * Any open list is closed first, so reopening always starts a fresh cursor at the first contact.
   */
  public final synchronized void openExtractor() {
    try {
      this.closeExtractor();
      MessageSender.dispatchMessage("LocalPhoneContactExtractor", 1200, this, true);
      if (this.contactList == null) {
        this.closeExtractor();

        try {
          // PIM type 1 with mode 1 is PIM.CONTACT_LIST opened READ_ONLY.
          this.contactList = (ContactList) PIM.getInstance().openPIMList(1, 1);
        } catch (NullPointerException e) {
          e.printStackTrace();
        } catch (IllegalArgumentException e) {
          e.printStackTrace();
          if (this.callback != null) {
            this.callback.setDataAndFire(e.getMessage());
          }
        } catch (PIMException e) {
          e.printStackTrace();
        } catch (Exception e) {
          e.printStackTrace();
        } catch (OutOfMemoryError e) {
          e.printStackTrace();
          Logger.log(new StringBuffer("Debug XXXXXX LocalPhoneContactExtractor::openExtractor ").append(e).toString());
          CrashReporter.getInstance().onOutOfMemory(new StringBuffer().append(this).append(":openExtractor").toString(), e);
        }

        // If opening failed, the list stays null and refreshItems leaves items null, so
        // getContacts then returns null.
        this.refreshItems();
        ServiceFactory.getInstance().isEnabled();
      }
      this.offset = 0;
    } catch (Throwable e) {
      return;
    } finally {
      ServiceFactory.getInstance().isEnabled();
    }
  }

  public final synchronized void refreshItems() {
    if (this.contactList == null) {
      return;
    }

    try {
      this.items = this.contactList.items();
    } catch (PIMException e) {
      e.printStackTrace();
    }
  }

  public final synchronized void closeExtractor() {
    try {
      this.items = null;
      if (this.contactList == null) {
        return;
      }

      this.contactList.close();
      this.contactList = null;
    } catch (PIMException e) {
      e.printStackTrace();
    } catch (Throwable e) {
      return;
    }
  }

  /**
   * Counting exhausts the enumeration, so it is rebuilt afterwards to let getContacts start again
   * from the first contact. Returns 0, without adding dummies, when no list is open.
   */
  public final synchronized int countContacts() {
    int count = 0;
    this.refreshItems();
    if (this.items == null) {
      return 0;
    } else {
      try {
        while (this.items.hasMoreElements()) {
          this.items.nextElement();
          ++count;
        }

        return count + AppSettings.dummyContactCount;
      } finally {
        this.refreshItems();
      }
    }
  }

  /**
   * Returns null when no list is open. A limit above 0 caps the total; otherwise all remaining
   * real contacts are read. Dummies are added only when limit is negative or the real contacts
   * left room, so a limit of 0 adds none.
   */
  public final synchronized Vector getContacts(int limit) {
    Vector items = new Vector();
    if (this.items == null) {
      return null;
    } else {
      while (this.items.hasMoreElements()) {
        LocalPhoneContact local = toLocalContact((Contact) this.items.nextElement());
        if (local != null) {
          items.addElement(local);
          if (limit > 0 && items.size() >= limit) {
            break;
          }
        }
      }

      // Generated dummy contacts follow the real ones; offset remembers how many were already returned.
      int dummyCount = 0;
      if ((dummyCount = AppSettings.dummyContactCount) > 0 && (limit < 0 || items.size() < limit)) {
        int i;
        for (i = this.offset; i < dummyCount; ++i) {
          Vector tels = new Vector();
          // Ids are 1-based and zero-padded to four digits, so i = 6 gives "0007", tel
          // "+815012340007" and local id "fake0007".
          String id = new StringBuffer().append(i + 1).toString();

          while (id.length() < 4) {
            id = new StringBuffer("0").append(id).toString();
          }

          tels.addElement(new StringBuffer("+81501234").append(id).toString());
          items.addElement(new LocalPhoneContact((new StringBuffer("fake")).append(id).toString(), (new StringBuffer("Fake ")).append(id).toString(),
              tels, new Vector()));
          // Example: limit 5, 3 real contacts and offset 0 add dummies 0001 and 0002. i is bumped
          // to 2, so the next call starts at 0003.
          if (limit > 0 && items.size() >= limit) {
            ++i;
            break;
          }
        }
        this.offset = i;
      }

      return items;
    }
  }

  /**
   * Scans a separately opened list for the contact whose UID (field 117) equals findId, and closes
   * that list in finally. Any failure returns null.
   */
  public final LocalPhoneContact findContact(String findId) {
    ContactList list = null;
    LocalPhoneContact found = null;

    try {
      MessageSender.dispatchMessage("LocalPhoneContactExtractor", 1200, this, true);

      try {
        list = (ContactList) PIM.getInstance().openPIMList(1, 1);
      } catch (NullPointerException e) {
        e.printStackTrace();
      } catch (IllegalArgumentException e) {
        e.printStackTrace();
      } catch (PIMException e) {
        e.printStackTrace();
      } catch (OutOfMemoryError e) {
        e.printStackTrace();
        Logger.log(new StringBuffer("Debug XXXXXX LocalPhoneContactExtractor::getLocalPhoneContacts ").append(e).toString());
        CrashReporter.getInstance().onOutOfMemory(new StringBuffer().append(this).append(":getLocalPhoneContacts").toString(), e);
      } catch (Exception e) {
        e.printStackTrace();
      }

      if (list != null) {
        Enumeration contacts = list.items();
        while (contacts != null && contacts.hasMoreElements()) {
          Contact contact = (Contact) contacts.nextElement();
          if (readField(contact, 117, 0).equals(findId)) {
            found = toLocalContact(contact);
            break;
          }
        }
      }
    } catch (Throwable e) {
      return null;
    } finally {
      ServiceFactory.getInstance().isEnabled();
      if (list != null) {
        try {
          list.close();
        } catch (PIMException e) {
          e.printStackTrace();
        }
      }
    }

    return found;
  }

  /**
   * Fields 106 and 115 are Contact.NAME and Contact.TEL. Each name part is prepended, so the parts
   * join in reverse order: ["A", null, "B"] becomes "B A".
   */
  private static LocalPhoneContact toLocalContact(Contact contact) {
    String name = "";
    if (contact.countValues(106) > 0) {
      String[] nameParts = contact.getStringArray(106, 0);

      for (int i = 0; i < nameParts.length; ++i) {
        if (nameParts[i] != null) {
          if (name.length() > 0) {
            name = new StringBuffer(" ").append(name).toString();
          }

          name = new StringBuffer(String.valueOf(nameParts[i])).append(name).toString();
        }
      }
    }

    Vector tels = new Vector();
    Vector emails = new Vector();

    try {
      int telCount = contact.countValues(115);

      for (int i = 0; i < telCount; ++i) {
        tels.addElement(readField(contact, 115, i));
      }
    } catch (OutOfMemoryError e) {
      Logger.log(new StringBuffer("Debug XXXXXX LocalPhoneContact::collectInfo >>> ERROR : OutOfMemory error occurred : tels=")
          .append(tels.size()).append(", emails=").append(emails.size()).toString());
      CrashReporter.getInstance().onOutOfMemory("collectInfo", e);
      tels = new Vector();
      emails = new Vector();
      System.gc();
      System.gc();
    }

    return new LocalPhoneContact(readField(contact, 117, 0), name, tels, emails);
  }

  private static String readField(Contact contact, int index, int sub) {
    return contact.getString(index, sub);
  }

}
