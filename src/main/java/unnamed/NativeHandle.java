/*
 * Wraps an opaque platform object built from face, style and size values. Every measurement and
 * coordinate query passes that object to the display manager's platform. Two handles are equal
 * when the platform reports the same x, y and z for both; the wrapped objects themselves are not
 * compared.
 */
package unnamed;

public final class NativeHandle {
  /**
   * The shared instance with no platform object; empty() returns it.
   */
  private static NativeHandle EMPTY = new NativeHandle((Object)null);
  private Object handle;

  NativeHandle() {
  }

  private NativeHandle(Object handle) {
    this.handle = null;
  }

  private NativeHandle(int face, int style, int size) {
    // Asks the display manager's platform to create the object, so DisplayManager.initialize must
    // have run first.
    this.handle = DisplayManager.getInstance().getPlatform().createHandle(face, style, size);
  }

  public static NativeHandle create(int face, int style, int size) {
    return new NativeHandle(face, style, size);
  }

  public final int write(char[] chars, int offset, int length) {
    return DisplayManager.getInstance().getPlatform().measureChars(this.handle, chars, offset, length);
  }

  public final int write(String text) {
    // Null or empty text measures 0 without calling the platform.
    return text != null && text.length() != 0 ? DisplayManager.getInstance().getPlatform().measureString(this.handle, text) : 0;
  }

  public final int write(char character) {
    return DisplayManager.getInstance().getPlatform().measureChar(this.handle, character);
  }

  public final int length() {
    return DisplayManager.getInstance().getPlatform().getHandleLength(this.handle);
  }

  public static NativeHandle empty() {
    return EMPTY;
  }

  public final int getX() {
    return DisplayManager.getInstance().getPlatform().getHandleX(this.handle);
  }

  public final int getY() {
    return DisplayManager.getInstance().getPlatform().getHandleY(this.handle);
  }

  public final int getZ() {
    return DisplayManager.getInstance().getPlatform().getHandleZ(this.handle);
  }

  public final Object getHandle() {
    return this.handle;
  }

  public final boolean equals(Object other) {
    if (other != null && other.getClass() == this.getClass()) {
      NativeHandle otherHandle;
      // Each side is queried from the platform on every call, so the result follows the platform's
      // current answers.
      if ((otherHandle = (NativeHandle)other).getX() == this.getX() && otherHandle.getY() == this.getY() && otherHandle.getZ() == this.getZ()) {
        return true;
      } else {
        return false;
      }
    } else {
      return false;
    }
  }
}
