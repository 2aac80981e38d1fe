package unnamed;

public final class SyncMode {
   private final int value;
   
   private SyncMode(int value) {
      this.value = value;
   }
   
   public final int getValue() {
      return this.value;
   }
   
   /**
    * Maps a wire int to its shared constant. Anything other than 0, 1 or 2 gives null, so callers
    * must check.
    */
   public static SyncMode fromValue(int value) {
      switch(value) {
         case 0:
            return VALUE_0;
         case 1:
            return VALUE_1;
         case 2:
            return VALUE_2;
         default:
            return null;
      }
   }
   
   /**
    * VALUE_0 is private and reachable only through fromValue.
    */
   private static SyncMode VALUE_0 = new SyncMode(0);
   public final static SyncMode VALUE_1 = new SyncMode(1);
   public final static SyncMode VALUE_2 = new SyncMode(2);
}
