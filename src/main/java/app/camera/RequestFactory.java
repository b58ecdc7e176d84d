/*
 * Declares the request-building operations: Pb.H_2 values built from codes, queries, value maps,
 * modes, callbacks and timeouts, plus item slicing, key resolution and close.
 */
package app.camera;

import E.b_2;
import E.y1_2;
import E.z1_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface RequestFactory {

    Pb.H_2 buildDefault();

    Pb.H_2 buildForCode(int code);

    Pb.H_2 buildEmpty();

    Pb.H_2 buildFor(b_2 query, Map headers);

    List sliceItems(ArrayList items, int from, int to, int step);

    Pb.H_2 buildBatch(List queries, List names, List callbacks);

    Pb.H_2 buildWithCallback(Map values, z1_2 mode, U.b0_2 callback);

    Pb.H_2 buildWithMode(List items, z1_2 mode);

    Pb.H_2 buildWithOptions(Map values, z1_2 mode, U.b0_2 callback);

    Pb.H_2 buildWithTimeout(List queries, List extras, List callbacks, H.T_2 timeout, H.a_2 priority, long timeoutMs);

    Pb.H_2 buildFiltered(boolean includeAll, Set excludedCodes);

    /**
     * Fills in z1_2.DEFAULT and y1_2.b so callers pass only the values map; the result is whatever
     * the factory's own buildWithOptions returns.
     */
    static Pb.H_2 withDefaults(RequestFactory factory, Map values) {
        return factory.buildWithOptions(values, z1_2.DEFAULT, y1_2.b);
    }

    Object resolve(ub.h_2 key);

    void close();

}
