// Stand-in for the program's talk server: accounts, sign-in, profiles, settings, contacts, groups,
// rooms, messages and the operation log that fetchOps reads (StandInServer saves it with --data).
// Written from the calls and structs of the client in this repository (TalkServiceClient and the
// struct classes).
package stubs.server;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import stubs.server.Thrift.Struct;

/** The talk service's state and calls. All calls run under this object's lock. */
final class Talk implements java.io.Serializable {
    /** Operation type codes, each picked by what OperationManager does with it (param1..3 as it reads them). */
    static final int OP_PROFILE_CHANGED = 1, OP_CONTACT_CHANGED = 2, OP_BLOCKED = 6, OP_UNBLOCKED = 7,
            OP_GROUP_JOINED = 10, OP_GROUP_UPDATED = 11, OP_GROUP_REJECTED = 12, OP_GROUP_INVITED = 13,
            OP_GROUP_LEFT = 14, OP_GROUP_MEMBER_LEFT = 15, OP_GROUP_MEMBER_JOINED = 17,
            OP_GROUP_INVITE_CANCELLED = 32, OP_GROUP_KICKED = 19, OP_ROOM_INVITED = 22,
            OP_ROOM_MEMBER_LEFT = 24, OP_ROOM_CREATED = 25, OP_RECEIVE_MESSAGE = 26,
            OP_GROUP_CHANGED = 31, OP_ADDED_BY = 37, OP_CHAT_REMOVED = 40, OP_CONTACT_REMOVED = 49;
    /**
     * The sender's echo of its own message, matched by reqSeq, and the read mark that reaches the
     * other members: the codes of OperationType.SEND_MESSAGE and OperationType.ReadCountUpdate as the
     * client on the class path defines them; -1 (not sent) where it defines none.
     */
    static final int OP_SEND_MESSAGE = clientCode("SEND_MESSAGE"), OP_CHAT_CHECKED = clientCode("ReadCountUpdate");

    private static int clientCode(String name) {
        try {
            Object t = Class.forName("unnamed.OperationType").getField(name).get(null);
            return ((Integer) t.getClass().getMethod("getCode").invoke(t)).intValue();
        } catch (Throwable e) {
            return -1;
        }
    }

    /** TalkException codes the client tells apart. */
    static final int E_AUTH = 1, E_NOT_FOUND = 5, E_INVALID = 6, E_CREDENTIAL = 18, E_IDENTITY_BOUND = 19,
            E_MIGRATION_PINCODE = 65;

    static final class TalkError extends RuntimeException {
        final int code;

        TalkError(int code, String reason) {
            super(reason);
            this.code = code;
        }
    }

    static final class Rel implements java.io.Serializable {
        int status = 1;
        /** How the contact was added (the ProtocolType the other side's recommendation shows): 3 by user ID, 1 by phone number, 0 by mid. */
        int addedBy;
        long settings;
        String overriddenName;
        long favoriteTime;
        long created = System.currentTimeMillis();
    }

    static final class User implements java.io.Serializable {
        String mid, phone, region, udidHash;
        long created = System.currentTimeMillis();
        String displayName = "", phoneticName, statusMessage = "", pictureStatus, picturePath, userid;
        boolean allowSearchByUserid = true, allowSearchByEmail;
        /** An official account of the buddy stand-in. */
        boolean official;
        String email, password;
        final Map<Integer, Boolean> settings = new HashMap<>();
        final Map<String, Rel> contacts = new LinkedHashMap<>();
        final Set<String> recommendations = new LinkedHashSet<>();
        /** Users this one found by user ID (findContactByUserid) and has not added yet. */
        final Set<String> foundByUserid = new LinkedHashSet<>();
        final List<Struct> ops = new ArrayList<>();
        long revision;
        String notificationToken;
    }

    static final class Session implements java.io.Serializable {
        String key, secret, mid, systemName;
        int applicationType;
        long created = System.currentTimeMillis();
    }

    static final class Verification implements java.io.Serializable {
        String id, phone, region, countryCode, udidHash, pin;
        /** The application type and system name of the device info the phone started with (its session's). */
        int applicationType;
        String systemName;
        boolean verified;
        long pinSent;
    }

    static final class Group implements java.io.Serializable {
        String id, name, pictureStatus, picturePath, creator;
        long created = System.currentTimeMillis();
        final Set<String> members = new LinkedHashSet<>(), invitees = new LinkedHashSet<>();
        boolean room;
    }

    static final class RsaEntry implements java.io.Serializable {
        String keyName, sessionKey;
        KeyPair pair;
    }

