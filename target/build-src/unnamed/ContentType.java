package unnamed;

public final class ContentType {
   private final int value;
   
   private ContentType(int value) {
      this.value = value;
   }
   
   public final int getValue() {
      return this.value;
   }
   
   /**
    * Covers 0 to 19 with no gaps. Any negative value or value above 19 returns null. The result is
    * a shared instance, so == works between two results for the same int.
    */
   public static ContentType fromValue(int value) {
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
         default:
            return null;
      }
   }
   
   public final static ContentType VALUE_0 = new ContentType(0);
   public final static ContentType VALUE_1 = new ContentType(1);
   public final static ContentType VALUE_2 = new ContentType(2);
   public final static ContentType VALUE_3 = new ContentType(3);
   /**
    * Private values such as 4, 5, 8 and 10 have no public name, so code outside this class can
    * reach them only through fromValue.
    */
   private static ContentType VALUE_4 = new ContentType(4);
   private static ContentType VALUE_5 = new ContentType(5);
   public final static ContentType VALUE_6 = new ContentType(6);
   public final static ContentType VALUE_7 = new ContentType(7);
   private static ContentType VALUE_8 = new ContentType(8);
   public final static ContentType VALUE_9 = new ContentType(9);
   private static ContentType VALUE_10 = new ContentType(10);
   private static ContentType VALUE_11 = new ContentType(11);
   public final static ContentType VALUE_12 = new ContentType(12);
   private static ContentType VALUE_13 = new ContentType(13);
   private static ContentType VALUE_14 = new ContentType(14);
   private static ContentType VALUE_15 = new ContentType(15);
   public final static ContentType VALUE_16 = new ContentType(16);
   private static ContentType VALUE_17 = new ContentType(17);
   public final static ContentType VALUE_18 = new ContentType(18);
   private static ContentType VALUE_19 = new ContentType(19);
}
