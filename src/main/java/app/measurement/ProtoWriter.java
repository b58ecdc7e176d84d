/*
 * Declares the encoding operations of a protocol-buffer style writer. Tagged writes take a field
 * number, while NoTag writes emit raw values, strings, byte strings and messages. Static helpers
 * give the varint length of a value. ENABLED copies Platform.AVAILABLE once, when the class loads.
 */
package app.measurement;

import java.io.IOException;

public abstract class ProtoWriter extends AbstractWriter {
    public static final boolean ENABLED;
    public Encoder encoder;

    static {
        ENABLED = Platform.AVAILABLE;
    }

    // Number of bytes needed to encode the value as a varint.
    public static int computeInt32Size(int value) {
        int numberOfLeadingZeros = Integer.numberOfLeadingZeros(value);
        // Worked values: 0 has 32 leading zeros, giving (352-288)>>>6 = 1. 128 has 24, giving
        // 136>>>6 = 2. Any negative value has 0, giving 352>>>6 = 5.
        return (352 - (numberOfLeadingZeros * 9)) >>> 6;
    }

    // Number of bytes needed to encode the value as a varint.
    public static int computeInt64Size(long value) {
        int numberOfLeadingZeros = Long.numberOfLeadingZeros(value);
        // Worked values: 0 has 64 leading zeros, giving (640-576)>>>6 = 1. Long.MAX_VALUE has 1,
        // giving 631>>>6 = 9. Any negative value gives 640>>>6 = 10.
        return (640 - (numberOfLeadingZeros * 9)) >>> 6;
    }

    public abstract void writeByteNoTag(byte value) throws IOException;

    public abstract void writeFixed32NoTag(int value) throws IOException;

    public abstract void writeInt32NoTag(int value) throws IOException;

    public abstract void writeUInt32NoTag(int value) throws IOException;

    public abstract void writeFixed64NoTag(long value) throws IOException;

    public abstract void writeUInt64NoTag(long value) throws IOException;

    public abstract void writeStringNoTag(String value) throws IOException;

    public abstract void writeInt32(int fieldNumber, int value) throws IOException;

    public abstract void writeSInt32(int fieldNumber, int value) throws IOException;

    public abstract void writeUInt32(int fieldNumber, int value) throws IOException;

    public abstract void writeFixed32(int fieldNumber, int value) throws IOException;

    /**
     * Unlike the other tagged writes, both 64-bit writes take the value first and the field number
     * second.
     */
    public abstract void writeUInt64(long value, int fieldNumber) throws IOException;

    public abstract void writeInt64(long value, int fieldNumber) throws IOException;

    public abstract void writeBool(int fieldNumber, boolean value) throws IOException;

    public abstract void writeString(int fieldNumber, String value) throws IOException;

    public abstract void writeMessage(int fieldNumber, Message2 message) throws IOException;

    public abstract void writeMessageNoTag(Message2 message) throws IOException;

    public abstract void writeByteArray(int fieldNumber, byte[] value) throws IOException;

    public abstract void writeByteStringNoTag(ByteString byteString) throws IOException;
}
