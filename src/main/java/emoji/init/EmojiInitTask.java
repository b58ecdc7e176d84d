/*
 * Runnable that, for kind 0, runs emoji initialization inside a platform trace section; every
 * other kind, including the shared NO_OP instance built with kind 2, does nothing. Initialization
 * runs only if an EmojiCompat instance already exists.
 */
package emoji.init;

import android.os.Trace;

public final class EmojiInitTask implements Runnable {
    public static final EmojiInitTask NO_OP = new EmojiInitTask(2);
    public final int kind;

    public EmojiInitTask(int kind) {
        this.kind = kind;
    }

    private final void skip() {}

    private final void ignore() {}

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                try {
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    // With no instance yet, the branch returns without initializing, but the trace
                    // section is still closed.
                    if (EmojiCompat.instance != null) {
                        EmojiCompat.get().init();
                        return;
                    }
                    return;
                } finally {
                    // endSection sits in finally so the begun section is always closed, even when
                    // init throws.
                    Trace.endSection();
                }
            default:
                return;
        }
    }
}
