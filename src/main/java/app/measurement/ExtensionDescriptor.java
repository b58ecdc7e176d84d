/*
 * Holds a validated identifier, a type and repeated and packed flags, forwards items to a
 * Dispatcher under that identifier, and renders as class name, slash, identifier and the type name
 * in brackets.
 */
package app.measurement;

import java.util.Iterator;

import text.StringBuilders;
import app.plugin2.ClassHasher;

public class ExtensionDescriptor {
    public final String name;
    public final Class type;
    public final boolean repeated;
    public final boolean packed;
    public final long hashBits;

    public ExtensionDescriptor(String str, Class type, boolean repeated, boolean packed) {
        // The first character must be an ASCII letter and the rest letters, digits or underscores,
        // so "a_1" passes and "1a" fails; an empty string throws from charAt(0) before either
        // check.
        if (!isAsciiLetter(str.charAt(0))) {
            throw new IllegalArgumentException("identifier must start with an ASCII letter: ".concat(str));
        }
        for (int i = 1; i < str.length(); i++) {
            char charAt = str.charAt(i);
            if (!isAsciiLetter(charAt) && (charAt < '0' || charAt > '9')) {
                if (charAt != '_') {
                    throw new IllegalArgumentException("identifier must contain only ASCII letters, digits or underscore: ".concat(str));
                }
            }
        }
        this.name = str;
        this.type = type;
        this.repeated = repeated;
        this.packed = packed;
        // Sets up to five bits of a 64-bit mask from successive 6-bit chunks of the identity hash;
        // for hash 65 the chunks are 1, 1, 0, 0, 0, giving mask 3. Repeated chunks set fewer bits.
        int identityHashCode = System.identityHashCode(this);
        long j = 0;
        for (int i2 = 0; i2 < 5; i2++) {
            j |= 1L << (identityHashCode & 63);
            identityHashCode >>>= 6;
        }
        this.hashBits = j;
    }

    public void dispatch(Object obj, Dispatcher dispatcher) {
        dispatcher.handle(obj, this.name);
    }

    public void dispatchAll(Iterator it, Dispatcher dispatcher) {
        while (it.hasNext()) {
            dispatch(it.next(), dispatcher);
        }
    }

    private static boolean isAsciiLetter(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }

    @Override
    public final String toString() {
        String name = getClass().getName();
        String name2 = this.type.getName();
        int length = name.length();
        int length2 = name2.length();
        String descriptorName;
        // Capacity covers the class name, the identifier, the type name and the three separator
        // characters.
        StringBuilder builder = new StringBuilder((descriptorName = this.name).length() + (length + 1) + 1 + length2 + 1);
        ClassHasher.appendAll(builder, name, "/", descriptorName, "[");
        return StringBuilders.appendAndBuild(builder, name2, "]");
    }
}
