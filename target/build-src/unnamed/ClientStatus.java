package unnamed;

public final class ClientStatus {
   private final int value;
   
   private ClientStatus(int value) {
      this.value = value;
   }
   
   public final int getValue() {
      return this.value;
   }
   
   /**
    * Value 2 is not mapped and returns null, as does every value outside 0, 1 and 3. All constants
    * are private.
    */
   public static ClientStatus fromValue(int value) {
      switch(value) {
         case 0:
            return VALUE_0;
         case 1:
            return VALUE_1;
         case 3:
            return VALUE_3;
         default:
            return null;
      }
   }
   
   private static ClientStatus VALUE_0 = new ClientStatus(0);
   private static ClientStatus VALUE_1 = new ClientStatus(1);
   private static ClientStatus VALUE_3 = new ClientStatus(3);
}
