/*
 * Message type holding an int version_ and an i_2 keyValue_, with static entry points for
 * building, parsing and obtaining a parser, each routed through the shared DEFAULT_INSTANCE. The j
 * method dispatches on z_2 to create instances and builders, describe both fields, return the
 * default instance, or lazily create a single parser.
 */
package app.protos;

import T7.A_2;
import T7.H_2;
import T7.b0_2;
import T7.f0_2;
import T7.h_2;
import T7.i_2;
import T7.p_2;
import T7.y_2;
import T7.z_2;

public final class VersionedKeyValue extends A_2 {
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    /**
     * Filled on the first GET_PARSER request; volatile so the unlocked first read in j sees a
     * parser fully published by another thread.
     */
    private static volatile b0_2 PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    private static final VersionedKeyValue DEFAULT_INSTANCE = new VersionedKeyValue();
    private int version_;
    private i_2 keyValue_ = i_2.b;

    static {
        w(VersionedKeyValue.class, DEFAULT_INSTANCE);
    }

    public static VersionedKeyValueBuilder newBuilder() {
        // The cast assumes i() yields a VersionedKeyValueBuilder, the type that j's NEW_BUILDER
        // case constructs.
        return (VersionedKeyValueBuilder) DEFAULT_INSTANCE.i();
    }

    public static VersionedKeyValue parseFrom(i_2 input, p_2 extensionRegistry) throws H_2 {
        return (VersionedKeyValue) t(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static b0_2 parser() {
        return DEFAULT_INSTANCE.m();
    }

    public static void setKeyValue(VersionedKeyValue instance, h_2 value) {
        // A null instance throws NullPointerException here before any assignment; the value itself
        // is stored without a check.
        instance.getClass();
        instance.keyValue_ = value;
    }

    public final i_2 getKeyValue() {
        return this.keyValue_;
    }

    public final int getVersion() {
        return this.version_;
    }

    // Handles the generated-message operations; the field names in the message info are looked up by name.
    @Override
    public final Object j(z_2 method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new VersionedKeyValue();
            case NEW_BUILDER:
                return new VersionedKeyValueBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                return new f0_2(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                b0_2 parser = PARSER;
                if (parser == null) {
                    synchronized (VersionedKeyValue.class) {
                        // Reread under the lock so a thread that lost the race reuses the parser
                        // stored by another thread instead of creating a second one.
                        parser = PARSER;
                        if (parser == null) {
                            parser = new y_2();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            default:
                // Any other z_2 constant ends here as a NullPointerException.
                throw null;
        }
    }
}
