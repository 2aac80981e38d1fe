package unnamed;

public final class SeverityLevel {
   private final int value;
   
   private SeverityLevel(int value) {
      this.value = value;
   }
   
   public final int getValue() {
      return this.value;
   }
   
   /**
    * Only 1, 2 and 3 are known, and 0 or any other value gives null. All three constants are
    * private, so this is the only way to obtain one.
    */
   public static SeverityLevel fromValue(int value) {
      switch(value) {
         case 1:
            return VALUE_1;
         case 2:
            return VALUE_2;
         case 3:
            return VALUE_3;
         default:
            return null;
      }
   }
   
   private static SeverityLevel VALUE_1 = new SeverityLevel(1);
   private static SeverityLevel VALUE_2 = new SeverityLevel(2);
   private static SeverityLevel VALUE_3 = new SeverityLevel(3);
}
