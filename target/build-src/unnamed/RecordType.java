package unnamed;

/**
 * Known values come in runs of four starting at a multiple of 16: 16–19 up to 224–227, then
 * 256–259, 288–291 and 304–307. 272 stands alone. 240 through 255 and 273 through 287 have no
 * values.
 */
public final class RecordType {
    /**
     * Private constants are reachable only through fromValue. Only 80–83, 96–99, 112–115, 192–195
     * and 208–210 are public.
     */
    private static RecordType kind16 = new RecordType(16);
    private static RecordType kind17 = new RecordType(17);
    private static RecordType kind18 = new RecordType(18);
    private static RecordType kind19 = new RecordType(19);
    private static RecordType kind32 = new RecordType(32);
    private static RecordType kind33 = new RecordType(33);
    private static RecordType kind34 = new RecordType(34);
    private static RecordType kind35 = new RecordType(35);
    private static RecordType kind48 = new RecordType(48);
    private static RecordType kind49 = new RecordType(49);
    private static RecordType kind50 = new RecordType(50);
    private static RecordType kind51 = new RecordType(51);
    private static RecordType kind64 = new RecordType(64);
    private static RecordType kind65 = new RecordType(65);
    private static RecordType kind66 = new RecordType(66);
    private static RecordType kind67 = new RecordType(67);
    public static final RecordType kind80 = new RecordType(80);
    public static final RecordType kind81 = new RecordType(81);
    public static final RecordType kind82 = new RecordType(82);
    public static final RecordType kind83 = new RecordType(83);
    public static final RecordType kind96 = new RecordType(96);
    public static final RecordType kind97 = new RecordType(97);
    public static final RecordType kind98 = new RecordType(98);
    public static final RecordType kind99 = new RecordType(99);
    public static final RecordType kind112 = new RecordType(112);
    public static final RecordType kind113 = new RecordType(113);
    public static final RecordType kind114 = new RecordType(114);
    public static final RecordType kind115 = new RecordType(115);
    private static RecordType kind128 = new RecordType(128);
    private static RecordType kind129 = new RecordType(129);
    private static RecordType kind130 = new RecordType(130);
    private static RecordType kind131 = new RecordType(131);
    private static RecordType kind144 = new RecordType(144);
    private static RecordType kind145 = new RecordType(145);
    private static RecordType kind146 = new RecordType(146);
    private static RecordType kind147 = new RecordType(147);
    private static RecordType kind160 = new RecordType(160);
    private static RecordType kind161 = new RecordType(161);
    private static RecordType kind162 = new RecordType(162);
    private static RecordType kind163 = new RecordType(163);
    private static RecordType kind176 = new RecordType(176);
    private static RecordType kind177 = new RecordType(177);
    private static RecordType kind178 = new RecordType(178);
    private static RecordType kind179 = new RecordType(179);
    public static final RecordType kind192 = new RecordType(192);
    public static final RecordType kind193 = new RecordType(193);
    public static final RecordType kind194 = new RecordType(194);
    public static final RecordType kind195 = new RecordType(195);
    public static final RecordType kind208 = new RecordType(208);
    public static final RecordType kind209 = new RecordType(209);
    public static final RecordType kind210 = new RecordType(210);
    private static RecordType kind211 = new RecordType(211);
    private static RecordType kind224 = new RecordType(224);
    private static RecordType kind225 = new RecordType(225);
    private static RecordType kind226 = new RecordType(226);
    private static RecordType kind227 = new RecordType(227);
    private static RecordType kind256 = new RecordType(256);
    private static RecordType kind257 = new RecordType(257);
    private static RecordType kind258 = new RecordType(258);
    private static RecordType kind259 = new RecordType(259);
    private static RecordType kind272 = new RecordType(272);
    private static RecordType kind288 = new RecordType(288);
    private static RecordType kind289 = new RecordType(289);
    private static RecordType kind290 = new RecordType(290);
    private static RecordType kind291 = new RecordType(291);
    private static RecordType kind304 = new RecordType(304);
    private static RecordType kind305 = new RecordType(305);
    private static RecordType kind306 = new RecordType(306);
    private static RecordType kind307 = new RecordType(307);
    private final int value;

    private RecordType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * Returns one shared instance per value, so results compare with ==. Unlisted values, e.g. 20,
     * 240 or 273, give null, which callers must handle.
     */
    public static RecordType fromValue(int value) {
        switch (value) {
            case 16:
                return kind16;
            case 17:
                return kind17;
            case 18:
                return kind18;
            case 19:
                return kind19;
            case 32:
                return kind32;
            case 33:
                return kind33;
            case 34:
                return kind34;
            case 35:
                return kind35;
            case 48:
                return kind48;
            case 49:
                return kind49;
            case 50:
                return kind50;
            case 51:
                return kind51;
            case 64:
                return kind64;
            case 65:
                return kind65;
            case 66:
                return kind66;
            case 67:
                return kind67;
            case 80:
                return kind80;
            case 81:
                return kind81;
            case 82:
                return kind82;
            case 83:
                return kind83;
            case 96:
                return kind96;
            case 97:
                return kind97;
            case 98:
                return kind98;
            case 99:
                return kind99;
            case 112:
                return kind112;
            case 113:
                return kind113;
            case 114:
                return kind114;
            case 115:
                return kind115;
            case 128:
                return kind128;
            case 129:
                return kind129;
            case 130:
                return kind130;
            case 131:
                return kind131;
            case 144:
                return kind144;
            case 145:
                return kind145;
            case 146:
                return kind146;
            case 147:
                return kind147;
            case 160:
                return kind160;
            case 161:
                return kind161;
            case 162:
                return kind162;
            case 163:
                return kind163;
            case 176:
                return kind176;
            case 177:
                return kind177;
            case 178:
                return kind178;
            case 179:
                return kind179;
            case 192:
                return kind192;
            case 193:
                return kind193;
            case 194:
                return kind194;
            case 195:
                return kind195;
            case 208:
                return kind208;
            case 209:
                return kind209;
            case 210:
                return kind210;
            case 211:
                return kind211;
            case 224:
                return kind224;
            case 225:
                return kind225;
            case 226:
                return kind226;
            case 227:
                return kind227;
            case 256:
                return kind256;
            case 257:
                return kind257;
            case 258:
                return kind258;
            case 259:
                return kind259;
            case 272:
                return kind272;
            case 288:
                return kind288;
            case 289:
                return kind289;
            case 290:
                return kind290;
            case 291:
                return kind291;
            case 304:
                return kind304;
            case 305:
                return kind305;
            case 306:
                return kind306;
            case 307:
                return kind307;
            default:
                return null;
        }
    }
}
