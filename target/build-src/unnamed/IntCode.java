package unnamed;

/**
 * Fixed set of integer codes 0 to 3, with one shared instance per code. fromCode returns null for
 * any other value.
 */
public final class IntCode
{
  private final int code;
  private static IntCode CODE_0 = new IntCode(0);
  private static IntCode CODE_1 = new IntCode(1);
  private static IntCode CODE_2 = new IntCode(2);
  private static IntCode CODE_3 = new IntCode(3);
 
  private IntCode(int code)
  {
    this.code = code;
  }

  public int getCode()
  {
    return this.code;
  }

  public static IntCode fromCode(int code)
  {
    switch(code)
    {
    
    case 0:
      return IntCode.CODE_0;
    
    case 1:
      return IntCode.CODE_1;
    
    case 2:
      return IntCode.CODE_2;
    
    case 3:
      return IntCode.CODE_3;
    
    default:
      return null;
    }
  }
}
