/*
 * Bundles many small callbacks into one final class: each instance holds a target object and a
 * kind code, and whichever interface method the caller invokes switches on kind to cast target,
 * and often the argument, to the types that branch expects. dispatch forwards player and metrics
 * events to listeners, accept routes decoded cue groups, query runs maintenance on an SQLite event
 * database inside transactions, and onMessage routes camera channel messages. resetScreenFlash,
 * open and run ignore kind and have one behaviour each. The casts are unchecked, so pairing a kind
 * with the wrong target, or calling an interface method the target was not built for, fails with a
 * ClassCastException at call time.
 */
package app.dispatch;

import listeners.ParserImpl;

import util.BitShuffle;
import util.LongMixer;
import util.Log2;

import app.security.BaseInstaller;
import app.security.InstallerCheck;
import app.security.SecurityCheck;
import app.security.Status2;

import analytics.MetricsCollector;
import analytics.PlaybackEventTime;
import analytics.StoreFunction;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.security.BNatives;

import builders.MetricsBuilder;

import bytes.ByteConversions;

import callbacks.CursorCallback;

import collections.ListBuilder;
import collections.StreamList;

import core.CueEncoder;
import core.TransportKey;

import engine.DecoderStats;
import engine.PlayerFacade;

import flash.ScreenFlashHolder;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.camerax.PigeonApiAnalyzer;
import io.flutter.plugins.camerax.PigeonApiCamera;
import io.flutter.plugins.camerax.PigeonApiCameraIntegerRange;
import io.flutter.plugins.camerax.PigeonApiCameraSize;
import io.flutter.plugins.camerax.PigeonApiDisplayOrientedMeteringPointFactory;
import io.flutter.plugins.camerax.PigeonApiImageProxyUtils;
import io.flutter.plugins.camerax.PigeonApiMeteringPoint;
import io.flutter.plugins.camerax.PigeonApiObserver;
import io.flutter.plugins.camerax.PigeonApiResolutionFilter;
import io.flutter.plugins.camerax.PigeonApiVideoRecordEventListener;
import io.flutter.plugins.firebase.crashlytics.ElfBuildIdReader;

import loading.LoadData;

import media.ItemConsumer;
import media.ListenerEvent;

import metrics.DropReason;
import metrics.MetricsReport;

import player.AudioSettings;
import player.MediaInfo;
import player.PlaybackError;
import player.PlayerListener;
import player.TimedMetadata;

import random.RandomSource;
import random.Randoms;

import scheduling.UploadTask;
import scheduling.WorkStarter;

import source.LoadInfo;

import storage.EventDatabase;
import storage.EventStore;
import storage.MetricsStore;

import subtitle.EncodedSample;
import subtitle.SubtitleQueue;
import subtitle.TimedCues;

import sync.GuardedSection;

