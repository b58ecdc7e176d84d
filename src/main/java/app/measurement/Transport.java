/*
 * Declares a closeable transport that opens by URI with headers and options, and exposes a current
 * session and a default session.
 */
package app.measurement;

import java.io.Closeable;

public interface Transport extends Closeable {
    Transport open(String uri, Channel headers, Params options);

    Channel getSession();

    Channel getDefaultSession();
}
