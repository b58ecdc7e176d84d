/*
 * Wraps an output stream so each write goes to the wrapped stream first and is then checked
 * against the guard list. close walks the same list before closing the wrapped stream. Throwables
 * raised in close and in the single-array write are rethrown unchecked through sneakyThrow.
 */
package app.measurement;

import util.Errors;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;

public final class GuardedOutputStream extends FilterOutput {
    public static final int MODE;
    /**
     * The constructor stores the caller's list itself, so later changes to that list affect the
     * checks.
     */
    public final ArrayList guards;

    public GuardedOutputStream(OutputStream out, ArrayList guards) {
        super(out);
        this.guards = guards;
    }

    @Override
    public final void close() {
        try {
            ArrayList array = this.guards;
            int size = array.size();
            int index = 0;
            // Size is read once, so elements appended during the loop are not visited.
            while (index < size) {
                Object element = array.get(index);
                index++;
                // A non-null guard ends close with a ClassCastException before the wrapped stream
                // is closed.
                if (element != null) {
                    throw new ClassCastException();
                }
                try {
                    throw null;
                } catch (Throwable ex) {
                    // ignored
                }
            }
            // Reached only when the list is empty or every guard is null, so the wrapped stream is
            // closed last.
            super.close();
        } catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }

    @Override
    public final void write(int value) throws IOException {
        // The byte reaches the wrapped stream before the guards are looked at, so it is written
        // even when this call then throws.
        this.out.write(value);
        Iterator it = this.guards.iterator();
        if (it.hasNext()) {
            // Any guard, whatever its value, makes this call throw what Errors.castError returns.
            throw Errors.castError(it);
        }
    }

    @Override
    public final void write(byte[] bytes) {
        try {
            this.out.write(bytes);
            Iterator it = this.guards.iterator();
            while (it.hasNext()) {
                Object obj = it.next();
                if (obj == null) {
                    int length = bytes.length;
                    throw null;
                }
                throw new ClassCastException();
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final void write(byte[] bytes, int offset, int length) throws IOException {
        this.out.write(bytes, offset, length);
        Iterator it = this.guards.iterator();
        if (it.hasNext()) {
            throw Errors.castError(it);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged and
        // no RuntimeException is ever returned.
        throw (T) thrown;
    }

    static {
        MODE = 0;
    }
}
