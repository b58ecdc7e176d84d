/*
 * A single-method contract that reads an object from a StreamBuilder and may throw IOException.
 */
package app.measurement;

import java.io.IOException;

public interface Parser {

    Object parse(StreamBuilder streamBuilder) throws IOException;
}
