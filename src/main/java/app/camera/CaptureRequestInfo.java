/*
 * Value holder for one capture request: its capture configs, capture mode, flash type and the
 * result to complete once the request finishes. equals and hashCode use all four fields, so two
 * instances with equal configs, the same numbers and the same result object are interchangeable as
 * map keys. ResultCallback completes the result here or launches a retry with this object.
 */
package app.camera;

import f6.z8_2;

import java.util.ArrayList;

/** A capture request: its configs, capture mode, flash type and the result to complete. */
public final class CaptureRequestInfo {
    public final ArrayList captureConfigs;
    public final int captureMode;
    public final int flashType;
    public final Pb.r_2 result;

    public CaptureRequestInfo(ArrayList captureConfigs, int captureMode, int flashType, Pb.r_2 result) {
        // result is checked by Db.k_2.e with its parameter name; captureConfigs gets no such
        // check.
        Db.k_2.e(result, "result");
        this.captureConfigs = captureConfigs;
        this.captureMode = captureMode;
        this.flashType = flashType;
        this.result = result;
    }

    @Override
    public final boolean equals(Object o) {
        // Same reference returns true at once; any object that is not a CaptureRequestInfo returns
        // false.
        if (this != o) {
            if (o instanceof CaptureRequestInfo) {
                CaptureRequestInfo other = (CaptureRequestInfo) o;
                // The configs compare element by element in order, using ArrayList.equals.
                if (captureConfigs.equals(other.captureConfigs) && captureMode == other.captureMode
                        && flashType == other.flashType && Db.k_2.a(result, other.result)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The config hash is scaled by 31, z8_2.D folds in mode and then flash type, and the
        // result's hash is added last.
        int hash = captureConfigs.hashCode() * 31;
        int withMode = z8_2.D(captureMode, hash, 31);
        int withFlash = z8_2.D(flashType, withMode, 31);
        return result.hashCode() + withFlash;
    }

    @Override
    public final String toString() {
        // The text begins with "CaptureRequest(" and shows the four fields in declaration order.
        return "CaptureRequest(captureConfigs=" + captureConfigs + ", captureMode=" + captureMode + ", flashType=" + flashType + ", result=" + result + ")";
    }
}
