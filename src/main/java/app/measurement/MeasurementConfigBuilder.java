/*
 * Wraps a MeasurementConfig kept in the inherited instance field and exposes its entries, name,
 * start and end times, threshold and extra value. Each method casts instance to MeasurementConfig
 * and forwards the call to it. Each method that changes data calls copyOnWrite() before writing,
 * while the readers go straight to the current instance.
 */
package app.measurement;

import java.util.Collections;
import java.util.List;

public final class MeasurementConfigBuilder extends AbstractServiceClient {
    public MeasurementConfigBuilder(ForwarderConfig forwarderConfig) {
        super(forwarderConfig);
    }

    /**
     * The list is a read-only view, so adding to or removing from it throws
     * UnsupportedOperationException; changes go through addElement and removeElement.
     */
    public final List getElements() {
        return Collections.unmodifiableList(((MeasurementConfig) this.instance).getEntriesList());
    }

    public final int getElementCount() {
        return ((MeasurementConfig) this.instance).getEntriesCount();
    }

    public final MeasurementEntry getElement(int i) {
        return ((MeasurementConfig) this.instance).getEntry(i);
    }

    public final void addElement(MeasurementEntry measurementEntry) {
        copyOnWrite();
        ((MeasurementConfig) this.instance).addEntry(measurementEntry);
    }

    /**
     * copyOnWrite runs before the builder is built, and the built object is cast to
     * MeasurementEntry, so a build of another type throws ClassCastException after the copy has
     * already been made.
     */
    public final void addElement(EntryBuilder entryBuilder) {
        copyOnWrite();
        ((MeasurementConfig) this.instance).addEntry((MeasurementEntry) entryBuilder.build());
    }

    public final void removeElement(int i) {
        copyOnWrite();
        ((MeasurementConfig) this.instance).removeEntry(i);
    }

    public final String getName() {
        return ((MeasurementConfig) this.instance).getName();
    }

    public final void setName(String str) {
        copyOnWrite();
        ((MeasurementConfig) this.instance).setName(str);
    }

    public final long getStartTime() {
        return ((MeasurementConfig) this.instance).getStartTime();
    }

    public final long getEndTime() {
        return ((MeasurementConfig) this.instance).getEndTime();
    }

    public final void setStartTime(long j) {
        copyOnWrite();
        ((MeasurementConfig) this.instance).setStartTime(j);
    }

    /**
     * Pairs with setThreshold; readers can use it to tell whether a threshold has been set at all.
     */
    public final boolean hasThreshold() {
        return ((MeasurementConfig) this.instance).hasThresholdValue();
    }

    public final void setThreshold(long j) {
        copyOnWrite();
        ((MeasurementConfig) this.instance).setThresholdValue(j);
    }

    /**
     * Pairs with getExtra; readers can use it to tell whether an extra value is present before
     * reading it.
     */
    public final boolean hasExtra() {
        return ((MeasurementConfig) this.instance).hasExtraValue();
    }

    public final long getExtra() {
        return ((MeasurementConfig) this.instance).getExtraValue();
    }
}
