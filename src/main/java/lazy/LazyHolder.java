/*
 * Holds a value that the initializer builds on the first getValue call, once.
 */
package lazy;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class LazyHolder {
    private final Lazy<Object> value;

    public LazyHolder(Function0<Object> initializer) {
        this.value = LazyKt.lazy(initializer);
    }

    public final Object getValue() {
        return value.getValue();
    }
}
