/*
 * Persists a key, a string value and a byte array as one record whose data area is padded up to
 * maxSize bytes, so data of up to 100 bytes always occupies the same space. measure and paint must
 * agree on field order and on the padding rule.
 */
package jp.quatenex.line.s40.database.dao.model;

import unnamed.BinaryCodec;
import unnamed.FileStore;
import unnamed.SeekCursor;
import unnamed.Element;

public class KeyValueDto extends Element
{
  private static int maxSize = 100;
  private String key;
  private String value;
  private byte[] data;

  public KeyValueDto()
  {
  }

  public KeyValueDto(String key, String value, byte[] data)
  {
    this.key = key;
    this.value = value;
    this.data = data;
  }

  public final String getValue()
  {
    return this.value;
  }

  public final byte[] getData()
  {
    return this.data;
  }

  public final void setData(byte[] data)
  {
    this.data = data;
  }

  public final int measure(BinaryCodec codec)
  {
    // data must be non-null; its length is written as an int before the bytes so paint knows how
    // many to read.
    int size = 0 + codec.writeString(this.key) + codec.writeString(this.value) + codec.writeInt(this.data.length) + codec.writeBytes(this.data);
    // Example: 30 bytes of data give 70 padding bytes; data of 100 or more bytes gets none.
    int padding = maxSize - this.data.length;
    // pad the data up to the fixed record size
    if (padding > 0) {
      size += codec.writeBytes(FileStore.allocate(padding));
    }
    return size;
  }

  public final void paint(BinaryCodec codec, SeekCursor cursor)
  {
    this.key = codec.readString(cursor);
    this.value = codec.readString(cursor);
    int length = codec.readInt(cursor);
    this.data = codec.readBytes(length, cursor);
    // The padding count is recomputed from the stored length, mirroring measure, so the cursor
    // ends exactly after this record.
    int padding = maxSize - length;
    // skip the padding
    if (padding > 0) {
      codec.readBytes(padding, cursor);
    }
  }

  public final int compareItem(Element element)
  {
    return 0;
  }

  public final boolean matches(Element element)
  {
    return true;
  }
}
