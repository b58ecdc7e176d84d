/*
 * Connects, then hands a whole list to the service as one batch.
 */
package app.measurement;

import java.util.ArrayList;

public final class ListForwarder extends AbstractServiceClient {

    public ListForwarder(ForwarderConfig config) {
        super(config);
    }

    public final void dispatch(ArrayList arrayList) {
        // Must run before target is cast to BatchSink and used.
        connect();
        ((BatchSink) target).submit(arrayList);
    }
}
