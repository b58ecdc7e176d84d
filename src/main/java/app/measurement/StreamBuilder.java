/*
 * Assembles the list of output streams for a write. It starts from the caller's stream, may add a
 * GuardedOutputStream when guards are present, and then consults the filter list.
 */
package app.measurement;

import android.net.Uri;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import collect.Lists;
import collect.StreamList;
import util.Errors;

public final class StreamBuilder {
    public Context2 context;
    public StreamList filters;
    public ArrayList guards;
    public Uri uri;

    public ArrayList buildStreams(OutputStream output) {
        ArrayList streams = new ArrayList();
        streams.add(output);
        ArrayList results = this.guards;
        // With an empty guard list this whole step is skipped. Otherwise, any guard element makes
        // Errors.castError's result be thrown.
        if (!results.isEmpty()) {
            ArrayList error = new ArrayList();
            int index = GuardedOutputStream.MODE;
            ArrayList results2 = this.guards;
            Iterator iterator = results2.iterator();
            if (iterator.hasNext()) {
                throw Errors.castError(iterator);
            }
            GuardedOutputStream stream = null;
            if (!error.isEmpty()) {
                stream = new GuardedOutputStream(output, error);
            }
            if (stream != null) {
                streams.add(stream);
            }
        }
        StreamList filters = this.filters;
        Iterator iterator = filters.iterator();
        // Any filter entry ends the call with an exception, so only an empty filter list reaches
        // the reverse.
        if (iterator.hasNext()) {
            Object obj = iterator.next();
            if (obj == null) {
                OutputStream value = (OutputStream) Lists.last(streams);
                throw null;
            } else {
                throw new ClassCastException();
            }
        } else {
            // Reversed so the most recently added stream comes first. With only the caller's
            // stream present, the order is unchanged.
            Collections.reverse(streams);
        }
        return streams;
    }
}
