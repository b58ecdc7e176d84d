/*
 * Stand-in for Play services Wearable (not served), under the obfuscated name the code calls.
 * A converter that passes a call's result on unchanged.
 */
package app.core;

import java.util.function.Function;

public final class B_2 implements Function<Object, Object> {
    public B_2(int kind) {
    }

    @Override
    public Object apply(Object result) {
        return result;
    }
}
