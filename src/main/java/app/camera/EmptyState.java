/*
 * An H.k0_2 that holds nothing: T gives 0, D gives true, x gives the shared ob.s_2.a map, and
 * every lookup answers null or the caller's fallback.
 */
package app.camera;

import java.util.Map;

public final class EmptyState implements H.k0_2 {
    /**
     * Built once per instance and returned by Y on every call, so all callers of Y share one
     * object.
     */
    public final H.i0_2 config = new H.i0_2(ob.r_2.a, null, null, null, null, 62);

    @Override // H.k0_2
    public final long T() {
        return 0;
    }

    @Override // H.k0_2
    public final H.i0_2 Y() {
        return this.config;
    }

    @Override // H.k0_2
    public final Object O(Db.f_2 type) {
        return null;
    }

    @Override // H.k0_2
    public final Map x() {
        return ob.s_2.a;
    }

    @Override // H.k0_2
    public final boolean D() {
        return true;
    }

    @Override // H.k0_2
    public final Object b(H.U_2 key, U.d1_2 defaultValue) {
        Db.k_2.e(key, "key");
        return defaultValue;
    }

    @Override // H.k0_2
    public final Object a(H.U_2 key) {
        Db.k_2.e(key, "key");
        return null;
    }
}
