package unnamed;

public final class ConnectionState {
   private final int value;
   
   private ConnectionState(int value) {
      this.value = value;
   }
   
   public final int getValue() {
      return this.value;
   }
   
   /**
    * Returns the shared constant for 0 to 3, and null otherwise. Only VALUE_0 is public, so states
    * 1 to 3 can be obtained solely through this method.
    */
   public static ConnectionState fromValue(int value) {
      switch(value) {
         case 0:
            return VALUE_0;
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
   
   public final static ConnectionState VALUE_0 = new ConnectionState(0);
   private static ConnectionState VALUE_1 = new ConnectionState(1);
   private static ConnectionState VALUE_2 = new ConnectionState(2);
   private static ConnectionState VALUE_3 = new ConnectionState(3);
}
