/*
 * Maps numeric result codes to shared ResultCode instances and back through getValue, and gives
 * six of them descriptive alias names. fromValue covers 0 through 69 except 31, 53 and 68, and
 * returns null for those and for any code outside the range. Each code has exactly one instance,
 * so callers can compare a result with == against either a VALUE_ constant or an alias.
 */
package unnamed;

public final class ResultCode {
   private final int value;
   
   private ResultCode(int value) {
      this.value = value;
   }
   
   public final int getValue() {
      return this.value;
   }
   
   /**
    * A switch over the literal codes returns the prebuilt constant. An unmapped code such as 31
    * gives null rather than an exception, so callers need a null check.
    */
   public static ResultCode fromValue(int value) {
      switch(value) {
         case 0:
            return VALUE_0;
         case 1:
            return VALUE_1;
         case 2:
            return VALUE_2;
         case 3:
            return VALUE_3;
         case 4:
            return VALUE_4;
         case 5:
            return VALUE_5;
         case 6:
            return VALUE_6;
         case 7:
            return VALUE_7;
         case 8:
            return VALUE_8;
         case 9:
            return VALUE_9;
         case 10:
            return VALUE_10;
         case 11:
            return VALUE_11;
         case 12:
            return VALUE_12;
         case 13:
            return VALUE_13;
         case 14:
            return VALUE_14;
         case 15:
            return VALUE_15;
         case 16:
            return VALUE_16;
         case 17:
            return VALUE_17;
         case 18:
            return VALUE_18;
         case 19:
            return VALUE_19;
         case 20:
            return VALUE_20;
         case 21:
            return VALUE_21;
         case 22:
            return VALUE_22;
         case 23:
            return VALUE_23;
         case 24:
            return VALUE_24;
         case 25:
            return VALUE_25;
         case 26:
            return VALUE_26;
         case 27:
            return VALUE_27;
         case 28:
            return VALUE_28;
         case 29:
            return VALUE_29;
         case 30:
            return VALUE_30;
         // There is no case for 31, so the switch goes straight from 30 to 32.
         case 32:
            return VALUE_32;
         case 33:
            return VALUE_33;
         case 34:
            return VALUE_34;
         case 35:
            return VALUE_35;
         case 36:
            return VALUE_36;
         case 37:
            return VALUE_37;
         case 38:
            return VALUE_38;
         case 39:
            return VALUE_39;
         case 40:
            return VALUE_40;
         case 41:
            return VALUE_41;
         case 42:
            return VALUE_42;
         case 43:
            return VALUE_43;
         case 44:
            return VALUE_44;
         case 45:
            return VALUE_45;
         case 46:
            return VALUE_46;
         case 47:
            return VALUE_47;
         case 48:
            return VALUE_48;
         case 49:
            return VALUE_49;
         case 50:
            return VALUE_50;
         case 51:
            return VALUE_51;
         case 52:
            return VALUE_52;
         // Code 53 has no case and falls through to default, returning null.
         case 54:
            return VALUE_54;
         case 55:
            return VALUE_55;
         case 56:
            return VALUE_56;
         case 57:
            return VALUE_57;
         case 58:
            return VALUE_58;
         case 59:
            return VALUE_59;
         case 60:
            return VALUE_60;
         case 61:
            return VALUE_61;
         case 62:
            return VALUE_62;
         case 63:
            return VALUE_63;
         case 64:
            return VALUE_64;
         case 65:
            return VALUE_65;
         case 66:
            return VALUE_66;
         case 67:
            return VALUE_67;
         // Code 68 has no case either, which makes 69 the highest code that resolves.
         case 69:
            return VALUE_69;
         default:
            return null;
      }
   }
   
