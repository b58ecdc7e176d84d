/*
 * Checked exception for message data that cannot be read; extending IOException lets code that
 * already catches IOException handle it too.
 */
package app.message;

import java.io.IOException;

public class InvalidProtocolBufferException extends IOException {
    public InvalidProtocolBufferException(String message) {
        super(message);
    }

    public InvalidProtocolBufferException(String message, Throwable cause) {
        super(message, cause);
    }
}
