/*
 * A message pairing device info and app info with a client id and an opt-in flag. Presence of each
 * field is tracked as bits in bitField0. A single registered default instance backs invoke, which
 * hands out builders, fresh instances and a lazily created shared parser. Unset sub-messages read
 * as their types' default instances.
 */
package app.measurement;

public final class ClientInfo extends DataBundle {
    /**
     * Presence bits: 1 marks deviceInfo, 2 appInfo, 4 optedIn and 8 clientId.
     */
    private int bitField0;
    private DeviceInfo deviceInfo;
    private AppInfo appInfo;
    private String clientId = "";
    private boolean optedIn;

    private static final ClientInfo defaultInstance;
    private static volatile GroupRecord parser;

    static {
        ClientInfo clientInfo = new ClientInfo();
        defaultInstance = clientInfo;
        DataBundle.registerDefault(ClientInfo.class, clientInfo);
    }

    public static ClientInfo getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Object invoke(int i) {
        // Same code mapping as the other messages: code 5 yields a ChildMessageBuilder and code 7
        // the shared parser.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return new RawMessageInfo(defaultInstance, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new ClientInfo();
            case 4:
                return new ChildMessageBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                // Double-checked locking on the volatile field, so only one parser is ever
                // published.
                GroupRecord parser2 = parser;
                if (parser2 == null) {
                    synchronized (ClientInfo.class) {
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

    public final boolean hasDeviceInfo() {
        return (this.bitField0 & 1) != 0;
    }

    public final DeviceInfo getDeviceInfo() {
        DeviceInfo info = this.deviceInfo;
        // An unset device info reads as DeviceInfo's default instance, never null.
        return info == null ? DeviceInfo.getDefaultInstance() : info;
    }

    public final boolean hasAppInfo() {
        return (this.bitField0 & 2) != 0;
    }

    public final AppInfo getAppInfo() {
        AppInfo info = this.appInfo;
        return info == null ? AppInfo.getDefaultInstance() : info;
    }

    public final boolean hasOptedIn() {
        return (this.bitField0 & 4) != 0;
    }

    /**
     * Returns false both when unset and when set to false; hasOptedIn tells the two apart.
     */
    public final boolean isOptedIn() {
        return this.optedIn;
    }

    public final boolean hasClientId() {
        return (this.bitField0 & 8) != 0;
    }

    public final String getClientId() {
        return this.clientId;
    }

    public final void setClientId(String str) {
        // Bit 8 is set even for an empty string, so hasClientId then reports true.
        this.bitField0 |= 8;
        this.clientId = str;
    }
}
