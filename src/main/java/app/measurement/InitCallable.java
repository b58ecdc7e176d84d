/*
 * Callable whose kind picks the result: kind 0 builds an internal.platform NamedFunction carrying
 * a getVersion member, and any other kind returns null. ScheduledSupplier schedules
 * versionInstance, so that delayed task completes with null.
 */
package app.measurement;

import java.util.concurrent.Callable;

public final class InitCallable implements Callable {
    public static final InitCallable platformInstance = new InitCallable(0);
    public static final InitCallable versionInstance = new InitCallable(1);
    public final int kind;

    public InitCallable(int i) {
        this.kind = i;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                NamedItem namedItem = new NamedFunction("internal.platform", 4);
                NamedFunction namedFunction = new NamedFunction("getVersion", 3);
                namedItem.members.put("getVersion", namedFunction);
                return namedItem;
            default:
                return null;
        }
    }
}
