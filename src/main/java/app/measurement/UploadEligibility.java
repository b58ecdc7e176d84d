/*
 * A message of three enum-valued ints with presence bits: eligibility holds a
 * ClientUploadEligibility number, while eligibilityState and retryState are stored zero-based and
 * exposed one-based. Setters store the value and set bits 1, 2 or 4. Reads never fail on stored
 * numbers outside the expected range: the two states fall back to 1 and eligibility to UNKNOWN.
 * invoke follows the shared operation-code dispatch, with each enum field paired with its verifier
 * in the message info.
 */
package app.measurement;

public final class UploadEligibility extends DataBundle {
    private int bitField0;
    private int eligibility;
    private int eligibilityState;
    private int retryState;

    private static final UploadEligibility defaultInstance;
    private static volatile GroupRecord parser;

    static {
        UploadEligibility uploadEligibility = new UploadEligibility();
        defaultInstance = uploadEligibility;
        DataBundle.registerDefault(UploadEligibility.class, uploadEligibility);
    }

    public static UploadEligibilityBuilder newBuilder() {
        return (UploadEligibilityBuilder) defaultInstance.createBuilder();
    }

    public static UploadEligibility getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Object invoke(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                // Each enum field is listed with its verifier from EnumVerifiers.
                return new RawMessageInfo(defaultInstance, "", new Object[]{"", "", EnumVerifiers.eligibilityStateVerifier, "", EnumVerifiers.eligibilityVerifier, "", EnumVerifiers.retryStateVerifier});
            case 3:
                return new UploadEligibility();
            case 4:
                return new UploadEligibilityBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                GroupRecord parser2 = parser;
                if (parser2 == null) {
                    synchronized (UploadEligibility.class) {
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

    public final int getEligibilityState() {
        // Stored 0 to 4 map to 1 to 5, and anything else maps to 0, which is returned as 1. Stored
        // 2 reads as 3; stored 9 reads as 1.
        int i = this.eligibilityState;
        switch (i) {
            case 0:
                i = 1;
                break;
            case 1:
                i = 2;
                break;
            case 2:
                i = 3;
                break;
            case 3:
                i = 4;
                break;
            case 4:
                i = 5;
                break;
            default:
                i = 0;
                break;
        }
        if (i == 0) {
            return 1;
        }
        return i;
    }

    public final void setEligibilityState(int i) {
        // Inverse of the getter: the caller passes a one-based value, so 3 is stored as 2; sets
        // bit 1.
        this.eligibilityState = i - 1;
        this.bitField0 |= 1;
    }

    public final int getRetryState() {
        // Stored 0 to 5 map to 1 to 6; any other value reads as 1.
        int i = this.retryState;
        switch (i) {
            case 0:
                i = 1;
                break;
            case 1:
                i = 2;
                break;
            case 2:
                i = 3;
                break;
            case 3:
                i = 4;
                break;
            case 4:
                i = 5;
                break;
            case 5:
                i = 6;
                break;
            default:
                i = 0;
                break;
        }
        if (i == 0) {
            return 1;
        }
        return i;
    }

    public final void setRetryState(int i) {
        // One-based input is stored zero-based, and bit 4 marks it set.
        this.retryState = i - 1;
        this.bitField0 |= 4;
    }

    public final ClientUploadEligibility getEligibility() {
        ClientUploadEligibility value = ClientUploadEligibility.forNumber(this.eligibility);
        // A number with no matching constant reads as CLIENT_UPLOAD_ELIGIBILITY_UNKNOWN instead of
        // null.
        return value == null ? ClientUploadEligibility.CLIENT_UPLOAD_ELIGIBILITY_UNKNOWN : value;
    }

    public final void setEligibility(ClientUploadEligibility value) {
        // Stores the enum's number, so a null argument throws NullPointerException before bit 2 is
        // set.
        this.eligibility = value.getNumber();
        this.bitField0 |= 2;
    }
}
