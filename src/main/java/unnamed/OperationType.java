/*
 * Gives each integer operation code one shared instance and converts between the two: getCode
 * yields the number for the wire, and fromCode maps a received number back to its constant.
 * Because the constructor is private and each listed code has exactly one instance, decoded values
 * can be compared with ==, and equals, not overridden, behaves the same. Codes 0 to 67 are mapped
 * except 57; any other number yields null, which Operation.read stores as an absent type. The
 * named constants at the end are aliases of numbered instances, not new objects.
 */
package unnamed;

public final class OperationType {
    /**
     * Set once in the constructor, so a constant's code never changes after class loading.
     */
    private final int code;

    /**
     * Private, so the instances declared below are the only ones; fromCode never builds a new
     * object.
     */
    private OperationType(int code) {
        this.code = code;
    }

    /**
     * Operation.write sends this value, and for every mapped x, fromCode(x).getCode() == x, so a
     * type survives a write and read unchanged.
     */
    public final int getCode() {
        return code;
    }

    /**
     * Returns the shared instance through the switch: fromCode(16) gives Type16, the same object
     * as SEND_MESSAGE, and fromCode(27) gives FAILED_SEND_MESSAGE; negatives, values above 67 and
     * 57 reach default.
     */
    public static OperationType fromCode(int code) {
        switch (code) {
            case 0:
                return Type0;
            case 1:
                return Type1;
            case 2:
                return Type2;
            case 3:
                return Type3;
            case 4:
                return Type4;
            case 5:
                return Type5;
            case 6:
                return Type6;
            case 7:
                return Type7;
            case 8:
                return Type8;
            case 9:
                return Type9;
            case 10:
                return Type10;
            case 11:
                return Type11;
            case 12:
                return Type12;
            case 13:
                return Type13;
            case 14:
                return Type14;
            case 15:
                return Type15;
            case 16:
                return Type16;
            case 17:
                return Type17;
            case 18:
                return Type18;
            case 19:
                return Type19;
            case 20:
                return Type20;
            case 21:
                return Type21;
            case 22:
                return Type22;
            case 23:
                return Type23;
            case 24:
                return Type24;
            case 25:
                return Type25;
            case 26:
                return Type26;
            case 27:
                return Type27;
            case 28:
                return Type28;
            case 29:
                return Type29;
            case 30:
                return Type30;
            case 31:
                return Type31;
            case 32:
                return Type32;
            case 33:
                return Type33;
            case 34:
                return Type34;
            case 35:
                return Type35;
            case 36:
                return Type36;
            case 37:
                return Type37;
            case 38:
                return Type38;
            case 39:
                return Type39;
            case 40:
                return Type40;
            case 41:
                return Type41;
            case 42:
                return Type42;
            case 43:
                return Type43;
            case 44:
                return Type44;
            case 45:
                return Type45;
            case 46:
                return Type46;
            case 47:
                return Type47;
            case 48:
                return Type48;
            case 49:
                return Type49;
            case 50:
                return Type50;
            case 51:
                return Type51;
            case 52:
                return Type52;
            case 53:
                return Type53;
            case 54:
                return Type54;
            case 55:
                return Type55;
            case 56:
                return Type56;
            // The cases jump from 56 to 58, so 57 falls to default and returns null.
            case 58:
                return Type58;
            case 59:
                return Type59;
            case 60:
                return Type60;
            case 61:
                return Type61;
            case 62:
                return Type62;
            case 63:
                return Type63;
            case 64:
                return Type64;
            case 65:
                return Type65;
            case 66:
                return Type66;
            case 67:
                return Type67;
            // Returning null instead of throwing leaves the unknown-code check to the caller; once
            // stored, such a null looks the same as a missing field.
            default:
                return null;
        }
    }

