/*
 * Final builder type constructed around a message: a() returns inherited field a, and clone()
 * returns the d_3() result.
 */
package app.protos;

import T7.A_2;
import T7.V_2;
import T7.x_2;

public final class ExtendableBuilderC extends x_2 implements V_2 {
    @Override
    public final A_2 a() {
        return a;
    }

    @Override
    public final Object clone() {
        return d_3();
    }

    public ExtendableBuilderC(A_2 message) {
        super(message);
    }
}
