/*
 * Holds two static Flags, which the static block creates once through the shared FlagRegistry
 * factory when the class is first initialized.
 */
package app.measurement;

public final class GbraidCampaignFlags implements Marker {
    public static final Flag gbraidFlag;
    public static final Flag lgclidFlag;
    
    static {
        gbraidFlag = FlagRegistry.factory.createFlag("", false);
        lgclidFlag = FlagRegistry.factory.createFlag("measurement.gbraid_campaign.stop_lgclid", false);
    }
}