    /**
     * A call to fromCode from another class first triggers class initialisation, so these fields
     * are already assigned when the switch reads them.
     */
    public static final OperationType Type0 = new OperationType(0);
    public static final OperationType Type1 = new OperationType(1);
    public static final OperationType Type2 = new OperationType(2);
    public static final OperationType Type3 = new OperationType(3);
    public static final OperationType Type4 = new OperationType(4);
    /**
     * Private constants like this are not reachable by name outside the class; other code obtains
     * them only through fromCode, here fromCode(5).
     */
    private static OperationType Type5 = new OperationType(5);
    public static final OperationType Type6 = new OperationType(6);
    public static final OperationType Type7 = new OperationType(7);
    public static final OperationType Type8 = new OperationType(8);
    public static final OperationType Type9 = new OperationType(9);
    public static final OperationType Type10 = new OperationType(10);
    public static final OperationType Type11 = new OperationType(11);
    public static final OperationType Type12 = new OperationType(12);
    public static final OperationType Type13 = new OperationType(13);
    public static final OperationType Type14 = new OperationType(14);
    public static final OperationType Type15 = new OperationType(15);
    public static final OperationType Type16 = new OperationType(16);
    public static final OperationType Type17 = new OperationType(17);
    public static final OperationType Type18 = new OperationType(18);
    public static final OperationType Type19 = new OperationType(19);
    public static final OperationType Type20 = new OperationType(20);
    public static final OperationType Type21 = new OperationType(21);
    public static final OperationType Type22 = new OperationType(22);
    public static final OperationType Type23 = new OperationType(23);
    public static final OperationType Type24 = new OperationType(24);
    public static final OperationType Type25 = new OperationType(25);
    public static final OperationType Type26 = new OperationType(26);
    public static final OperationType Type27 = new OperationType(27);
    public static final OperationType Type28 = new OperationType(28);
    private static OperationType Type29 = new OperationType(29);
    private static OperationType Type30 = new OperationType(30);
    public static final OperationType Type31 = new OperationType(31);
    public static final OperationType Type32 = new OperationType(32);
    public static final OperationType Type33 = new OperationType(33);
    public static final OperationType Type34 = new OperationType(34);
    public static final OperationType Type35 = new OperationType(35);
    public static final OperationType Type36 = new OperationType(36);
    public static final OperationType Type37 = new OperationType(37);
    private static OperationType Type38 = new OperationType(38);
    private static OperationType Type39 = new OperationType(39);
    public static final OperationType Type40 = new OperationType(40);
    public static final OperationType Type41 = new OperationType(41);
    private static OperationType Type42 = new OperationType(42);
    public static final OperationType Type43 = new OperationType(43);
    private static OperationType Type44 = new OperationType(44);
    private static OperationType Type45 = new OperationType(45);
    private static OperationType Type46 = new OperationType(46);
    private static OperationType Type47 = new OperationType(47);
    private static OperationType Type48 = new OperationType(48);
    public static final OperationType Type49 = new OperationType(49);
    private static OperationType Type50 = new OperationType(50);
    private static OperationType Type51 = new OperationType(51);
    private static OperationType Type52 = new OperationType(52);
    private static OperationType Type53 = new OperationType(53);
    public static final OperationType Type54 = new OperationType(54);
    private static OperationType Type55 = new OperationType(55);
    private static OperationType Type56 = new OperationType(56);
    /**
     * No Type57 is declared, matching the missing case in fromCode.
     */
    private static OperationType Type58 = new OperationType(58);
    private static OperationType Type59 = new OperationType(59);
    private static OperationType Type60 = new OperationType(60);
    private static OperationType Type61 = new OperationType(61);
    private static OperationType Type62 = new OperationType(62);
    private static OperationType Type63 = new OperationType(63);
    private static OperationType Type64 = new OperationType(64);
    private static OperationType Type65 = new OperationType(65);
    private static OperationType Type66 = new OperationType(66);
    private static OperationType Type67 = new OperationType(67);


    /**
     * Names OperationPoller and OperationManager compare with. REVISION_UPDATE is the code that
     * OperationManager hands on with no chat (the batch's closing revision, parsed by
     * OperationPoller). SEND_MESSAGE is the echo of an own message: unmatched in the queue it
     * reaches OperationManager, which stores it as a sent row, so it is SentMessageAdd. The code
     * gives no values for the others; they take constants that nothing else handles.
     */
    public static final OperationType REVISION_UPDATE = Type0;
    /**
     * These aliases must stay below the numbered constants, since Java rejects a simple-name
     * forward reference to a static field in an initialiser; SEND_MESSAGE, SentMessageAdd and
     * fromCode(16) are one object under ==.
     */
    public static final OperationType SEND_MESSAGE = Type16;
    public static final OperationType SentMessageAdd = SEND_MESSAGE;
    /**
     * Being shared instances, a decoded code 20 compares == to SentMessageSync and 21 to
     * ReadCountUpdate.
     */
    public static final OperationType SentMessageSync = Type20;
    public static final OperationType ReadCountUpdate = Type21;
    public static final OperationType FAILED_SEND_MESSAGE = Type27;
    /**
     * These stay reachable as Type41 and Type54 too, and either name matches the same decoded
     * instance.
     */
    public static final OperationType ChatUpdate = Type41;
    public static final OperationType SettingsUpdate = Type54;
}
