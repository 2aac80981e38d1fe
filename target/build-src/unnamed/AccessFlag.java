package unnamed;

public final class AccessFlag {
   private final int value;
   
   private AccessFlag(int value) {
      this.value = value;
   }
   
   public final int getValue() {
      return this.value;
   }
   
   public final static AccessFlag VALUE_2;
   public final static AccessFlag VALUE_4;
   public final static AccessFlag VALUE_8;
   public final static AccessFlag VALUE_16;

   static {
      // Value 1 is created but stored nowhere. Each exposed value is a distinct power of two.
      new AccessFlag(1);
      VALUE_2 = new AccessFlag(2);
      VALUE_4 = new AccessFlag(4);
      VALUE_8 = new AccessFlag(8);
      VALUE_16 = new AccessFlag(16);
   }
}
