/*
 * Message class holding a name, several long timings, a sample count and a list of
 * MeasurementEntry items. Each scalar setter records presence in bitField and the has methods test
 * those bits, so a field set to zero still reads as present. The entries list starts as the shared
 * EMPTY list and is copied to a mutable list on the first change. dispatchMessage answers the
 * framework's numbered requests for the default instance, a builder, a new instance, the schema
 * and the parser.
 */
package app.measurement;

import java.util.List;

import app.plugin2.ClassHasher;

public final class MeasurementConfig extends ForwarderConfig {
    private static final MeasurementConfig DEFAULT_INSTANCE;
    private static volatile GroupRecord parser;
    /**
     * Presence bits: 1 name, 2 start time, 4 end time, 8 sample count, 16 standard deviation, 32
     * threshold, 64 extra value.
     */
    private int bitField;
    private long endTime_;
    private long extremeTime_;
    private GrowableList entries_ = EmptyLists.EMPTY;
    private String name_ = "";
    private int sampleCount;
    private long startTime_;
    private long standardDeviation_;
    private long threshold_;

    static {
        MeasurementConfig measurementConfig = new MeasurementConfig();
        DEFAULT_INSTANCE = measurementConfig;
        ForwarderConfig.registerDefaultInstance(MeasurementConfig.class, measurementConfig);
    }

    public static MeasurementConfigBuilder newBuilder() {
        return (MeasurementConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final boolean hasStartTime() {
        return (this.bitField & 2) != 0;
    }

    public final long getStartTime() {
        return this.startTime_;
    }

    public final boolean hasEndTime() {
        return (this.bitField & 4) != 0;
    }

    public final long getEndTime() {
        return this.endTime_;
    }

    public final boolean hasSampleCount() {
        return (this.bitField & 8) != 0;
    }

    public final int getSampleCount() {
        return this.sampleCount;
    }

    public final boolean hasThresholdValue() {
        return (this.bitField & 32) != 0;
    }

    public final long getThresholdValue() {
        return this.threshold_;
    }

    public final boolean hasExtraValue() {
        // Bit 64 guards extremeTime_, which getExtraValue and setExtraValue read and write.
        return (this.bitField & 64) != 0;
    }

    public final long getExtraValue() {
        return this.extremeTime_;
    }

    public final void setEntry(int i, MeasurementEntry measurementEntry) {
        ensureEntriesMutable();
        this.entries_.set(i, measurementEntry);
    }

    public final void addEntry(MeasurementEntry measurementEntry) {
        // getClass rejects null with a NullPointerException before the list is touched.
        measurementEntry.getClass();
        ensureEntriesMutable();
        this.entries_.add(measurementEntry);
    }

    public final void addAllEntries(Iterable iterable) {
        ensureEntriesMutable();
        AbstractMessage.addAll(iterable, this.entries_);
    }

    public final void clearEntries() {
        // The field is pointed back at the shared EMPTY list instead of being cleared in place, so
        // a list returned earlier by getEntriesList keeps its contents; the next mutation copies
        // again.
        this.entries_ = EmptyLists.EMPTY;
    }

    public final void removeEntry(int i) {
        ensureEntriesMutable();
        this.entries_.remove(i);
    }

    public final void setName(String str) {
        // A null name throws here, leaving bitField and name_ unchanged.
        str.getClass();
        this.bitField |= 1;
        this.name_ = str;
    }

    public final void setStartTime(long j) {
        this.bitField |= 2;
        this.startTime_ = j;
    }

    public final void setEndTime(long j) {
        this.bitField |= 4;
        this.endTime_ = j;
    }

    public final void setStandardDeviation(long j) {
        this.bitField |= 16;
        this.standardDeviation_ = j;
    }

    public final void setThresholdValue(long j) {
        this.bitField |= 32;
        this.threshold_ = j;
    }

    @Override
    public final Object dispatchMessage(int method) {
        // Codes are shifted by one: method 1 returns byte 1, 3 the schema info, 4 a new instance,
        // 5 a builder, 6 the default instance and 7 the parser; any other code reaches throw null,
        // which raises a NullPointerException.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = new Object[]{"", "", MeasurementEntry.class, "", "", "", "", "", "", ""};
                MeasurementConfig measurementConfig = DEFAULT_INSTANCE;
                return new RawMessageInfo(measurementConfig, "", objArr);
            case 3:
                return new MeasurementConfig();
            case 4:
                return new MeasurementConfigBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the class creates one parser lazily; parser is
                // volatile so other threads see it fully built.
                GroupRecord groupRecord = parser;
                if (groupRecord == null) {
                    synchronized (MeasurementConfig.class) {
                        groupRecord = parser;
                        if (groupRecord == null) {
                            groupRecord = new ParserImpl(DEFAULT_INSTANCE);
                            parser = groupRecord;
                        }
                    }
                }
                return groupRecord;
            default:
                throw null;
        }
    }

    public final void setExtraValue(long j) {
        this.bitField |= 64;
        this.extremeTime_ = j;
    }

    public final void ensureEntriesMutable() {
        GrowableList growableList = this.entries_;
        // Copy-on-write: a list not marked mutable, such as the shared EMPTY list, is replaced by
        // a mutable copy, which is why every mutator calls this first.
        if (!((SnapshotInfo) growableList).isMutable) {
            this.entries_ = ClassHasher.mutableCopy(growableList);
        }
    }

    public final List getEntriesList() {
        return this.entries_;
    }

    public final int getEntriesCount() {
        return this.entries_.size();
    }

    public final MeasurementEntry getEntry(int i) {
        return (MeasurementEntry) this.entries_.get(i);
    }

    public final String getName() {
        return this.name_;
    }
}
