/*
 * A builder for UploadEligibility whose setUploadEligibility calls copyOnWrite first, then sets
 * eligibility on the builder's held instance.
 */
package app.measurement;

public final class UploadEligibilityBuilder extends GeneratedBuilder {
    public final void setUploadEligibility(ClientUploadEligibility eligibility) {
        copyOnWrite();
        ((UploadEligibility) this.instance).setEligibility(eligibility);
    }

    public UploadEligibilityBuilder(DataBundle dataBundle) {
        super(dataBundle);
    }
}
