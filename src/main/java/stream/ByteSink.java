/*
 * Defines a destination that accepts bytes, either as a slice of an array or from a ByteBuffer.
 */
package stream;

import java.io.IOException;
import java.nio.ByteBuffer;

public interface ByteSink {
    /**
     * Writes bytes to the sink.
     */
    void writeBytes(byte[] data, int offset, int len) throws IOException;
    
    /**
     * Writes bytes from a ByteBuffer to the sink.
     */
    void writeBuffer(ByteBuffer buffer) throws IOException;
}
