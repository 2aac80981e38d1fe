package unnamed;

public final class ProtocolType {
   private final int value;
   
   private ProtocolType(int value) {
      this.value = value;
   }
   
   public final int getValue() {
      return this.value;
   }
   
   /**
    * Known values are 0 to 10, 128 and 2305 to 2308. Every other int, including 11 to 127, returns
    * null. Each value always maps to one shared instance, so == comparison holds.
    */
   public static ProtocolType fromValue(int value) {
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
         case 128:
            return VALUE_128;
         case 2305:
            return VALUE_2305;
         case 2306:
            return VALUE_2306;
         case 2307:
            return VALUE_2307;
         case 2308:
            return VALUE_2308;
         default:
            return null;
      }
   }
   
   /**
    * Private constants have no public name. Code outside this class gets them only from fromValue;
    * for example, fromValue(2305).getValue() is 2305.
    */
   private static ProtocolType VALUE_0 = new ProtocolType(0);
   public final static ProtocolType VALUE_1 = new ProtocolType(1);
   private static ProtocolType VALUE_2 = new ProtocolType(2);
   public final static ProtocolType VALUE_3 = new ProtocolType(3);
   private static ProtocolType VALUE_4 = new ProtocolType(4);
   public final static ProtocolType VALUE_5 = new ProtocolType(5);
   public final static ProtocolType VALUE_6 = new ProtocolType(6);
   public final static ProtocolType VALUE_7 = new ProtocolType(7);
   public final static ProtocolType VALUE_8 = new ProtocolType(8);
   private static ProtocolType VALUE_9 = new ProtocolType(9);
   private static ProtocolType VALUE_10 = new ProtocolType(10);
   private static ProtocolType VALUE_128 = new ProtocolType(128);
   private static ProtocolType VALUE_2305 = new ProtocolType(2305);
   private static ProtocolType VALUE_2306 = new ProtocolType(2306);
   private static ProtocolType VALUE_2307 = new ProtocolType(2307);
   private static ProtocolType VALUE_2308 = new ProtocolType(2308);
}
