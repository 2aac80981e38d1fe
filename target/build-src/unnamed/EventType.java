package unnamed;

/**
 * Closed set of integer codes. fromCode returns the shared instance for a listed code and null for
 * any other. Decoded values are therefore the same objects as the constants and can be compared by
 * identity.
 */
public final class EventType
{
  private final int code;
  public static final EventType CODE_0 = new EventType(0);
  private static EventType CODE_65537 = new EventType(65537);
  public static final EventType CODE_131073 = new EventType(131073);
  private static EventType CODE_196609 = new EventType(196609);
  private static EventType CODE_196610 = new EventType(196610);
  private static EventType CODE_262145 = new EventType(262145);
  public static final EventType CODE_327681 = new EventType(327681);
 
  private EventType(int code)
  {
    this.code = code;
  }

  public int getCode()
  {
    return this.code;
  }

  public static EventType fromCode(int code)
  {
    switch(code)
    {
    
    case 0:
      return EventType.CODE_0;
    
    case 65537:
      return EventType.CODE_65537;
    
    case 131073:
      return EventType.CODE_131073;
    
    case 196609:
      return EventType.CODE_196609;
    
    case 196610:
      return EventType.CODE_196610;
    
    case 262145:
      return EventType.CODE_262145;
    
    case 327681:
      return EventType.CODE_327681;
    
    default:
      return null;
    }
  }
}
