package unnamed;

public final class ErrorCode {
   private final int value;
   
   private ErrorCode(int value) {
      this.value = value;
   }
   
   public final int getValue() {
      return this.value;
   }
   
   /**
    * Returns the shared constant for 0 to 6 and null for any other value. The same code always
    * gives the same instance, so comparing with == works.
    */
   public static ErrorCode fromValue(int value) {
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
         default:
            return null;
      }
   }
   
   public final static ErrorCode VALUE_0 = new ErrorCode(0);
   public final static ErrorCode VALUE_1 = new ErrorCode(1);
   public final static ErrorCode VALUE_2 = new ErrorCode(2);
   public final static ErrorCode VALUE_3 = new ErrorCode(3);
   public final static ErrorCode VALUE_4 = new ErrorCode(4);
   public final static ErrorCode VALUE_5 = new ErrorCode(5);
   public final static ErrorCode VALUE_6 = new ErrorCode(6);
}
