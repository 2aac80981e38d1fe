// Stand-in for the program's buddy (official account) service: a few official accounts that the
// stand-in makes itself as users of the talk stand-in, listed by country and classification,
// searched by name, with their details. Users add them through the talk calls like any contact.
package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubs.server.Thrift.Struct;

final class Buddy {
    static final class Account {
        Talk.User user;
        String country, classification;
        boolean promoted;
    }

    private final Talk talk;
    private final Map<String, Account> accounts = new LinkedHashMap<>();

    Buddy(Talk talk) {
        this.talk = talk;
        add("JP", "news", "Stand-in News", true);
        add("JP", "shop", "Stand-in Shop", false);
        add("US", "news", "Stand-in Weather", true);
        add("AR", "news", "Stand-in Radio", true);
    }

    private void add(String country, String classification, String name, boolean promoted) {
        Account a = new Account();
        a.user = new Talk.User();
        a.user.mid = "u" + String.format("%032x", accounts.size() + 1L);
        a.user.displayName = name;
        a.user.statusMessage = "Official account (stand-in)";
        a.user.allowSearchByUserid = false;
        a.user.official = true;
        a.country = country;
        a.classification = classification;
        a.promoted = promoted;
        synchronized (talk) {
            talk.users.put(a.user.mid, a.user);
        }
        accounts.put(a.user.mid, a);
    }


    private int members(Account a) {
        int n = 0;
        for (Talk.User u : talk.users.values()) {
            Talk.Rel r = u.contacts.get(a.user.mid);
            if (r != null && r.status == 1) {
                n++;
            }
        }
        return n;
    }

    private Struct contact(Talk.User me, Account a) {
        return talk.contact(me, a.user).bool(34, true);
    }

    private List<Account> in(String country) {
        List<Account> l = new ArrayList<>();
        for (Account a : accounts.values()) {
            if (country == null || country.equalsIgnoreCase(a.country)) {
                l.add(a);
            }
        }
        return l;
    }

    private static List<Object> page(List<Object> l, int from, int count) {
        int f = Math.min(Math.max(from, 0), l.size());
        int t = count <= 0 ? l.size() : Math.min(l.size(), f + count);
        return new ArrayList<>(l.subList(f, t));
    }

    Thrift.Val call(String name, Struct args, Talk.User me) {
        if (me == null) {
            throw new Talk.TalkError(Talk.E_AUTH, "authentication failed");
        }
        synchronized (talk) {
            switch (name) {
                case "getCountriesHavingBuddy": {
                    Set<String> c = new LinkedHashSet<>();
                    for (Account a : accounts.values()) {
                        c.add(a.country);
                    }
                    List<Object> l = new ArrayList<>();
                    for (String s : c) {
                        l.add(s.getBytes(java.nio.charset.StandardCharsets.UTF_8));
                    }
                    return new Thrift.Val(Thrift.LIST, new Thrift.Coll(Thrift.STRING, l));
                }
                case "getPromotedBuddyContacts": {
                    List<Object> l = new ArrayList<>();
                    for (Account a : in(args.str(3))) {
                        if (a.promoted) {
                            l.add(contact(me, a));
                        }
                    }
                    return new Thrift.Val(Thrift.LIST, new Thrift.Coll(Thrift.STRUCT, l));
                }
                case "getBuddyContacts": {
                    List<Object> l = new ArrayList<>();
                    for (Account a : in(args.str(3))) {
                        if (args.str(4) == null || args.str(4).equals(a.classification)) {
                            l.add(contact(me, a));
                        }
                    }
                    return new Thrift.Val(Thrift.LIST, new Thrift.Coll(Thrift.STRUCT, page(l, args.getI32(5, 0), args.getI32(6, 0))));
                }
                case "findBuddyContactsByQuery": {
                    String q = args.str(4) == null ? "" : args.str(4).toLowerCase();
                    List<Object> l = new ArrayList<>();
                    for (Account a : in(args.str(3))) {
                        if (a.user.displayName.toLowerCase().contains(q)) {
                            l.add(new Struct().str(1, a.user.mid).str(2, a.user.displayName).str(3, a.user.pictureStatus)
                                    .str(4, a.user.picturePath).str(5, a.user.statusMessage).bool(6, false));
                        }
                    }
                    return new Thrift.Val(Thrift.LIST, new Thrift.Coll(Thrift.STRUCT, page(l, args.getI32(5, 0), args.getI32(6, 0))));
                }
                case "getPopularBuddyLists": {
                    // a classification's popular list holds its promoted accounts; the total counts all of them
                    Map<String, List<Object>> byClass = new LinkedHashMap<>();
                    Map<String, Integer> totals = new LinkedHashMap<>();
                    for (Account a : in(args.str(3))) {
                        List<Object> popular = byClass.computeIfAbsent(a.classification, k -> new ArrayList<>());
                        totals.merge(a.classification, 1, Integer::sum);
                        if (a.promoted) {
                            popular.add(contact(me, a));
                        }
                    }
                    List<Object> l = new ArrayList<>();
                    for (Map.Entry<String, List<Object>> e : byClass.entrySet()) {
                        l.add(new Struct().str(1, e.getKey()).str(2, e.getKey()).i32(3, totals.get(e.getKey()))
                                .list(4, Thrift.STRUCT, e.getValue()));
                    }
                    return new Thrift.Val(Thrift.LIST, new Thrift.Coll(Thrift.STRUCT, l));
                }
                case "getBuddyDetail": {
                    Account a = accounts.get(args.str(4));
                    if (a == null) {
                        throw new Talk.TalkError(Talk.E_NOT_FOUND, "no such official account");
                    }
                    List<Object> types = new ArrayList<>();
                    types.add(0);
                    return new Thrift.Val(Thrift.STRUCT, new Struct().str(1, a.user.mid).i64(2, members(a)).bool(3, false)
                            .bool(4, false).bool(5, true).put(6, Thrift.SET, new Thrift.Coll(Thrift.I32, types))
                            .bool(7, false).bool(8, false).bool(10, false));
                }
                default:
                    throw new UnsupportedOperationException(name);
            }
        }
    }
}
