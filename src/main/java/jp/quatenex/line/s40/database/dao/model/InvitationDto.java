/*
 * Stores only a creation timestamp, set to the current time on construction and replaced by paint
 * when read back; measure writes it as one long and reports 8 bytes.
 */
package jp.quatenex.line.s40.database.dao.model;

import unnamed.BinaryCodec;
import unnamed.SeekCursor;
import unnamed.Element;

public class InvitationDto extends Element
{
  private long createdTime = 0L;

  public InvitationDto()
  {
    this.createdTime = System.currentTimeMillis();
  }

  public final long getCreatedTime()
  {
    return this.createdTime;
  }

  /**
   * Always false, so no record is ever matched.
   */
  public final boolean matches(Element element)
  {
    return false;
  }

  public final void paint(BinaryCodec codec, SeekCursor cursor)
  {
    this.createdTime = codec.readLong(cursor);
  }

  public final int measure(BinaryCodec codec)
  {
    codec.writeLong(this.createdTime);
    return 8;
  }

  public final int compareItem(Element element)
  {
    return 0;
  }
}