   /**
    * The declarations are not in numeric order. That does no harm, because every VALUE_ field is
    * assigned before the aliases at the end read them.
    */
   public final static ResultCode VALUE_0 = new ResultCode(0);
   public final static ResultCode VALUE_1 = new ResultCode(1);
   /**
    * Private constants are still reachable through fromValue; only their names are hidden from
    * other classes.
    */
   private static ResultCode VALUE_2 = new ResultCode(2);
   private static ResultCode VALUE_3 = new ResultCode(3);
   public final static ResultCode VALUE_4 = new ResultCode(4);
   public final static ResultCode VALUE_5 = new ResultCode(5);
   public final static ResultCode VALUE_9 = new ResultCode(9);
   public final static ResultCode VALUE_10 = new ResultCode(10);
   public final static ResultCode VALUE_6 = new ResultCode(6);
   public final static ResultCode VALUE_7 = new ResultCode(7);
   public final static ResultCode VALUE_8 = new ResultCode(8);
   private static ResultCode VALUE_14 = new ResultCode(14);
   private static ResultCode VALUE_11 = new ResultCode(11);
   private static ResultCode VALUE_12 = new ResultCode(12);
   private static ResultCode VALUE_13 = new ResultCode(13);
   private static ResultCode VALUE_15 = new ResultCode(15);
   private static ResultCode VALUE_16 = new ResultCode(16);
   private static ResultCode VALUE_17 = new ResultCode(17);
   public final static ResultCode VALUE_18 = new ResultCode(18);
   public final static ResultCode VALUE_19 = new ResultCode(19);
   private static ResultCode VALUE_20 = new ResultCode(20);
   private static ResultCode VALUE_21 = new ResultCode(21);
   private static ResultCode VALUE_22 = new ResultCode(22);
   private static ResultCode VALUE_23 = new ResultCode(23);
   private static ResultCode VALUE_24 = new ResultCode(24);
   private static ResultCode VALUE_25 = new ResultCode(25);
   private static ResultCode VALUE_26 = new ResultCode(26);
   private static ResultCode VALUE_27 = new ResultCode(27);
   private static ResultCode VALUE_28 = new ResultCode(28);
   public final static ResultCode VALUE_29 = new ResultCode(29);
   public final static ResultCode VALUE_30 = new ResultCode(30);
   private static ResultCode VALUE_32 = new ResultCode(32);
   private static ResultCode VALUE_33 = new ResultCode(33);
   private static ResultCode VALUE_34 = new ResultCode(34);
   private static ResultCode VALUE_35 = new ResultCode(35);
   private static ResultCode VALUE_36 = new ResultCode(36);
   private static ResultCode VALUE_37 = new ResultCode(37);
   private static ResultCode VALUE_38 = new ResultCode(38);
   private static ResultCode VALUE_39 = new ResultCode(39);
   private static ResultCode VALUE_40 = new ResultCode(40);
   private static ResultCode VALUE_41 = new ResultCode(41);
   private static ResultCode VALUE_42 = new ResultCode(42);
   private static ResultCode VALUE_43 = new ResultCode(43);
   private static ResultCode VALUE_44 = new ResultCode(44);
   private static ResultCode VALUE_45 = new ResultCode(45);
   private static ResultCode VALUE_46 = new ResultCode(46);
   private static ResultCode VALUE_47 = new ResultCode(47);
   private static ResultCode VALUE_48 = new ResultCode(48);
   private static ResultCode VALUE_49 = new ResultCode(49);
   private static ResultCode VALUE_50 = new ResultCode(50);
   private static ResultCode VALUE_51 = new ResultCode(51);
   private static ResultCode VALUE_52 = new ResultCode(52);
   private static ResultCode VALUE_54 = new ResultCode(54);
   private static ResultCode VALUE_55 = new ResultCode(55);
   private static ResultCode VALUE_56 = new ResultCode(56);
   private static ResultCode VALUE_57 = new ResultCode(57);
   private static ResultCode VALUE_58 = new ResultCode(58);
   private static ResultCode VALUE_59 = new ResultCode(59);
   private static ResultCode VALUE_60 = new ResultCode(60);
   private static ResultCode VALUE_61 = new ResultCode(61);
   private static ResultCode VALUE_62 = new ResultCode(62);
   private static ResultCode VALUE_63 = new ResultCode(63);
   private static ResultCode VALUE_64 = new ResultCode(64);
   public final static ResultCode VALUE_65 = new ResultCode(65);
   public final static ResultCode VALUE_66 = new ResultCode(66);
   public final static ResultCode VALUE_67 = new ResultCode(67);
   private static ResultCode VALUE_69 = new ResultCode(69);
   /**
    * Names the error handlers compare with. 1 and 7 both end in string 164 and a logout, as in
    * LineInitialization.handleError; 9 removes the contact as RequestDispatcher does; the device
    * and maintenance codes take the public values 8 and 10 that nothing names otherwise; 4 is the
    * limit code SearchFriendByIdScreen maps to its own message.
    */
   public final static ResultCode AUTHENTICATION_ERROR = VALUE_1;
   /**
    * The aliases must stay below the VALUE_ fields. Static fields initialise in text order, so an
    * alias placed above its target would read null.
    */
   public final static ResultCode UNAUTHORISED_ERROR = VALUE_7;
   /**
    * This is the same object as VALUE_8, so a result from fromValue(8) matches it with ==.
    */
   public final static ResultCode NOT_AUTHORIZED_DEVICE = VALUE_8;
   /**
    * VALUE_9 is public as well, so comparing against either name gives the same answer.
    */
   public final static ResultCode NOT_FRIEND_ERROR = VALUE_9;
   /**
    * This is code 10, the same instance that fromValue(10) returns.
    */
   public final static ResultCode MAINTENANCE_ERROR = VALUE_10;
   /**
    * The aliases create no new instances, and fromValue(4) still returns this same object.
    */
   public final static ResultCode LIMIT_EXCEEDED = VALUE_4;
}
