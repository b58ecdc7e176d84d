/*
 * A message holding a version, a name, a list of ClientInfo items, a policy and three boolean
 * flags, with optional-field presence kept as bits in bitField0. One default instance is built in
 * the static block and registered with DataBundle. newBuilder and invoke derive every other object
 * from that default: builders, fresh instances, message info and a lazily created shared parser.
 * Item and name setters change the instance in place.
 */
package app.measurement;

import app.plugin2.ClassHasher;
import java.util.List;

public final class AppSettings extends DataBundle {
    /**
     * Presence bits as the accessors read and write them: 1 marks version, 2 name, 8 policy and 64
     * limit.
     */
    private int bitField0;
    private int version;
    private boolean selected;
    private String name = "";
    private FieldList items = EmptyLists.EMPTY;
    private AppInfo policy;
    private boolean enabled;
    private boolean active;
    private boolean locked;

    private static final AppSettings defaultInstance;
    private static volatile GroupRecord parser;

    static {
        // The default is fully constructed before registerDefault sees it, so the registry never
        // holds a half-built instance.
        AppSettings appSettings = new AppSettings();
        defaultInstance = appSettings;
        DataBundle.registerDefault(AppSettings.class, appSettings);
    }

    public static AppSettingsBuilder newBuilder() {
        return (AppSettingsBuilder) defaultInstance.createBuilder();
    }

    @Override
    public final Object invoke(int i) {
        // The operation code is shifted down by one. Code 1 returns the byte 1, 3 the message
        // info, 4 a new empty instance, 5 a builder, 6 the default and 7 the parser; code 2 and
        // unknown codes throw.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return new RawMessageInfo(defaultInstance, "", new Object[]{"", "", "", "", ClientInfo.class, "", "", "", "", ""});
            case 3:
                return new AppSettings();
            case 4:
                return new AppSettingsBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                // Double-checked locking: the volatile field is read without the lock, then read
                // again inside the class lock, so concurrent first calls still publish only one
                // ParserImpl.
                GroupRecord parser2 = parser;
                if (parser2 == null) {
                    synchronized (AppSettings.class) {
                        parser2 = parser;
                        if (parser2 == null) {
                            GroupRecord parserImpl = new ParserImpl(defaultInstance);
                            parser = parserImpl;
                            parser2 = parserImpl;
                        }
                    }
                }
                return parser2;
        }
    }

    public final boolean hasVersion() {
        return (this.bitField0 & 1) != 0;
    }

    public final int getVersion() {
        return this.version;
    }

    public final String getName() {
        return this.name;
    }

    public final List getItemList() {
        return this.items;
    }

    public final int getItemCount() {
        return this.items.size();
    }

    public final ClientInfo getItem(int i) {
        return (ClientInfo) this.items.get(i);
    }

    public final void setName(String str) {
        // Sets bit 2 before storing, so the name counts as set even when the string is empty.
        this.bitField0 |= 2;
        this.name = str;
    }

    public final void setItem(int i, ClientInfo clientInfo) {
        FieldList fieldList = this.items;
        // The list is assumed to be a SnapshotInfo. A list not marked modifiable, such as the
        // shared EmptyLists.EMPTY default, is replaced by ClassHasher.mutableCopy before the
        // write, so the shared list is not changed.
        if (!((SnapshotInfo) fieldList).modifiable) {
            this.items = ClassHasher.mutableCopy(fieldList);
        }
        this.items.set(i, clientInfo);
    }

    public final boolean hasPolicy() {
        return (this.bitField0 & 8) != 0;
    }

    public final AppInfo getPolicy() {
        AppInfo appInfo = this.policy;
        // Never returns null: an unset policy reads as AppInfo's default instance.
        return appInfo == null ? AppInfo.getDefaultInstance() : appInfo;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean isActive() {
        return this.active;
    }

    public final boolean hasLimit() {
        return (this.bitField0 & 64) != 0;
    }

    public final boolean isLocked() {
        return this.locked;
    }
}
