package app.measurement;

import java.io.IOException;

/**
 * A {@link Message2} backed by a byte array with pre-determined offset and length.
 */
public final class ByteArraySlice extends IntentBinding {
  public final byte[] bytes;

  /**
   * The offset in the underlying array at which this {@link Message2} begins.
   */
  public final int offset;

  /**
   * The length of this {@link Message2}. Note that this is <b>not</b> the length of
   * {@link #bytes}, but rather the length of this particular {@link Message2} slice.
   */
  public final int length;

  public ByteArraySlice(byte[] bytes, int offset, int length) {
    // Make sure the slice lies within the array
    checkRange(offset, offset + length, bytes.length);

    this.bytes = bytes;
    this.offset = offset;
    this.length = length;
  }

  @Override
  public final byte byteAt(int index) {
    return bytes[offset + index];
  }

  @Override
  public final int size() {
    return length;
  }

  @Override
  public final IntentBinding substring(int start, int end) {
    int subLen = checkRange(
        start, end, this.length);

    if (subLen == 0) {
      return Message2.EMPTY;
    }

    int newOffset = offset + start;
    return new ByteArraySlice(this.bytes, newOffset, subLen);
  }

  @Override
  public final void copyTo(int size, byte[] target) {
    int curOffset = offset;
    System.arraycopy(bytes, curOffset, target, 0, size);
  }

  @Override
  public final void writeTo(ProtoWriter writer) throws IOException {
    writer.writeRawBytes(bytes, offset, length);
  }

  @Override
  public final boolean equalsOther(Message2 other) {
    if (!(other instanceof LiteralByteString) && !(other instanceof ByteArraySlice)) {
      // Type's unknown, use the default.
      return other.equalsOther(this);
    }
    if (this.length > other.size()) {
      throw new IllegalArgumentException("Length too large: " + length + length);
    }
    if (this.length > other.size()) {
      throw new IllegalArgumentException("Ran off end of other: 0, " + this.length + ", " + other.size());
    }

    byte[] thisBytes = this.bytes;
    if (other instanceof LiteralByteString) {
      byte[] otherBytes = ((LiteralByteString) other).bytes;
      return rangeEquals(offset, 0, length, thisBytes, otherBytes);
    } else if (other instanceof ByteArraySlice) {
      ByteArraySlice rope = (ByteArraySlice) other;
      byte[] otherBytes = rope.bytes;
      return rangeEquals(offset, rope.offset, length, thisBytes, otherBytes);
    }
    // This is never expected to happen
    return other.substring(0, length).equals(substring(offset, length + offset));
  }

  @Override public final int partialHash(int h, int length) {
    int slen = this.offset;
    byte[] thisBytes = this.bytes;
    return CountOnly.partialHash(h, slen, length, thisBytes);
  }
}
