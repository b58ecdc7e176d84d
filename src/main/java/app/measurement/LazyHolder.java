/*
 * Provider that returns the Payload held by a LazyValue wrapping a DefaultPayload, made once per
 * holder; INSTANCE is the shared holder.
 */
package app.measurement;

import base.LazyValue;
import base.Provider2;

public final class LazyHolder implements Provider2 {
    public static final LazyHolder INSTANCE = new LazyHolder();
    public final LazyValue supplier;

    public LazyHolder() {
        DefaultPayload singleton = new DefaultPayload();
        this.supplier = new LazyValue(singleton);
    }

    @Override
    public final Object get() {
        return (Payload) supplier.value;
    }
}