import text.CueSet;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MultiDispatchHandler implements BasicMessageChannel.MessageHandler,
        ListenerEvent, ElfBuildIdReader.StreamSource, ParserImpl, ItemConsumer, GuardedSection, SecurityCheck {
    // Selects which wrapped callback runs.
    public final int kind;
    /**
     * The single payload every method casts to its own type; which type is required depends on
     * kind, for example kind 27 needs a DecoderStats and kind 23 an EventStore that is also an
     * EventDatabase.
     */
    public final Object target;

    /**
     * The event argument is not stored; period becomes kind, so the caller picks the branch that
     * will later read audioSink as its target.
     */
    public MultiDispatchHandler(PlaybackEventTime event, Object audioSink, int period) {
        kind = period;
        target = audioSink;
    }

    /**
     * Fixes kind at 28 and keeps only segment; dispatch has no case for 28, so it reaches the
     * default branch, which copies the segment's dataType into the collector's ioErrorType.
     */
    public MultiDispatchHandler(PlaybackEventTime event, LoadInfo stream, LoadData segment, IOException exception, boolean wasCanceled) {
        kind = 28;
        target = segment;
    }

    /**
     * General form for callers that already know the kind code; both values are stored exactly as
     * given.
     */
    public MultiDispatchHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void dispatch(Object listener) {
        // Kinds 15 to 20 expect a PlayerListener, 26 and 27 a MetricsCollector, and every other
        // kind falls to the default branch, which expects a MetricsCollector listener and a
        // LoadData target.
        switch (kind){
            case 15: {
                MediaInfo mediaMetadata = (MediaInfo) target;
                PlayerListener track = (PlayerListener) listener;
                track.onMediaMetadataChanged(mediaMetadata);
                return;
            }
            case 16: {
                AudioSettings audioAttributes = (AudioSettings) target;
                PlayerListener track = (PlayerListener) listener;
                track.onAudioAttributesChanged(audioAttributes);
                return;
            }
            case 17: {
                CueSet cueGroup = (CueSet) target;
                ((PlayerListener) listener).onCues(cueGroup);
                return;
            }
            case 18: {
                PlayerFacade player = (PlayerFacade) target;
                ((PlayerListener) listener).onMediaMetadataChanged(player.owner.mediaInfo);
                return;
            }
            case 19: {
                TimedMetadata metadata = (TimedMetadata) target;
                ((PlayerListener) listener).onMetadata(metadata);
                return;
            }
            case 20: {
                // Unlike case 17, the target here is a plain List passed straight to onCues rather
                // than a CueSet.
                List list = (List) target;
                ((PlayerListener) listener).onCues(list);
                return;
            }
            case 26: {
                PlaybackError error = (PlaybackError) target;
                ((MetricsCollector) listener).pendingError = error;
                return;
            }
            case 27: {
                DecoderStats counter = (DecoderStats) target;
                MetricsCollector parser = (MetricsCollector) listener;
                // Counts are added, not assigned: dispatching snapshots with 3 and then 5 dropped
                // buffers raises droppedFrames by 8, and dispatching the same DecoderStats twice
                // counts it twice.
                parser.droppedFrames += counter.droppedBuffers;
                parser.playedFrames += counter.renderedBuffers;
                return;
            }
            default: {
                LoadData loadData = (LoadData) target;
                MetricsCollector parser2 = (MetricsCollector) listener;
                // getClass makes a null collector fail here with a NullPointerException before any
                // field is written.
                parser2.getClass();
                parser2.ioErrorType = loadData.dataType;
            }
        }
    }

    @Override
    public void accept(Object data) {
        // Kind 10 turns each cue group into an encoded subtitle sample; every other kind only
        // collects the group into a ListBuilder target.
        switch (kind){
            case 10: {
                SubtitleQueue source = (SubtitleQueue) target;
                TimedCues cueGroup = (TimedCues) data;
                long startTimeUs = cueGroup.startTimeUs;
                StreamList cues = cueGroup.cues;
                // The cues are serialized together with their duration, while the start time
                // travels separately as the sample's timestamp.
                byte[] encoded = CueEncoder.encode(cueGroup.durationUs, cues);
                EncodedSample sample = new EncodedSample(startTimeUs, encoded);
                // The sample is stored before the cutoff test, so samples holds every group even
                // when nothing is output.
                source.samples.add(sample);
                long cutoffTimeUs = source.cutoffTimeUs;
                // -9223372036854775807 equals Long.MIN_VALUE + 1; with the cutoff at that value
                // every sample is output. Otherwise a sample is output only when endTimeUs reaches
                // the cutoff: with cutoffTimeUs 5000000, a group ending at 4000000 is only stored,
                // while one ending at 6000000 is also output.
                if (cutoffTimeUs == -9223372036854775807L || cueGroup.endTimeUs >= cutoffTimeUs) {
                    source.output(sample);
                    return;
                }
                return;
            }
            default:
                ((ListBuilder) target).add((TimedCues) data);
        }
    }

    @Override
    public void resetScreenFlash() {
        ScreenFlashHolder holder = (ScreenFlashHolder) target;
        // Holding the holder's lock makes the null check and the pending-clear completion one step
        // relative to any other code synchronizing on the same lock.
        synchronized (holder.lock) {
            if (holder.screenFlash == null) {
                // A missing screenFlash is only logged; completePendingClear still runs in both
                // cases.
                Log2.log("ScreenFlashWrapper");
            }
            holder.completePendingClear();
        }
    }

    @Override
    public Object query() {
        // Each branch returns the result of its own database work, and all of them require the
        // target to lead to an EventDatabase.
        switch (kind){
            case 22: {
                MetricsStore source = (MetricsStore) target;
                // The MetricsStore must really be an EventDatabase; getClass fails fast with a
                // NullPointerException on a null store.
                EventDatabase eventDatabase = (EventDatabase) source;
                eventDatabase.getClass();
                int defaultId = MetricsReport.DEFAULT_ID;
                // The builder starts with no window, no global metrics, an empty source list and
                // an empty namespace; it is passed with map and eventDatabase to the CursorCallback, where 4
                // selects that callback's branch.
                MetricsBuilder builder = new MetricsBuilder(15, false);
                builder.window = null;
                builder.sources = new ArrayList<>();
                builder.globalMetrics = null;
                builder.appNamespace = "";
                HashMap map = new HashMap<>();
                SQLiteDatabase database = eventDatabase.getDatabase();
                // setTransactionSuccessful runs only after withCursor returns, so an exception
                // while building the report skips it and endTransaction in the finally block rolls
                // back.
                database.beginTransaction();
                try {
                    Object obj = (MetricsReport) EventDatabase.withCursor(
                            database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                                    new String[0]), new CursorCallback(eventDatabase, map, builder, 4));
                    database.setTransactionSuccessful();
                    return obj;
                } finally {
                    database.endTransaction();
                }
            }
            case 23: {
                EventStore eventStore = (EventStore) target;
                EventDatabase store = (EventDatabase) eventStore;
                long now = store.clock.now();
                // Rows older than now minus cleanUpAgeMs are expired: with now 1000000 and
                // cleanUpAgeMs 600000 the bound is 400000, and only rows with timestamp_ms
                // strictly below 400000 are counted and deleted.
                long cutoff = now - store.config.cleanUpAgeMs;
                SQLiteDatabase db = store.getDatabase();
                db.beginTransaction();
                try {
                    String[] strArr = {String.valueOf(cutoff)};
                    // Counting per transport before deleting, inside one transaction and with the
                    // same strArr bound to both statements, keeps the recorded drop counts equal
                    // to the rows the delete removes.
                    Cursor cursor = db.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", strArr);
                    try {
                        while (cursor.moveToNext()) {
                            int count = cursor.getInt(0);
                            String transportName = cursor.getString(1);
                            store.recordDropped(count, DropReason.MESSAGE_TOO_OLD, transportName);
                        }
                    } finally {
                        // The cursor is closed in its own finally, so it is released even if
                        // recordDropped throws, before the outer transaction ends.
                        cursor.close();
                    }
                    int delete = db.delete("events", "timestamp_ms < ?", strArr);
                    db.setTransactionSuccessful();
                    // Returns the deleted row count boxed as an Integer; it is zero when nothing
                    // has expired.
                    return delete;
                } finally {
                    db.endTransaction();
                }
            }
            case 24: {
                UploadTask uploadTask = (UploadTask) target;
                EventDatabase store = (EventDatabase) uploadTask.metricsStore;
                SQLiteDatabase db = store.getDatabase();
                db.beginTransaction();
                try {
                    // Both statements commit together, so the dropped-event counts are cleared
                    // only when the upload time is stamped as well.
                    db.compileStatement("DELETE FROM log_event_dropped").execute();
                    // The clock reading is a long concatenated straight into the SQL text, so this
                    // statement needs no bind argument.
                    db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.now()).execute();
                    db.setTransactionSuccessful();
                    return null;
                } finally {
                    db.endTransaction();
                }
            }
            default: {
                WorkStarter starter = (WorkStarter) target;
                // inTransaction runs StoreFunction 13 against the event store, and the loop starts
                // only after it returns, iterating the result as TransportKey values; each key is
                // passed to the scheduler with 1 and false.
                for (TransportKey context : (Iterable<TransportKey>) ((EventDatabase) starter.eventStore).inTransaction(new StoreFunction(13))) {
                    starter.scheduler.schedule(context, 1, false);
                }
                return null;
            }
        }
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply reply) {
        // Kinds 0 to 8 each select one camera API; kind 9 and any other value fall to the default
        // branch, where the target must be a PigeonApiVideoRecordEventListener. Every branch
        // passes target, message and reply to the companion's a method.
        switch (kind){
            case 0:
                PigeonApiAnalyzer.Companion common = null;
                ((PigeonApiAnalyzer.Companion) common).a((PigeonApiAnalyzer) target, message, reply);
                return;
            case 1:
                PigeonApiCamera.Companion common1 = null;
                ((PigeonApiCamera.Companion) common1).a((PigeonApiCamera) target, message, reply);
                return;
            case 2:
                PigeonApiCameraIntegerRange.Companion common2 = null;
                ((PigeonApiCameraIntegerRange.Companion) common2).a((PigeonApiCameraIntegerRange) target, message, reply);
                return;
            case 3:
                PigeonApiCameraSize.Companion common3 = null;
                ((PigeonApiCameraSize.Companion) common3).a((PigeonApiCameraSize) target, message, reply);
                return;
            case 4:
                PigeonApiDisplayOrientedMeteringPointFactory.Companion common4 = null;
                ((PigeonApiDisplayOrientedMeteringPointFactory.Companion) common4).a((PigeonApiDisplayOrientedMeteringPointFactory) target, message, reply);
                return;
            case 5:
                PigeonApiImageProxyUtils.Companion common5 = null;
                ((PigeonApiImageProxyUtils.Companion) common5).a((PigeonApiImageProxyUtils) target, message, reply);
                return;
            case 6:
                PigeonApiMeteringPoint.Companion common6 = null;
                ((PigeonApiMeteringPoint.Companion) common6).a((PigeonApiMeteringPoint) target, message, reply);
                return;
            case 7:
                PigeonApiObserver.Companion common7 = null;
                ((PigeonApiObserver.Companion) common7).a((PigeonApiObserver) target, message, reply);
                return;
            case 8:
                PigeonApiResolutionFilter.Companion common8 = null;
                ((PigeonApiResolutionFilter.Companion) common8).a((PigeonApiResolutionFilter) target, message, reply);
                return;
            default:
                PigeonApiVideoRecordEventListener.Companion common9 = null;
                ((PigeonApiVideoRecordEventListener.Companion) common9).a((PigeonApiVideoRecordEventListener) target, message, reply);
        }
    }

    @Override
    public InputStream open() throws FileNotFoundException {
        // target must be a File; the companion's b method opens it and its stream is returned to
        // the caller.
        ElfBuildIdReader.Companion common = null;
        return ((ElfBuildIdReader.Companion) common).b((File) target);
    }

    @Override
    public Status2 run() {
        // target must be an InstallerCheck, and getClass makes a null target fail before any
        // random bytes are drawn.
        BaseInstaller installer = (InstallerCheck) target;
        installer.getClass();
        // Two random bytes are drawn once and used twice: the native call derives nativeBytes from
        // them, and findMatches later receives the same pair.
        RandomSource random = Randoms.DEFAULT;
        byte first = ByteConversions.toByte(random.next());
        byte second = ByteConversions.toByte(random.next());
        byte[] nativeBytes = BNatives.a.s(first, second);
        // Masked bytes; several entries are derived from the class name length.
        byte[] encoded = new byte[38];
        // Because some indices and values depend on InstallerCheck's class name length, renaming
        // or moving that class changes the bytes produced.
        encoded[((~InstallerCheck.class.getName().length() | 0x87d40dd1) & 0xe84064a0)
                + (InstallerCheck.class.getName().length() & 0x6800606c | 0x28004c) ^ 0xe86864ec] = -87;
        encoded[1] = 3;
        encoded[2] = -123;
        encoded[3] = 74;
        encoded[4] = -13;
        encoded[5] = (byte) (((~InstallerCheck.class.getName().length() | 0xa70899af) & 0x32c31273)
                + (InstallerCheck.class.getName().length() & 0x11fb0a50 | 0x1380c00) ^ 0xcc04e182);
        encoded[6] = -14;
        encoded[7] = 87;
        encoded[8] = 30;
        encoded[9] = 7;
        int maskA = (~InstallerCheck.class.getName().length() | 0x42872dd8) & 0x2228435;
        int maskB = InstallerCheck.class.getName().length() & 0x2c8025;
        long seedA = 1141637120;
        long seedB = maskB;
        // Each byte of seedA and seedB is spread by the multiply-and-mask sequence so its eight
        // bits sit on the even positions of a 16-bit group, four groups per long; LongMixer.mix
        // then combines the two spread values with the third argument.
        long mixed = LongMixer.mix((((seedA >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48,
                (((seedA >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                << 32 | ((((seedA >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 16)
                + (((seedA & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L),
                ((((seedB >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                << 48) + ((((seedB >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 32 | ((((seedB >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((seedB & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)),
                6148914691236517205L);
        // Masking with 0xaaaa keeps the odd bits of each 16-bit group, and the pair and nibble
        // steps pack those eight bits back into one byte per group.
        long mixedWord3 = mixed >>> 48 & 0xaaaaL;
        long mixedPairs3 = (mixedWord3 >>> 2 | mixedWord3 >>> 1) & 0x33333333L;
        long mixedNibbles3 = (mixedPairs3 >>> 2 | mixedPairs3) & 0xf0f0f0fL;
        long mixedWord2 = mixed >>> 32 & 0xaaaaL;
        long mixedPairs2 = (mixedWord2 >>> 2 | mixedWord2 >>> 1) & 0x33333333L;
        long mixedNibbles2 = (mixedPairs2 >>> 2 | mixedPairs2) & 0xf0f0f0fL;
        long mixedWord1 = mixed >>> 16 & 0xaaaaL;
        long mixedPairs1 = (mixedWord1 >>> 2 | mixedWord1 >>> 1) & 0x33333333L;
        long mixedNibbles1 = (mixedPairs1 >>> 2 | mixedPairs1) & 0xf0f0f0fL;
        long mixedWord0 = mixed & 0xaaaaL;
        long mixedPairs0 = (mixedWord0 >>> 2 | mixedWord0 >>> 1) & 0x33333333L;
        long mixedNibbles0 = (mixedPairs0 | mixedPairs0 >>> 2) & 0xf0f0f0fL;
        // The four packed bytes are rejoined into an int, offset by maskA and XORed with a
        // constant; the cast keeps only the lowest eight bits.
        encoded[10] = (byte) (maskA + (int) ((mixedNibbles0 | mixedNibbles0 >>> 4) & 0xff00ffL
                | (((mixedNibbles1 >>> 4 | mixedNibbles1) & 0xff00ffL) << 8)
                + (((mixedNibbles2 >>> 4 | mixedNibbles2) & 0xff00ffL) << 16
                | ((mixedNibbles3 >>> 4 | mixedNibbles3) & 0xff00ffL) << 24)) ^ 0x462e845e);
        encoded[11] = 83;
        encoded[12] = -71;
        encoded[13] = -78;
        encoded[14] = -50;
        encoded[15] = 88;
        encoded[16] = 90;
        int partialSum = ((~InstallerCheck.class.getName().length() | 0x194a4d3a) & 0x4484840)
                + (InstallerCheck.class.getName().length() & 0x4040060 | 0x60220);
        encoded[17] = (byte) ((partialSum & 0x44e4a76) * 2 + (-72239735 - partialSum));
        int lengthComplement = ~InstallerCheck.class.getName().length();
        encoded[18] = (byte) ((lengthComplement + (-lengthComplement - 1 | 0xf3c09d6b) + 205480597 & 0x85011dc)
                + (InstallerCheck.class.getName().length() & 0x405348 | 0x30004a00) ^ 0x38505bfa);
        encoded[19] = -30;
        encoded[20] = 18;
        encoded[21] = 108;
        encoded[22] = -61;
        encoded[23] = -121;
        encoded[((~InstallerCheck.class.getName().length() | 0xacee52b6) & 0x46025645)
                + (InstallerCheck.class.getName().length() & 0x42010d41 | 0x30810900) ^ 0x76835f5d] = 22;
        encoded[25] = -102;
        encoded[26] = 17;
        encoded[27] = -81;
        encoded[28] = -19;
        encoded[29] = 120;
        encoded[30] = 92;
        encoded[31] = -91;
        encoded[32] = -14;
        encoded[33] = -66;
        encoded[34] = 122;
        encoded[35] = 69;
        encoded[36] = -89;
        encoded[37] = 28;
        int maskC = (~InstallerCheck.class.getName().length() | 0x1f97fd5c) & 0x25c08044;
        int maskD = ~(InstallerCheck.class.getName().length() & 0x6040010a | 0xd800010a);
        int negatedMaskC = -maskC;
        // The shuffled value becomes seedD, the second operand of the sum below.
        int shuffled = BitShuffle.shuffle(~negatedMaskC, maskD, maskD + negatedMaskC + 1);
        long seedC = 37715679;
        long seedD = shuffled;
        // Adding two bit-spread values never carries beyond one odd position, because odd bits
        // start at zero, so each even bit becomes the XOR of the matching seed bits and each odd
        // bit their AND.
        long sum = ((((seedC >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((seedC >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((seedC >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((seedC & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + ((((seedD >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((seedD >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((seedD >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((seedD & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        // Packing the even bits means middleByte equals seedC XOR seedD over the low 32 bits; only
        // its low byte is used, as the ninth entry of the unmask key array.
        long sumWord3 = sum >>> 48 & 0x5555L;
        long sumPairs3 = (sumWord3 >>> 1 | sumWord3) & 0x33333333L;
        long sumNibbles3 = (sumPairs3 >>> 2 | sumPairs3) & 0xf0f0f0fL;
        long sumWord2 = sum >>> 32 & 0x5555L;
        long sumPairs2 = (sumWord2 >>> 1 | sumWord2) & 0x33333333L;
        long sumNibbles2 = (sumPairs2 >>> 2 | sumPairs2) & 0xf0f0f0fL;
        long sumWord1 = sum >>> 16 & 0x5555L;
        long sumPairs1 = (sumWord1 >>> 1 | sumWord1) & 0x33333333L;
        long sumNibbles1 = (sumPairs1 >>> 2 | sumPairs1) & 0xf0f0f0fL;
        long sumWord0 = sum & 0x5555L;
        long sumPairs0 = (sumWord0 >>> 1 | sumWord0) & 0x33333333L;
        long sumNibbles0 = (sumPairs0 >>> 2 | sumPairs0) & 0xf0f0f0fL;
        int middleByte = (int) ((sumNibbles0 >>> 4 | sumNibbles0) & 0xff00ffL | (((sumNibbles1 >>> 4 | sumNibbles1) & 0xff00ffL) << 8)
                + ((((sumNibbles2 >>> 4 | sumNibbles2) & 0xff00ffL) << 16) + (((sumNibbles3 >>> 4 | sumNibbles3) & 0xff00ffL) << 24)));
        int otherComplement = ~InstallerCheck.class.getName().length();
        long seedE = 1358647875;
        // The XOR and AND parts share no set bits, so their sum is the OR: seedF equals
        // otherComplement | 0x381a4dd0.
        long seedF = (otherComplement ^ 0x381a4dd0) + (otherComplement & 0x381a4dd0);
        long total = ((((seedE >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + ((((seedE >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((seedE >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((seedE & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                + ((((seedF >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((seedF >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((seedF >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((seedF & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L));
        // Here the odd bits are packed, so the result is seedE AND seedF bit by bit, which feeds
        // the computed entry of the key array.
        long totalWord3 = total >>> 48 & 0xaaaaL;
        long totalPairs3 = (totalWord3 >>> 2 | totalWord3 >>> 1) & 0x33333333L;
        long totalNibbles3 = (totalPairs3 >>> 2 | totalPairs3) & 0xf0f0f0fL;
        long totalWord2 = total >>> 32 & 0xaaaaL;
        long totalPairs2 = (totalWord2 >>> 2 | totalWord2 >>> 1) & 0x33333333L;
        long totalNibbles2 = (totalPairs2 >>> 2 | totalPairs2) & 0xf0f0f0fL;
        long totalWord1 = total >>> 16 & 0xaaaaL;
        long totalPairs1 = (totalWord1 >>> 2 | totalWord1 >>> 1) & 0x33333333L;
        long totalNibbles1 = (totalPairs1 >>> 2 | totalPairs1) & 0xf0f0f0fL;
        long totalWord0 = total & 0xaaaaL;
        long totalPairs0 = (totalWord0 >>> 2 | totalWord0 >>> 1) & 0x33333333L;
        long totalNibbles0 = (totalPairs0 >>> 2 | totalPairs0) & 0xf0f0f0fL;
        int lengthMask = InstallerCheck.class.getName().length() & 0x69e51203;
        // Both arrays hold 38 entries; after unmask the bytes in encoded are read as UTF-8 below.
        InstallerCheck.unmask(encoded,
                new byte[]{28, 112, -53, -51, 1, -103, 6, 42, (byte) middleByte, 5, 118, 79, 90, 64, 29, -80, 76, 20, -41, 42,
                78, 19, 3, -52, 57, 110, 65,
                (byte) (0x8600a5a5 ^ (InstallerCheck.class.getName().length() & ~lengthMask & 0x29040820) + 688130080 + lengthMask
                - ((InstallerCheck.class.getName().length() | lengthMask) & 0x29040820) + (int) (((totalNibbles0 >>> 4 | totalNibbles0) & 0xff00ffL)
                + (((totalNibbles1 >>> 4 | totalNibbles1) & 0xff00ffL) << 8
                | (((totalNibbles2 >>> 4 | totalNibbles2) & 0xff00ffL) << 16) + (((totalNibbles3 >>> 4 | totalNibbles3) & 0xff00ffL) << 24)))), 116, 91, -52,
                33, 73, -85, 6, 14, 10, -100});
        Charset charset = StandardCharsets.UTF_8;
        // The interned string goes to findMatches with nativeBytes and the same two random bytes;
        // a null or empty result counts as no match, so applyMatches runs only for a non-empty
        // array.
        int[] matches = installer.findMatches(nativeBytes, first, second, new String(encoded, charset).intern());
        boolean found;
        if (matches != null && matches.length > 0) {
            installer.applyMatches(matches);
            found = true;
        } else {
            found = false;
        }
        // The first two flags are always true; the third is true only when findMatches produced no
        // entries, so a null result gives Status2(true, true, true).
        return new Status2(true, true, !found);
    }

}