    private final SecureRandom random = new SecureRandom();
    final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Verification> verifications = new HashMap<>();
    private final Map<String, Group> groups = new LinkedHashMap<>();
    private final Map<String, RsaEntry> rsaKeys = new HashMap<>();
    private final Map<String, String[]> migrationSessions = new HashMap<>();
    private long messageSeq = 1000;

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return String.format("%0" + (bytes * 2) + "x", new BigInteger(1, b));
    }

    private String pin(int digits) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            s.append(random.nextInt(10));
        }
        return s.toString();
    }

    // ----- the caller

    /**
     * The user whose token signed X-Line-Access ("mid:claims.header.signature", the claims naming
     * the mid), or null. The app takes its own mid from the token, so every session of a user
     * shares the mid as key and differs in its secret.
     */
    synchronized User caller(String access) {
        int colon = access == null ? -1 : access.indexOf(':');
        if (colon < 0) {
            return null;
        }
        String mid = access.substring(0, colon), token = access.substring(colon + 1);
        int dot = token.lastIndexOf('.');
        if (dot < 0 || token.indexOf('.') == dot) {
            return null;
        }
        try {
            String claims = new String(Base64.getDecoder().decode(token.substring(0, token.indexOf('.'))), StandardCharsets.UTF_8);
            if (!claims.contains("issuedTo: " + mid + "\n")) {
                return null;
            }
            byte[] sig = Base64.getDecoder().decode(token.substring(dot + 1));
            for (Session s : sessions.values()) {
                if (s.mid.equals(mid)) {
                    Mac mac = Mac.getInstance("HmacSHA1");
                    mac.init(new SecretKeySpec(Base64.getDecoder().decode(s.secret), "HmacSHA1"));
                    if (java.security.MessageDigest.isEqual(sig, mac.doFinal(token.substring(0, dot).getBytes(StandardCharsets.UTF_8)))) {
                        return users.get(mid);
                    }
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    private static User need(User u) {
        if (u == null) {
            throw new TalkError(E_AUTH, "authentication failed");
        }
        return u;
    }

    private User user(String mid) {
        User u = users.get(mid);
        if (u == null) {
            throw new TalkError(E_NOT_FOUND, "no such user: " + mid);
        }
        return u;
    }

    private Group group(String id) {
        Group g = groups.get(id);
        if (g == null) {
            throw new TalkError(E_NOT_FOUND, "no such chat: " + id);
        }
        return g;
    }

    // ----- operations

    private void op(User to, int type, int reqSeq, String p1, String p2, String p3, Struct message) {
        if (type < 0) {
            return;
        }
        Struct o = new Struct().i64(1, ++to.revision).i64(2, System.currentTimeMillis()).i32(3, type)
                .i32(4, reqSeq).str(10, p1).str(11, p2).str(12, p3).struct(20, message);
        to.ops.add(o);
        notifyAll();
    }

    private void opAll(Iterable<String> mids, String except, int type, String p1, String p2, String p3) {
        for (String m : mids) {
            User u = users.get(m);
            if (u != null && !m.equals(except)) {
                op(u, type, 0, p1, p2, p3, null);
            }
        }
    }

    /** The caller's operations above localRev, waiting up to holdMillis for one; null when none came. */
    synchronized List<Object> fetchOps(User u, long localRev, int count, long holdMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + holdMillis;
        while (true) {
            List<Object> out = new ArrayList<>();
            for (Struct o : u.ops) {
                if (o.getI64(1, 0) > localRev && (count <= 0 || out.size() < count)) {
                    out.add(o);
                }
            }
            long left = end - System.currentTimeMillis();
            if (!out.isEmpty()) {
                // the batch ends with its closing revision (type 0, which the client's poller and
                // OperationManager take as the batch's end)
                Struct last = (Struct) out.get(out.size() - 1);
                out.add(new Struct().i64(1, last.getI64(1, 0)).i64(2, System.currentTimeMillis()).i32(3, 0));
                return out;
            }
            if (left <= 0) {
                return null;
            }
            wait(left);
        }
    }

    // ----- structs

    Struct contact(User viewer, User u) {
        Rel r = viewer == null ? null : viewer.contacts.get(u.mid), back = viewer == null ? null : u.contacts.get(viewer.mid);
        // type: how u added the viewer (the recommendation's "added by")
        Struct c = new Struct().str(1, u.mid).i64(2, r == null ? u.created : r.created).i32(10, back == null ? 0 : back.addedBy)
                .i32(11, r == null ? (viewer != null && viewer.recommendations.contains(u.mid) ? 3 : 0) : r.status)
                .i32(21, 1).str(22, u.displayName).str(23, u.phoneticName).str(24, u.pictureStatus)
                .str(26, u.statusMessage).str(37, u.picturePath).bool(34, false)
                // attribute 32: an official account (the program adds it through the buddy detail, and
                // its chat has no voice message); a block is told by the status alone
                .i32(35, u.official ? 32 : 0);
        if (r != null) {
            c.str(27, r.overriddenName).i64(28, r.favoriteTime).i64(36, r.settings);
        }
        return c;
    }

    private Struct profile(User u) {
        return new Struct().str(1, u.mid).str(3, u.userid).str(12, u.region).str(10, u.phone).str(11, u.email)
                .str(20, u.displayName).str(21, u.phoneticName).str(22, u.pictureStatus).str(24, u.statusMessage)
                .bool(31, u.allowSearchByUserid).bool(32, u.allowSearchByEmail).str(33, u.picturePath);
    }

    private List<Object> contacts(User viewer, Iterable<String> mids) {
        List<Object> l = new ArrayList<>();
        for (String m : mids) {
            User u = users.get(m);
            if (u != null) {
                l.add(contact(viewer, u));
            }
        }
        return l;
    }

    private Struct group(User viewer, Group g) {
        if (g.room) {
            // a room's contacts are its other members: the client counts itself in (the room
            // title's and chat row's count is members + 1) and stores no member under its own id
            return new Struct().str(1, g.id).i64(2, g.created)
                    .list(10, Thrift.STRUCT, contacts(viewer, existing(new ArrayList<>(g.members), viewer.mid)))
                    .bool(31, false);
        }
        User creator = users.get(g.creator);
        return new Struct().str(1, g.id).i64(2, g.created).str(10, g.name).str(11, g.pictureStatus)
                .list(20, Thrift.STRUCT, contacts(viewer, g.members))
                .struct(21, creator == null ? null : contact(viewer, creator))
                .list(22, Thrift.STRUCT, contacts(viewer, g.invitees)).bool(31, false).str(32, g.picturePath);
    }

    private Struct settings(User u) {
        Struct s = new Struct().bool(10, true).bool(12, true).bool(13, true).bool(14, true).bool(20, true)
                .bool(21, true).bool(22, u.allowSearchByUserid).bool(23, u.allowSearchByEmail)
                .bool(43, u.phone != null);
        for (Map.Entry<Integer, Boolean> e : u.settings.entrySet()) {
            s.bool(e.getKey(), e.getValue());
        }
        if (u.email != null) {
            s.i32(40, 1).str(41, u.email).i32(44, 1);
        }
        return s;
    }

    // ----- the calls

    /** Runs one call; returns the result to put in reply field 0 (as a typed value), or null for void. */
    synchronized Thrift.Val call(String name, Struct a, User me) {
        switch (name) {
            // sign-in
            case "startVerification": {
                Verification v = new Verification();
                v.id = hex(16);
                v.region = a.str(2) == null ? "JP" : a.str(2);
                String typed = a.str(4) == null ? "" : a.str(4).trim();
                String phone = typed.replaceAll("[^0-9]", "");
                v.countryCode = Country.dialCode(v.region);
                if (typed.startsWith("+") && phone.startsWith(v.countryCode)) {
                    phone = phone.substring(v.countryCode.length());
                } else if (typed.startsWith("+")) {
                    throw new TalkError(E_INVALID, "the number is not one of the chosen country");
                }
                if (phone.startsWith("0")) {
                    phone = phone.substring(1);
                }
                if (phone.length() < 4) {
                    throw new TalkError(E_INVALID, "invalid phone number");
                }
                v.phone = "+" + v.countryCode + phone;
                v.udidHash = a.str(5);
                v.applicationType = a.struct(6) == null ? 0 : a.struct(6).getI32(20, 0);
                v.systemName = a.struct(6) == null ? null : a.struct(6).str(2);
                verifications.put(v.id, v);
                sendPin(v);
                List<Object> methods = new ArrayList<>();
                methods.add(0);
                return new Thrift.Val(Thrift.STRUCT, new Struct().str(1, v.id).i32(2, 0).str(4, v.phone)
                        .str(5, v.countryCode).str(6, phone).list(7, Thrift.I32, methods));
            }
            case "resendPinCodeBySMS": {
                sendPin(verification(a.str(2)));
                return null;
            }
            case "verifyPhoneNumber": {
                Verification v = verification(a.str(2));
                int result, migration = 0;
                if (v.pin == null || !v.pin.equals(a.str(3))) {
                    result = 0;
                } else {
                    v.verified = true;
                    User owner = byPhone(v.phone);
                    result = owner == null ? 1 : (a.str(4) != null && a.str(4).equals(owner.udidHash) ? 2 : 3);
                    String[] m = a.str(5) == null ? null : migrationSessions.get(a.str(5));
                    if (result == 3 && owner.udidHash != null && m != null && owner.mid.equals(m[2])
                            && !"ok".equals(m[1])) {
                        // the account signed in with its email is in use on another device: moving it takes
                        // its PIN, which for an account without one (nothing here sets one) is the last 4
                        // digits of its number
                        migration = 1;
                        m[0] = owner.phone.substring(owner.phone.length() - 4);
                        m[1] = "required";
                    }
                }
                return new Thrift.Val(Thrift.STRUCT, new Struct().i32(1, result).i32(2, migration));
            }
            case "registerDevice": {
                Verification v = verifiedSession(a.str(2));
                checkMigration(a.str(3));
                User u = byPhone(v.phone);
                if (u == null) {
                    u = new User();
                    u.mid = "u" + hex(16);
                    u.phone = v.phone;
                    u.region = v.region;
                    users.put(u.mid, u);
                }
                u.udidHash = v.udidHash;
                verifications.remove(v.id);
                return str(issueToken(u, v));
            }
            case "getRSAKeyInfo": {
                RsaEntry k = new RsaEntry();
                try {
                    KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
                    g.initialize(1024, random);
                    k.pair = g.generateKeyPair();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                k.keyName = hex(4);
                k.sessionKey = hex(8);
                rsaKeys.put(k.keyName, k);
                RSAPublicKey pub = (RSAPublicKey) k.pair.getPublic();
                return new Thrift.Val(Thrift.STRUCT, new Struct().str(1, k.keyName).str(2, pub.getModulus().toString(16))
                        .str(3, pub.getPublicExponent().toString(16)).str(4, k.sessionKey));
            }
            case "verifyIdentityCredentialWithResult": {
                Struct c = a.struct(2);
                User u = byCredential(c == null ? null : c.str(2), c == null ? null : c.str(3));
                String[] m = a.str(3) == null ? null : migrationSessions.get(a.str(3));
                if (m != null) {
                    m[2] = u.mid;
                }
                List<Object> sns = new ArrayList<>();
                return new Thrift.Val(Thrift.STRUCT, new Struct().bool(1, u.phone != null).list(2, Thrift.I32, sns)
                        .i32(3, 0));
            }
            case "registerDeviceWithIdentityCredential": {
                Verification v = verifiedSession(a.str(2));
                checkMigration(a.str(6));
                User u = byCredential(a.str(3), a.str(4));
                User other = byPhone(v.phone);
                if (other != null && other != u) {
                    other.phone = null;
                }
                u.phone = v.phone;
                u.region = v.region;
                u.udidHash = v.udidHash;
                verifications.remove(v.id);
                return str(issueToken(u, v));
            }
            case "createAccountMigrationPincodeSession": {
                String id = hex(16);
                migrationSessions.put(id, new String[] {null, null, null});
                return str(id);
            }
            case "verifyAccountMigrationPincode": {
                String[] s = migrationSessions.get(a.str(2));
                if (s == null || s[0] == null || !s[0].equals(a.str(3))) {
                    throw new TalkError(E_MIGRATION_PINCODE, "wrong PIN");
                }
                s[1] = "ok";
                return null;
            }
            case "requestAccountPasswordReset": {
                User u = byEmail(a.str(2));
                if (u == null) {
                    throw new TalkError(E_CREDENTIAL, "no account with this email");
                }
                u.password = pin(8);
                System.out.println("[stand-in] new password for " + u.email + ": " + u.password);
                return null;
            }
            case "requestIdentityUnbind": {
                // no mail is sent: the address is released at once, and the console says so
                User u = byEmail(a.str(2));
                if (u == null) {
                    throw new TalkError(E_CREDENTIAL, "no account with this email");
                }
                u.email = null;
                u.password = null;
                System.out.println("[stand-in] " + a.str(2) + " is no longer bound to its account");
                return null;
            }
            case "getServerTime":
                return new Thrift.Val(Thrift.I64, System.currentTimeMillis());
            default:
                return authed(name, a, need(me));
        }
    }

    private Thrift.Val authed(String name, Struct a, User me) {
        switch (name) {
            case "unregisterUserAndDevice": {
                sessions.values().removeIf(s -> s.mid.equals(me.mid));
                users.remove(me.mid);
                return str(me.mid);
            }
            case "setIdentityCredential":
            case "updateIdentityCredential": {
                // the email screen's password change sends the bound address and the new password
                // as they are, without a key; a password outside 6-20 characters is refused
                String[] cred = rsaKeys.containsKey(a.str(2)) ? decrypt(a.str(2), a.str(3))
                        : new String[] {a.str(2), a.str(3)};
                if (cred[1] == null || cred[1].length() < 6 || cred[1].length() > 20) {
                    throw new TalkError(E_CREDENTIAL, "password must have 6-20 characters");
                }
                User other = byEmail(cred[0]);
                if (other != null && other != me) {
                    throw new TalkError(E_IDENTITY_BOUND, "email is bound to another account");
                }
                me.email = cred[0];
                me.password = cred[1];
                return null;
            }
            case "clearIdentityCredential":
                me.email = null;
                me.password = null;
                return null;
            case "getSessions": {
                List<Object> l = new ArrayList<>();
                for (Session s : sessions.values()) {
                    if (s.mid.equals(me.mid)) {
                        l.add(new Struct().str(1, s.key).i64(3, s.created + 365L * 86400000L).i32(11, s.applicationType)
                                .str(12, s.systemName).str(22, "127.0.0.1"));
                    }
                }
                return new Thrift.Val(Thrift.LIST, new Thrift.Coll(Thrift.STRUCT, l));
            }
            case "logoutSession": {
                Session s = sessions.get(a.str(2));
                if (s == null || !s.mid.equals(me.mid)) {
                    throw new TalkError(E_NOT_FOUND, "no such session");
                }
                sessions.remove(s.key);
                return null;
            }
            // profile and settings
            case "getProfile":
                return new Thrift.Val(Thrift.STRUCT, profile(me));
            case "updateProfile": {
                Struct p = a.struct(2);
                if (p != null) {
                    if (p.has(20)) {
                        me.displayName = p.str(20);
                    }
                    if (p.has(21)) {
                        me.phoneticName = p.str(21);
                    }
                    if (p.has(22)) {
                        me.pictureStatus = p.str(22);
                    }
                    if (p.has(24)) {
                        me.statusMessage = p.str(24);
                    }
                    if (p.has(31)) {
                        me.allowSearchByUserid = p.bool(31);
                    }
                    if (p.has(32)) {
                        me.allowSearchByEmail = p.bool(32);
                    }
                }
                profileChanged(me);
                return null;
            }
            case "updateProfileAttribute": {
                // the one attribute the client sends: 32, whether others may find me by user id
                if (a.getI32(2, 0) != 32) {
                    throw new TalkError(E_INVALID, "unknown profile attribute");
                }
                me.allowSearchByUserid = Boolean.parseBoolean(a.str(3));
                profileChanged(me);
                return null;
            }
            case "getSettings":
                return new Thrift.Val(Thrift.STRUCT, settings(me));
            case "updateSettingsAttribute": {
                // the attributes the client sends: 64 syncs contacts (Settings field 20), 128 lets
                // others find me by phone number (field 21)
                int attr = a.getI32(2, 0);
                if (attr != 64 && attr != 128) {
                    throw new TalkError(E_INVALID, "unknown settings attribute");
                }
                me.settings.put(attr == 64 ? 20 : 21, Boolean.valueOf(a.str(3)));
                return null;
            }
            case "isUseridAvailable":
                return new Thrift.Val(Thrift.BOOL, byUserid(a.str(2)) == null && validUserid(a.str(2)));
            case "registerUserid": {
                if (me.userid != null) {
                    throw new TalkError(E_INVALID, "user id already set");
                }
                boolean ok = byUserid(a.str(2)) == null && validUserid(a.str(2));
                if (ok) {
                    me.userid = a.str(2);
                    profileChanged(me);
                }
                return new Thrift.Val(Thrift.BOOL, ok);
            }
            case "notifyUpdated":
            case "notifySleep":
                return null;
            case "updateNotificationToken":
                me.notificationToken = a.str(2);
                System.out.println("[stand-in] notification token of " + me.mid + ": " + me.notificationToken);
                return null;
            // contacts
            case "getAllContactIds": {
                List<String> ids = new ArrayList<>();
                for (Map.Entry<String, Rel> e : me.contacts.entrySet()) {
                    if (e.getValue().status == 1 || e.getValue().status == 2) {
                        ids.add(e.getKey());
                    }
                }
                return strs(ids);
            }
            case "getBlockedContactIds": {
                List<String> ids = new ArrayList<>();
                for (Map.Entry<String, Rel> e : me.contacts.entrySet()) {
                    // a blocked friend or recommendation; a removed one (6) is no longer listed
                    if (e.getValue().status == 2 || e.getValue().status == 4) {
                        ids.add(e.getKey());
                    }
                }
                return strs(ids);
            }
            case "getRecommendationIds":
                return strs(new ArrayList<>(me.recommendations));
            case "getContacts":
                return new Thrift.Val(Thrift.LIST, new Thrift.Coll(Thrift.STRUCT, contacts(me, a.strList(2))));
            case "getContact":
                return new Thrift.Val(Thrift.STRUCT, contact(me, user(a.str(2))));
            case "findContactByUserid": {
                User u = byUserid(a.str(2));
                if (u == null || !u.allowSearchByUserid) {
                    throw new TalkError(E_NOT_FOUND, "not found");
                }
                me.foundByUserid.add(u.mid);
                return new Thrift.Val(Thrift.STRUCT, contact(me, u));
            }
            case "findAndAddContactsByMid": {
                User u = user(a.str(2));
                LinkedHashMap<Object, Object> m = new LinkedHashMap<>();
                // the type the call gives, else by user ID where it follows a search by user ID
                int type = a.getI32(3, me.foundByUserid.remove(u.mid) ? 3 : 0);
                if (u != me) {
                    Rel r = me.contacts.get(u.mid);
                    if (r != null && r.status > 0 && r.status % 2 == 0) {
                        // the user's own add unblocks a blocked one (2, 4, 6) first: the client, which counts
                        // the id as added, drops it from its blocked set on 7
                        r.status--;
                        op(me, OP_UNBLOCKED, a.getI32(1, 0), u.mid, null, null, null);
                    }
                    addFriend(me, u, type);
                    m.put(u.mid, contact(me, u));
                }
                return new Thrift.Val(Thrift.MAP, new Thrift.MapVal(Thrift.STRING, Thrift.STRUCT, m));
            }
            case "syncContacts": {
                LinkedHashMap<Object, Object> m = new LinkedHashMap<>();
                for (Object o : a.list(2)) {
                    Struct c = (Struct) o;
                    for (String phone : c.strList(11)) {
                        User u = byLocalPhone(me, phone);
                        if (u != null && u != me && !Boolean.FALSE.equals(u.settings.get(21))) {
                            if (!Boolean.FALSE.equals(me.settings.get(20))) {
                                addFriend(me, u, 1);
                            }
                            m.put(c.str(2), new Struct().struct(1, contact(me, u)).str(10, c.str(2)).i32(11, 1)
                                    .str(12, phone));
                            break;
                        }
                    }
                }
                return new Thrift.Val(Thrift.MAP, new Thrift.MapVal(Thrift.STRING, Thrift.STRUCT, m));
            }
            case "updateContactSetting": {
                Rel r = me.contacts.get(a.str(2));
                if (r == null) {
                    throw new TalkError(E_NOT_FOUND, "not a contact");
                }
                int flag = a.getI32(3, 0);
                String v = a.str(4);
                if (flag == 16 && "true".equals(v)) {
                    // removed (Hidden/Blocked Users): the relation is deleted (5, 6 while blocked) and
                    // its settings (hidden, favourite) go with it
                    r.status = r.status % 2 == 0 ? 6 : 5;
                    r.settings = 0;
                    r.favoriteTime = 0;
                } else if ("true".equals(v) || "false".equals(v)) {
                    r.settings = "true".equals(v) ? r.settings | flag : r.settings & ~flag;
                    if (flag == 8) {
                        r.favoriteTime = "true".equals(v) ? System.currentTimeMillis() : 0;
                    }
                } else {
                    r.overriddenName = v == null || v.isEmpty() ? null : v;
                }
                // a removal is announced as one (the client drops a removed blocked contact, 6, from its blocked set)
                op(me, flag == 16 && "true".equals(v) ? OP_CONTACT_REMOVED : OP_CONTACT_CHANGED, a.getI32(1, 0), a.str(2),
                        null, null, null);
                return null;
            }
            case "blockContact":
            case "unblockContact": {
                User u = user(a.str(2));
                Rel r = me.contacts.get(u.mid);
                boolean block = name.equals("blockContact");
                if (r == null) {
                    r = new Rel();
                    r.status = me.recommendations.contains(u.mid) ? 3 : 5;
                    me.contacts.put(u.mid, r);
                }
                // 1 friend, 3 recommended, 5 deleted; each one higher when blocked
                int base = r.status - (r.status % 2 == 0 ? 1 : 0);
                r.status = block ? base + 1 : base;
                op(me, block ? OP_BLOCKED : OP_UNBLOCKED, a.getI32(1, 0), u.mid, null, null, null);
                return null;
            }
            case "blockRecommendation":
            case "unblockRecommendation": {
                User u = user(a.str(2));
                Rel r = me.contacts.computeIfAbsent(u.mid, k -> new Rel());
                boolean block = name.equals("blockRecommendation");
                if (block) {
                    me.recommendations.remove(u.mid);
                }
                r.status = block ? 4 : 3;
                if (!block) {
                    me.recommendations.add(u.mid);
                }
                op(me, block ? OP_BLOCKED : OP_UNBLOCKED, a.getI32(1, 0), u.mid, null, null, null);
                return null;
            }
            // groups
            case "createGroup": {
                Group g = new Group();
                g.id = "c" + hex(16);
                g.name = a.str(2);
                g.creator = me.mid;
                g.members.add(me.mid);
                groups.put(g.id, g);
                List<String> invited = existing(a.strList(3), me.mid);
                g.invitees.addAll(invited);
                op(me, OP_GROUP_JOINED, a.getI32(1, 0), g.id, null, null, null);
                opAll(invited, null, OP_GROUP_INVITED, g.id, me.mid, String.join("\u001e", invited));
                return new Thrift.Val(Thrift.STRUCT, group(me, g));
            }
            case "getCompactGroup":
                // read by id by anyone: the client reloads a group it was just kicked out of or whose
                // invitation was cancelled, and marks the chat from what it gets
                return new Thrift.Val(Thrift.STRUCT, group(me, group(a.str(2))));
            case "getGroupIdsJoined":
            case "getGroupIdsInvited": {
                List<String> ids = new ArrayList<>();
                for (Group g : groups.values()) {
                    if (!g.room && (name.endsWith("Joined") ? g.members : g.invitees).contains(me.mid)) {
                        ids.add(g.id);
                    }
                }
                return strs(ids);
            }
            case "updateGroup": {
                Struct s = a.struct(2);
                Group g = member(group(s == null ? null : s.str(1)), me);
                if (s.has(10)) {
                    g.name = s.str(10);
                }
                if (s.has(11)) {
                    g.pictureStatus = s.str(11);
                }
                if (s.has(32)) {
                    g.picturePath = s.str(32);
                }
                opAll(g.members, null, OP_GROUP_UPDATED, g.id, me.mid, "1");
                return null;
            }
            case "inviteIntoGroup": {
                Group g = member(group(a.str(2)), me);
                List<String> invited = existing(a.strList(3), me.mid);
                invited.removeAll(g.members);
                g.invitees.addAll(invited);
                Set<String> told = new LinkedHashSet<>(g.members);
                told.addAll(g.invitees);
                opAll(told, null, OP_GROUP_INVITED, g.id, me.mid, String.join("\u001e", invited));
                return null;
            }
            case "cancelGroupInvitation": {
                Group g = member(group(a.str(2)), me);
                List<String> cancelled = new ArrayList<>(a.strList(3));
                cancelled.retainAll(g.invitees);
                g.invitees.removeAll(cancelled);
                opAll(cancelled, null, OP_GROUP_INVITE_CANCELLED, g.id, me.mid, null);
                opAll(g.members, null, OP_GROUP_CHANGED, g.id, me.mid, String.join("\u001e", cancelled));
                return null;
            }
            case "acceptGroupInvitation": {
                Group g = group(a.str(2));
                if (!g.invitees.remove(me.mid)) {
                    throw new TalkError(E_NOT_FOUND, "not invited");
                }
                g.members.add(me.mid);
                op(me, OP_GROUP_JOINED, a.getI32(1, 0), g.id, null, null, null);
                opAll(g.members, me.mid, OP_GROUP_MEMBER_JOINED, g.id, me.mid, null);
                return null;
            }
            case "rejectGroupInvitation": {
                Group g = group(a.str(2));
                if (!g.invitees.remove(me.mid)) {
                    throw new TalkError(E_NOT_FOUND, "not invited");
                }
                op(me, OP_GROUP_REJECTED, a.getI32(1, 0), g.id, null, null, null);
                opAll(g.members, null, OP_GROUP_REJECTED, g.id, me.mid, null);
                return null;
            }
            case "kickoutFromGroup": {
                Group g = member(group(a.str(2)), me);
                List<String> out = new ArrayList<>(a.strList(3));
                out.retainAll(g.members);
                out.remove(me.mid);
                Set<String> told = new LinkedHashSet<>(g.members);
                g.members.removeAll(out);
                opAll(told, null, OP_GROUP_KICKED, g.id, me.mid, String.join("\u001e", out));
                return null;
            }
            case "leaveGroup": {
                Group g = member(group(a.str(2)), me);
                g.members.remove(me.mid);
                op(me, OP_GROUP_LEFT, a.getI32(1, 0), g.id, null, null, null);
                opAll(g.members, null, OP_GROUP_MEMBER_LEFT, g.id, me.mid, null);
                return null;
            }
            // rooms
            case "createRoom": {
                Group r = new Group();
                r.room = true;
                r.id = "r" + hex(16);
                r.creator = me.mid;
                r.members.add(me.mid);
                r.members.addAll(existing(a.strList(2), me.mid));
                groups.put(r.id, r);
                opAll(r.members, me.mid, OP_ROOM_CREATED, r.id, me.mid, null);
                return new Thrift.Val(Thrift.STRUCT, group(me, r));
            }
            case "getRoom":
                return new Thrift.Val(Thrift.STRUCT, group(me, member(group(a.str(2)), me)));
            case "inviteIntoRoom": {
                Group r = member(group(a.str(2)), me);
                List<String> invited = existing(a.strList(3), me.mid);
                invited.removeAll(r.members);
                // the members already in it are told of the invite; an invitee gets the room as one made with it
                opAll(r.members, null, OP_ROOM_INVITED, r.id, me.mid, String.join("\u001e", invited));
                r.members.addAll(invited);
                opAll(invited, null, OP_ROOM_CREATED, r.id, me.mid, null);
                return null;
            }
            case "leaveRoom": {
                Group r = member(group(a.str(2)), me);
                r.members.remove(me.mid);
                opAll(r.members, null, OP_ROOM_MEMBER_LEFT, r.id, me.mid, null);
                return null;
            }
            // chats
            case "sendMessage": {
                Struct m = a.struct(2);
                if (m != null) {
                    m.f.remove((short) 4);
                }
                return new Thrift.Val(Thrift.STRUCT, sendMessage(me, a.getI32(1, 0), m));
            }
            case "sendChatChecked": {
                // each reader of the chat gets: the reader, the message ids read, the chat as it
                // names it (the group, or in a one-to-one chat the reader)
                String chat = a.str(2);
                String theirChat = groups.containsKey(chat) ? chat : me.mid;
                for (String r : recipients(me, chat)) {
                    op(users.get(r), OP_CHAT_CHECKED, 0, me.mid, a.str(3), theirChat, null);
                }
                return null;
            }
            case "sendChatRemoved":
                op(me, OP_CHAT_REMOVED, a.getI32(1, 0), a.str(2), a.str(3), null, null);
                return null;
            case "fetchOperations":
            case "fetchOps":
                throw new IllegalStateException("long poll is handled by the server");
            default:
                throw new UnsupportedOperationException(name);
        }
    }

    /** A new message id, for an object uploaded before its message is sent. */
    synchronized String newMessageId() {
        return Long.toString(++messageSeq);
    }

    /** Sends the message of a file uploaded with its recipient and reqSeq, once the upload is whole. */
    synchronized void sendUploaded(User me, String to, int reqSeq, String id, int contentType, Map<String, String> meta) {
        Struct m = new Struct().str(2, to).str(4, id).bool(14, true).i32(15, contentType).strMap(18, meta);
        sendMessage(me, reqSeq, m);
    }

    private Struct sendMessage(User me, int reqSeq, Struct m) {
        if (m == null) {
            throw new TalkError(E_INVALID, "no message");
        }
        String to = m.str(2);
        List<String> recipients = recipients(me, to);
        Struct sent = m.copy().str(1, me.mid).i64(5, System.currentTimeMillis());
        if (!sent.has(4)) {
            sent.str(4, Long.toString(++messageSeq));
        }
        if (!sent.has(3)) {
            sent.i32(3, to != null && to.startsWith("r") ? 1 : to != null && to.startsWith("c") ? 2 : 0);
        }
        op(me, OP_SEND_MESSAGE, reqSeq, to, null, null, sent);
        for (String r : recipients) {
            User u = users.get(r);
            Rel blocked = u.contacts.get(me.mid);
            if (blocked != null && blocked.status % 2 == 0) {
                continue;
            }
            op(u, OP_RECEIVE_MESSAGE, 0, me.mid, null, null, sent);
        }
        return sent;
    }

    private List<String> recipients(User me, String to) {
        List<String> out = new ArrayList<>();
        if (to == null) {
            throw new TalkError(E_INVALID, "no recipient");
        }
        Group g = groups.get(to);
        if (g != null) {
            member(g, me);
            for (String m : g.members) {
                if (!m.equals(me.mid)) {
                    out.add(m);
                }
            }
        } else {
            user(to);
            if (!to.equals(me.mid)) {
                out.add(to);
            }
        }
        return out;
    }

    // ----- helpers

    private static Thrift.Val str(String s) {
        return new Thrift.Val(Thrift.STRING, s.getBytes(StandardCharsets.UTF_8));
    }

    private static Thrift.Val strs(List<String> ids) {
        List<Object> l = new ArrayList<>();
        for (String s : ids) {
            l.add(s.getBytes(StandardCharsets.UTF_8));
        }
        return new Thrift.Val(Thrift.LIST, new Thrift.Coll(Thrift.STRING, l));
    }

    private void sendPin(Verification v) {
        v.pin = pin(4);
        v.pinSent = System.currentTimeMillis();
        System.out.println("[stand-in] verification code for " + v.phone + ": " + v.pin + " (no SMS is sent)");
        System.out.flush();
    }

    private Verification verification(String id) {
        Verification v = id == null ? null : verifications.get(id);
        if (v == null) {
            throw new TalkError(E_NOT_FOUND, "no such verification session");
        }
        return v;
    }

    private Verification verifiedSession(String id) {
        Verification v = verification(id);
        if (!v.verified) {
            throw new TalkError(E_AUTH, "phone number not verified");
        }
        return v;
    }

    private void checkMigration(String id) {
        if (id != null && !id.isEmpty()) {
            String[] s = migrationSessions.get(id);
            if (s == null || "required".equals(s[1])) {
                throw new TalkError(E_MIGRATION_PINCODE, "migration PIN not verified");
            }
        }
    }

    private String issueToken(User u, Verification v) {
        Session s = new Session();
        s.applicationType = v.applicationType;
        s.key = hex(8);
        byte[] secret = new byte[20];
        random.nextBytes(secret);
        s.secret = Base64.getEncoder().encodeToString(secret);
        s.mid = u.mid;
        s.systemName = v.systemName;
        sessions.put(s.key, s);
        return u.mid + ":" + s.secret;
    }

    private User byPhone(String phone) {
        for (User u : users.values()) {
            if (phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    /** A phone number from the caller's address book, in local or international form. */
    private User byLocalPhone(User me, String phone) {
        String digits = phone.replaceAll("[^0-9]", "");
        if (digits.length() < 4) {
            return null;
        }
        if (phone.trim().startsWith("+")) {
            return byPhone("+" + digits);
        }
        String cc = Country.dialCode(me.region);
        return byPhone("+" + cc + (digits.startsWith("0") ? digits.substring(1) : digits));
    }

    private User byEmail(String email) {
        for (User u : users.values()) {
            if (email != null && email.equalsIgnoreCase(u.email)) {
                return u;
            }
        }
        return null;
    }

    private User byUserid(String id) {
        for (User u : users.values()) {
            if (id != null && id.equalsIgnoreCase(u.userid)) {
                return u;
            }
        }
        return null;
    }

    private static boolean validUserid(String id) {
        return id != null && id.matches("[a-zA-Z0-9._-]{4,20}");
    }

    /** The credential that the client RSA-encrypted with a key this server handed out. */
    private String[] decrypt(String keyName, String hexCipher) {
        RsaEntry k = keyName == null ? null : rsaKeys.get(keyName);
        if (k == null || hexCipher == null) {
            throw new TalkError(E_CREDENTIAL, "unknown key");
        }
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, k.pair.getPrivate());
            byte[] raw = new BigInteger(hexCipher, 16).toByteArray();
            int size = (((RSAPublicKey) k.pair.getPublic()).getModulus().bitLength() + 7) / 8;
            byte[] block = new byte[size];
            int n = Math.min(raw.length, size);
            System.arraycopy(raw, raw.length - n, block, size - n, n);
            String plain = new String(c.doFinal(block), StandardCharsets.ISO_8859_1);
            List<String> parts = new ArrayList<>();
            int i = 0;
            while (i < plain.length()) {
                int len = plain.charAt(i);
                parts.add(plain.substring(i + 1, i + 1 + len));
                i += 1 + len;
            }
            if (parts.size() != 3 || !parts.get(0).equals(k.sessionKey)) {
                throw new TalkError(E_CREDENTIAL, "bad credential");
            }
            return new String[] {new String(parts.get(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8),
                new String(parts.get(2).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)};
        } catch (TalkError e) {
            throw e;
        } catch (Exception e) {
            throw new TalkError(E_CREDENTIAL, "bad credential");
        }
    }

    private User byCredential(String keyName, String hexCipher) {
        String[] cred = decrypt(keyName, hexCipher);
        User u = byEmail(cred[0]);
        if (u == null || !cred[1].equals(u.password)) {
            throw new TalkError(E_CREDENTIAL, "wrong email or password");
        }
        return u;
    }

    private void addFriend(User me, User u, int type) {
        Rel r = me.contacts.get(u.mid);
        if (r == null) {
            r = new Rel();
            r.status = 0;
            me.contacts.put(u.mid, r);
        }
        if (r.status != 1 && r.status % 2 == 1 || r.status == 0) {
            r.status = 1;
            r.addedBy = type;
            me.recommendations.remove(u.mid);
            op(me, OP_CONTACT_CHANGED, 0, u.mid, null, null, null);
            Rel back = u.contacts.get(me.mid);
            if (back == null || back.status != 1 && back.status != 2) {
                if (back == null || back.status % 2 == 1) {
                    u.recommendations.add(me.mid);
                    op(u, OP_ADDED_BY, 0, me.mid, null, null, null);
                }
            }
        }
    }

    private void profileChanged(User me) {
        op(me, OP_PROFILE_CHANGED, 0, me.mid, null, null, null);
        for (User u : users.values()) {
            if (u != me && u.contacts.containsKey(me.mid)) {
                op(u, OP_CONTACT_CHANGED, 0, me.mid, null, null, null);
            }
        }
    }

    private List<String> existing(List<String> mids, String self) {
        List<String> out = new ArrayList<>();
        for (String m : mids) {
            if (users.containsKey(m) && !m.equals(self) && !out.contains(m)) {
                out.add(m);
            }
        }
        return out;
    }

    private static Group member(Group g, User me) {
        if (!g.members.contains(me.mid)) {
            throw new TalkError(E_NOT_FOUND, "not a member");
        }
        return g;
    }

    /** Uploaded pictures change the profile's or the group's picture status. */
    synchronized void pictureUploaded(User me, boolean groupPicture, String id) {
        String status = Long.toString(System.currentTimeMillis(), 36);
        if (groupPicture) {
            Group g = groups.get(id);
            if (g != null && g.members.contains(me.mid)) {
                g.pictureStatus = status;
                g.picturePath = "/os/g/" + g.id;
                opAll(g.members, null, OP_GROUP_UPDATED, g.id, me.mid, "2");
            }
        } else {
            me.pictureStatus = status;
            me.picturePath = "/os/p/" + me.mid;
            profileChanged(me);
        }
    }
}
