/*
 * Defines storage addressed by long offsets, where callers write or read a given length at an
 * offset, copy a range into a ByteSink and ask for the total size.
 */
package stream;

import java.io.IOException;
import java.nio.ByteBuffer;

public interface RandomAccessBuffer {
    /**
     * Writes data at a specific offset.
     */
    void writeAt(long offset, ByteBuffer data, int len) throws IOException;

    /**
     * Reads data from a specific offset.
     */
    ByteBuffer readAt(long offset, int len) throws IOException;

    /**
     * Transfers data from this buffer to a ByteSink.
     */
    void transferTo(long offset, long len, ByteSink sink) throws IOException;

    /**
     * Returns the size of this buffer.
     */
    long size();
}
