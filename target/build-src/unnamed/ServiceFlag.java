package unnamed;

public final class ServiceFlag {
   private final int value;
   
   private ServiceFlag(int value) {
      this.value = value;
   }
   
   public final int getValue() {
      return this.value;
   }
   
   public final static ServiceFlag VALUE_32;

   static {
      // Values 1, 2 and 16 are built here but kept in no field.
      new ServiceFlag(1);
      new ServiceFlag(2);
      new ServiceFlag(16);
      VALUE_32 = new ServiceFlag(32);
   }
}
