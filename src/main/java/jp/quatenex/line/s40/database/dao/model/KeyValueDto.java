package jp.quatenex.line.s40.database.dao.model;

import unnamed.BinaryCodec;
import unnamed.FileStore;
import unnamed.SeekCursor;
import unnamed.Element;

/**
 * Each record's data area is padded to maxSize bytes. Data longer than maxSize is written without
 * padding.
 */
public class KeyValueDto extends Element
{
  private static int maxSize = 100;
  private String key;
  private String value;
  private byte[] data;

  public KeyValueDto()
  {
  }

  public KeyValueDto(String paramString1, String paramString2, byte[] paramArrayOfByte)
  {
    this.key = paramString1;
    this.value = paramString2;
    this.data = paramArrayOfByte;
  }

  public final String getValue()
  {
    return this.value;
  }

  public final byte[] getData()
  {
    return this.data;
  }

  public final void setData(byte[] paramArrayOfByte)
  {
    this.data = paramArrayOfByte;
  }

  public final int measure(BinaryCodec paramBinaryCodec)
  {
    // data must be non-null, because its length is read here and again below.
    int i = 0 + paramBinaryCodec.writeString(this.key) + paramBinaryCodec.writeString(this.value) + paramBinaryCodec.writeInt(this.data.length) + paramBinaryCodec.writeBytes(this.data);
    // For example, 30 data bytes give 70 padding bytes; 120 data bytes give none.
    int j = maxSize - this.data.length;
    // pad the data up to the fixed record size
    if (j > 0) {
      i += paramBinaryCodec.writeBytes(FileStore.allocate(j));
    }
    return i;
  }

  public final void paint(BinaryCodec paramBinaryCodec, SeekCursor paramSeekCursor)
  {
    this.key = paramBinaryCodec.readString(paramSeekCursor);
    this.value = paramBinaryCodec.readString(paramSeekCursor);
    int i = paramBinaryCodec.readInt(paramSeekCursor);
    this.data = paramBinaryCodec.readBytes(i, paramSeekCursor);
    // The padding size is recomputed from the stored length, so the cursor ends where measure
    // stopped writing.
    int j = maxSize - i;
    // skip the padding
    if (j > 0) {
      paramBinaryCodec.readBytes(j, paramSeekCursor);
    }
  }

  public final int compareItem(Element paramElement)
  {
    return 0;
  }

  public final boolean matches(Element paramElement)
  {
    return true;
  }
}
