/*
 * Runs one of three deferred jobs, chosen by the kind given to the constructor and started through
 * execute(). The three untyped slots source, context and target are cast to different types for
 * each job, so a caller must pass the types that job expects or a ClassCastException follows. Kind
 * 0 builds a query from a ScanSession's flag, status, package and hash state. Kind 1 merges
 * contact records that share a key and resolves one of them. Every other kind scans installed
 * packages against a stored update-time cache, fills the caller's set, may add a certificate
 * report and may load extra packages, then returns a Status2 of emptiness flags.
 */
package app.scan;

import app.checks.FileSink;

import app.camera.QueryExecutor;

import app.status.FeatureFlag;
import app.status.ScanStatus;

import app.bits.LongMixer;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.callback.FailureCallback;
import app.contacts.ContactRecord;
import app.security.PackageInfoJson;
import app.security.CertCollector;
import app.security.CertificateReport;
import app.security.ExtraPackageLoader;
import app.security.PackageScanResult;
import app.security.PackageScanner;
import app.security.ReportStrings;
import app.security.ScanConfig;
import app.security.Status2;
import app.security.TalsecInternal;

import com.zallador.talsec.security.C0_2;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;

import app.collections.ListUtils;
import app.collections.PluginContext;

import app.session.ScanContext;
import app.session.ScanSession;

/**
 * Holds the job selector and its three inputs, all set once in the constructor. execute() reads
 * them without locking, and nothing here changes them afterwards.
 */
public final class ScanTask implements FailureCallback {
    /**
     * Job selector: 0 runs fetchResult, 1 runs findAndResolve, and any other value, negative ones
     * included, runs the package scan in execute().
     */
    public final int kind;
    /**
     * Kind 0 reads this as a ScanSession, kind 1 as a ConcurrentHashMap of ContactRecord values,
     * and any other kind as the PackageScanner.
     */
    public final Object source;
    /**
     * Kind 0 reads this as a QueryExecutor, kind 1 as the String key to look up, and any other
     * kind as the Android Context used to reach the PackageManager.
     */
    public final Object context;
    /**
     * Kind 0 reads this as a ScanContext, kind 1 as the Set handed to resolve, and any other kind
     * as a LinkedHashSet that receives one PackageInfoJson per scanned package.
     */
    public final Object target;

    /**
     * The kind comes last in the argument list but is stored first. Argument order matters because
     * each job casts the slots positionally.
     */
    public ScanTask(Object source, Object context, Object target, int kind) {
        this.kind = kind;
        this.source = source;
        this.context = context;
        this.target = target;
    }

    /**
     * Derives a reporting level from the session and hands it, with the status and the session's
     * package and hash maps, to the query executor. The status is used only when the feature flag
     * is enabled, and null otherwise. Level trace: no status gives 0, status level 1 gives 1,
     * level 0 gives 0, and any other level passes through unchanged, so level 2 reaches query as
     * 2.
     */
    private final Object fetchResult() {
        ScanSession scanSession = (ScanSession) this.source;
        QueryExecutor queryExecutor = (QueryExecutor) this.context;
        ScanContext scanContext = (ScanContext) this.target;
        // flagState must hold a FeatureFlag. A null value there would fail at isEnabled() before
        // any query is made.
        ScanStatus scanStatus = ((FeatureFlag) scanSession.flagState.getValue()).isEnabled() ? (ScanStatus) scanSession.statusState.getValue() : null;
        int reportingLevel;
        if (scanStatus != null) {
            reportingLevel = scanStatus.level;
            if (reportingLevel == 1) {
                reportingLevel = 1;
            } else if (reportingLevel != 0) {
                if (reportingLevel == 0 || reportingLevel == 1) {
                    Unit unit = Unit.INSTANCE;
                    throw new IllegalArgumentException(unit.toString());
                }
            } else {
                reportingLevel = 0;
            }
        } else {
            reportingLevel = 0;
        }
        // The third argument is always false and the fifth always null in this path. Both maps are
        // read from the session at call time, so the query sees their current values.
        return queryExecutor.query(reportingLevel, scanStatus, false, scanContext, null, (Map) scanSession.packagesState.getValue(), (Map) scanSession.hashesState.getValue());
    }

    /**
     * Groups all records by their key, then resolves the group whose key equals the given string
     * against the given set. Returns null when no record carries that key.
     */
    private final Object findAndResolve() {
        ConcurrentHashMap records = (ConcurrentHashMap) this.source;
        String str = (String) this.context;
        Set set = (Set) this.target;
        // A LinkedHashMap keeps the order in which keys are first met. For values seen as A1, B1,
        // A2, the result is {A: A1 with A2 merged in, B: B1}.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Collection values = records.values();
        FileSink.checkExpressionValue(values, "<get-values>(...)");
        // Records sharing a key are merged into the first one seen
        for (Object item : ListUtils.toArrayList((Iterable) values)) {
            // The first record found for a key is the very object held in records. merge is
            // therefore called on that stored object, and any change merge makes is visible
            // through records as well.
            ContactRecord contactRecord = (ContactRecord) item;
            ContactRecord contactRecord2 = (ContactRecord) linkedHashMap.get(contactRecord.key);
            if (contactRecord2 == null) {
                linkedHashMap.put(contactRecord.key, contactRecord);
            } else {
                contactRecord2.merge(contactRecord);
            }
        }
        // Lookup uses equals on the key. A string with no matching record ends the method with
        // null, and resolve is not called.
        ContactRecord contactRecord3 = (ContactRecord) linkedHashMap.get(str);
        if (contactRecord3 != null) {
            return contactRecord3.resolve(set);
        }
        return null;
    }

    /**
     * Dispatches on kind and returns that job's result unchanged. Casting failures or exceptions
     * from a job propagate to the caller.
     */
    @Override
    public final Object execute() {
        switch (this.kind) {
            case 0:
                return fetchResult();
            case 1:
                return findAndResolve();
            default:
                {
                    PackageScanner scanner = (PackageScanner) this.source;
                    Context context = (Context) this.context;
                    // The set belongs to the caller. Entries added during the scan stay in it
                    // after return, and any entries it already held count toward the final
                    // emptiness flag.
                    Set collected = (LinkedHashSet) this.target;
                    byte[] headerText = {};
                    int headerMask = (~PackageScanner.class.getName().length() | 0x659f1f79) & 0x1f0c6a22;
                    PackageScanner.decode(headerText,
                            new byte[]{20, -39, 5, -16,
                            (byte) (0xbf9e6ba0
                            ^ -1601044096 - (~(PackageScanner.class.getName().length() & 0x1a826083) | 0xa0920181) + headerMask), -106,
                            14, -102});
                    Charset charset = StandardCharsets.UTF_8;
                    new String(headerText, charset).intern();
                    int spareMask = (~PackageScanner.class.getName().length() | 0xcdfc780f) & 0x2d05a8a;
                    int nameLength = PackageScanner.class.getName().length();
                    byte[] contextName = {};
                    PackageScanner.decode(contextName, new byte[]{});
                    // The context must be non-null. It is dereferenced later through
                    // getPackageManager in any case.
                    FileSink.checkNotNullParameter(context, new String(contextName, charset).intern());
                    byte[] tagText = new byte[15];
                    tagText[0] = -67;
                    tagText[1] = -75;
                    tagText[2] = -61;
                    tagText[3] = -103;
                    tagText[4] = -30;
                    tagText[5] = 35;
                    // This slot index is computed from the class name length and must land between
                    // 0 and 14, or an ArrayIndexOutOfBoundsException is thrown.
                    tagText[((~PackageScanner.class.getName().length() | 0xb34db869) & 0xf1350c9)
                            + (PackageScanner.class.getName().length() & 0x8c924082 | 0x90800506) ^ 0x9f9355c9] = -31;
                    tagText[7] = 85;
                    tagText[8] = 114;
                    tagText[9] = -37;
                    tagText[10] = -26;
                    tagText[11] = -29;
                    tagText[12] = 8;
                    tagText[13] = -78;
                    tagText[14] = -112;
                    int tagOffset = 379092432 - (~~PackageScanner.class.getName().length() | 0x16987dd1) & 0x22c900c5;
                    int tagBits = PackageScanner.class.getName().length() & 0x38510404;
                    long tagSeed = 420488200;
                    long tagSalt = tagBits;
                    // Each of the four low bytes of seed and salt goes through the
                    // multiply-and-mask step. Multiplying by 0x0101010101010101 copies the byte
                    // into all eight lanes, and masking with 0x8040201008040201 keeps bit k in
                    // lane k. Multiplying by 0x0102040810204081 and shifting by 49 gathers the
                    // bits, so bit k lands at bit 2k of a 16-bit lane. The four lanes sit at
                    // shifts 0, 16, 32 and 48.
                    long tagMixed = LongMixer.mix((((tagSeed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                            * 72624976668147841L >>> 49 & 0x5555L) << 48,
                            (((tagSeed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                            & 0x5555L) << 32 | ((((tagSeed >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                            * 72624976668147841L >>> 49 & 0x5555L) << 16 | ((tagSeed & 0xffL) * 72340172838076673L
                            & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L),
                            (((tagSalt >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L
                            >>> 49 & 0x5555L) << 48 | ((((tagSalt >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                            * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((tagSalt >>> 8 & 0xffL) * 72340172838076673L
                            & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16) + (((tagSalt & 0xffL)
                            * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)),
                            6148914691236517205L);
                    // Masking with 0xaaaa keeps the odd bits of a 16-bit lane. The shift-or-mask
                    // steps with 0x33333333, 0x0f0f0f0f and 0xff00ff then pack those eight bits
                    // into one byte. The four packed bytes are rebuilt into a 32-bit value at
                    // shifts 0, 8, 16 and 24.
                    long tagWord3 = tagMixed >>> 48 & 0xaaaaL;
                    long tagWord3Pairs = (tagWord3 >>> 2 | tagWord3 >>> 1) & 0x33333333L;
                    long tagWord3Nibbles = (tagWord3Pairs >>> 2 | tagWord3Pairs) & 0xf0f0f0fL;
                    long tagWord2 = tagMixed >>> 32 & 0xaaaaL;
                    long tagWord2Pairs = (tagWord2 >>> 2 | tagWord2 >>> 1) & 0x33333333L;
                    long tagWord2Nibbles = (tagWord2Pairs >>> 2 | tagWord2Pairs) & 0xf0f0f0fL;
                    long tagWord1 = tagMixed >>> 16 & 0xaaaaL;
                    long tagWord1Pairs = (tagWord1 >>> 2 | tagWord1 >>> 1) & 0x33333333L;
                    long tagWord1Nibbles = (tagWord1Pairs >>> 2 | tagWord1Pairs) & 0xf0f0f0fL;
                    long tagWord0 = tagMixed & 0xaaaaL;
                    long tagWord0Pairs = (tagWord0 >>> 2 | tagWord0 >>> 1) & 0x33333333L;
                    long tagWord0Nibbles = (tagWord0Pairs | tagWord0Pairs >>> 2) & 0xf0f0f0fL;
                    int tagValue = (int) (((tagWord0Nibbles | tagWord0Nibbles >>> 4) & 0xff00ffL) + ((((tagWord1Nibbles >>> 4 | tagWord1Nibbles) & 0xff00ffL) << 8)
                            + (((tagWord2Nibbles >>> 4 | tagWord2Nibbles) & 0xff00ffL) << 16 | ((tagWord3Nibbles >>> 4 | tagWord3Nibbles) & 0xff00ffL) << 24)));
                    int tagNegated = -tagOffset;
                    PackageScanner.decode(tagText,
                            new byte[]{});
                    new String(tagText, charset).intern();
                    // With no ScanConfig, the installed-package scan and the certificate report
                    // are skipped entirely. Execution goes straight to the extra-package step, and
                    // the collected set keeps only what the caller put in.
                    ScanConfig config = scanner.config;
                    PluginContext emptyList = PluginContext.EMPTY;
                    if (config != null) {
                        // Collects one CertCollector per scanned package that yielded
                        // certificates. Insertion order is kept for the report built later.
                        LinkedHashSet collectors = new LinkedHashSet<>();
                        PackageManager packageManager = context.getPackageManager();
                        List<PackageInfo> installedPackages;
                        // A missing PackageManager is treated as no installed packages, and the
                        // loop runs zero times.
                        if (packageManager != null) {
                            try {
                                // The flag value 4224 is GET_PERMISSIONS (4096) combined with
                                // GET_META_DATA (128). Any exception here ends the job with
                                // Status2(true, true, true), which skips the certificate report
                                // and extra-package loading.
                                installedPackages = packageManager.getInstalledPackages(4224);
                            } catch (Exception e) {
                                return new Status2(true, true, true);
                            }
                        } else {
                            installedPackages = null;
                        }
                        // Iterates an empty source when no package list was obtained.
                        for (PackageInfo info : installedPackages == null ? emptyList : installedPackages) {
                            String packageName = info.packageName;
                            byte[] packageNameLabel = {};
                            PackageScanner.decode(packageNameLabel, new byte[]{});
                            Charset utf8 = StandardCharsets.UTF_8;
                            FileSink.checkExpressionValue(packageName, new String(packageNameLabel, utf8).intern());
                            byte[] exclusionName = {};
                            int exclusionMask = (~(TalsecInternal.mEnabled ? 1 : 0) | 0xbe56e8ae) & 0xd442a860;
                            TalsecInternal.decode(exclusionName,
                                    new byte[]{});
                            new String(exclusionName, utf8).intern();
                            // The exclusion provider must already be set. When it is null,
                            // throwUninitialized is called, and if that returns, throw null raises
                            // a NullPointerException, so the branch never falls through.
                            C0_2 exclusions = TalsecInternal.mConfigProvider;
                            if (exclusions == null) {
                                byte[] missingName = {};
                                TalsecInternal.decode(missingName, new byte[]{});
                                FileSink.throwUninitialized(new String(missingName, utf8).intern());
                                throw null;
                            }
                            // Packages for which f returns true are skipped without touching the
                            // update cache.
                            if (!exclusions.f(packageName)) {
                                long lastUpdateTime = info.lastUpdateTime;
                                byte[] cacheName = {};
                                int cacheMask = ~(TalsecInternal.mEnabled ? 1 : 0);
                                TalsecInternal.decode(cacheName,
                                        new byte[]{});
                                new String(cacheName, utf8).intern();
                                // The update cache is the same static provider read again at the
                                // store step. When it is null, the path below builds an error
                                // message and throws.
                                C0_2 updateCache = TalsecInternal.mAndroidSignaturesVerificationProvider;
                                if (updateCache != null) {
                                    // Packages whose stored update time matches are not scanned again
                                    if (!FileSink.areEqual(updateCache.c(packageName), String.valueOf(lastUpdateTime))) {
                                        // Each package gets a fresh collector, so certificates
                                        // from different packages never mix.
                                        CertCollector collector = new CertCollector();
                                        FileSink.checkNotNull(packageManager);
                                        // Only a null result is recorded in the cache. For
                                        // example, a package updated at time T whose scan returns
                                        // null has "T" stored, so the next run finds a match and
                                        // skips it until its update time changes. A non-null
                                        // result is not stored, so that package is scanned again
                                        // on every run.
                                        PackageScanResult result = scanner.scanPackage(packageManager, info, collector);
                                        if (result == null) {
                                            long storedUpdateTime = info.lastUpdateTime;
                                            byte[] storeName = {};
                                            byte[] storeKey = new byte[11];
                                            int enabledFlag = TalsecInternal.mEnabled ? 1 : 0;
                                            int invertedFlag = ~enabledFlag;
                                            int storeMask = (invertedFlag | 0x19e3060e) & 0x14236044;
                                            long storeSeed = -1946132287;
                                            long storeSalt = enabledFlag;
                                            // Adding the spread seed to the spread salt computes
                                            // their bitwise AND. Both values use only even bit
                                            // positions, so each even pair either carries one into
                                            // the next odd bit or does not, and no carry chains.
                                            // The odd bits therefore hold seed AND salt.
                                            long storeSpread = ((((storeSeed >>> 24 & 0xffL) * 72340172838076673L
                                                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 48)
                                                    + ((((storeSeed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                                                    * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((storeSeed >>> 8 & 0xffL)
                                                    * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L
                                                    >>> 49 & 0x5555L) << 16 | ((storeSeed & 0xffL) * 72340172838076673L
                                                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                                                    + (((((storeSalt >>> 24 & 0xffL) * 72340172838076673L
                                                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 48)
                                                    + (((((storeSalt >>> 16 & 0xffL) * 72340172838076673L
                                                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32)
                                                    + (((((storeSalt >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                                                    * 72624976668147841L >>> 49 & 0x5555L) << 16) + (((storeSalt & 0xffL)
                                                    * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L
                                                    >>> 49 & 0x5555L))));
                                            long storeWord3 = storeSpread >>> 48 & 0xaaaaL;
                                            long storeWord3Pairs = (storeWord3 >>> 2 | storeWord3 >>> 1) & 0x33333333L;
                                            long storeWord3Nibbles = (storeWord3Pairs >>> 2 | storeWord3Pairs) & 0xf0f0f0fL;
                                            long storeWord2 = storeSpread >>> 32 & 0xaaaaL;
                                            long storeWord2Pairs = (storeWord2 >>> 2 | storeWord2 >>> 1) & 0x33333333L;
                                            long storeWord2Nibbles = (storeWord2Pairs >>> 2 | storeWord2Pairs) & 0xf0f0f0fL;
                                            long storeWord1 = storeSpread >>> 16 & 0xaaaaL;
                                            long storeWord1Pairs = (storeWord1 >>> 2 | storeWord1 >>> 1) & 0x33333333L;
                                            long storeWord1Nibbles = (storeWord1Pairs >>> 2 | storeWord1Pairs) & 0xf0f0f0fL;
                                            long storeWord0 = storeSpread & 0xaaaaL;
                                            long storeWord0Pairs = (storeWord0 >>> 2 | storeWord0 >>> 1) & 0x33333333L;
                                            long storeWord0Nibbles = (storeWord0Pairs >>> 2 | storeWord0Pairs) & 0xf0f0f0fL;
                                            int storeIndex = (int) ((storeWord0Nibbles >>> 4 | storeWord0Nibbles) & 0xff00ffL | (((storeWord1Nibbles >>> 4 | storeWord1Nibbles)
                                                    & 0xff00ffL) << 8 | (((storeWord2Nibbles >>> 4 | storeWord2Nibbles) & 0xff00ffL) << 16)
                                                    + (((storeWord3Nibbles >>> 4 | storeWord3Nibbles) & 0xff00ffL) << 24))) | 0x88800181;
                                            // The index mixes storeIndex with storeMask and must
                                            // land within the 11 slots of storeKey.
                                            storeKey[(storeIndex & storeMask) * 2 + (storeIndex ^ storeMask) ^ 0x9ca361c5] = -107;
                                            storeKey[1] = -69;
                                            // The index depends on the inverted enabled flag and
                                            // must land between 0 and 10.
                                            storeKey[((0x2b3f8d18 | invertedFlag) & 0x119440a) - 1610349696 ^ 0xa11d4788] = 35;
                                            storeKey[3] = -13;
                                            storeKey[4] = -52;
                                            storeKey[5] = -85;
                                            storeKey[6] = 63;
                                            storeKey[7] = -69;
                                            storeKey[8] = 18;
                                            storeKey[9] = -67;
                                            storeKey[10] = 49;
                                            TalsecInternal.decode(storeName, storeKey);
                                            new String(storeName, utf8).intern();
                                            // Reads the same static provider as updateCache.
                                            // Reading it again means a provider cleared meanwhile
                                            // leads to the error path rather than a stale write.
                                            C0_2 store = TalsecInternal.mAndroidSignaturesVerificationProvider;
                                            if (store != null) {
                                                // Stores the decimal form of lastUpdateTime, the
                                                // same String.valueOf form compared against the
                                                // cached value before scanning.
                                                store.d(packageName, String.valueOf(storedUpdateTime));
                                                continue;
                                            }
                                            // Reached only when the provider is null at store
                                            // time. The message bytes are assembled, passed with
                                            // their key to TalsecInternal.decode, and thrown
                                            // through throwUninitialized.
                                            byte[] errorText = new byte[14];
                                            errorText[0] = 76;
                                            errorText[1] = -86;
                                            errorText[2] = 87;
                                            errorText[3] = -33;
                                            errorText[4] = -36;
                                            errorText[5] = -69;
                                            errorText[6] = 15;
                                            int errorFlag = TalsecInternal.mEnabled ? 1 : 0;
                                            int invertedErrorFlag = ~errorFlag;
                                            // This byte value depends on whether
                                            // TalsecInternal.mEnabled is set. The flag enters as 1
                                            // or 0 and in inverted form.
                                            errorText[7] = (byte) (((0x19f34fea | invertedErrorFlag) & 0x8802d042) + 69206037 ^ 0x8c22d052);
                                            errorText[8] = -1;
                                            errorText[9] = -98;
                                            int errorMask = (~invertedErrorFlag & errorFlag & 0xe209beff) - 502677761 + invertedErrorFlag
                                                    - (0xe209beff & (errorFlag | invertedErrorFlag)) & 0x60188853;
                                            long errorSeed = -1935666012;
                                            long errorSalt = 0;
                                            // The spread seed, the spread salt and
                                            // 0x5555555555555555 are added together. Each even
                                            // position then sums to at most three ones and carries
                                            // exactly when either bit is set, so the odd bits hold
                                            // seed OR salt. With errorSalt at 0, they hold the
                                            // seed's bits.
                                            long errorSpread = ((((errorSeed >>> 24 & 0xffL) * 72340172838076673L
                                                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 48
                                                    | (((errorSeed & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                                                    * 72624976668147841L >>> 49 & 0x5555L | (((errorSeed >>> 8 & 0xffL)
                                                    * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L
                                                    >>> 49 & 0x5555L) << 16 | (((errorSeed >>> 16 & 0xffL)
                                                    * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L
                                                    >>> 49 & 0x5555L) << 32)) + (((((errorSalt >>> 24 & 0xffL)
                                                    * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L
                                                    >>> 49 & 0x5555L) << 48) + (((errorSalt & 0xffL) * 72340172838076673L
                                                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L
                                                    | (((errorSalt >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                                                    * 72624976668147841L >>> 49 & 0x5555L) << 16 | (((errorSalt >>> 16 & 0xffL)
                                                    * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L
                                                    >>> 49 & 0x5555L) << 32)) + 6148914691236517205L;
                                            long errorWord3 = errorSpread >>> 48 & 0xaaaaL;
                                            long errorWord3Pairs = (errorWord3 >>> 2 | errorWord3 >>> 1) & 0x33333333L;
                                            long errorWord3Nibbles = (errorWord3Pairs | errorWord3Pairs >>> 2) & 0xf0f0f0fL;
                                            long errorWord2 = errorSpread >>> 32 & 0xaaaaL;
                                            long errorWord2Pairs = (errorWord2 >>> 2 | errorWord2 >>> 1) & 0x33333333L;
                                            long errorWord2Nibbles = (errorWord2Pairs | errorWord2Pairs >>> 2) & 0xf0f0f0fL;
                                            long errorWord1 = errorSpread >>> 16 & 0xaaaaL;
                                            long errorWord1Pairs = (errorWord1 >>> 2 | errorWord1 >>> 1) & 0x33333333L;
                                            long errorWord1Nibbles = (errorWord1Pairs | errorWord1Pairs >>> 2) & 0xf0f0f0fL;
                                            long errorWord0 = errorSpread & 0xaaaaL;
                                            long errorWord0Pairs = (errorWord0 >>> 2 | errorWord0 >>> 1) & 0x33333333L;
                                            long errorWord0Nibbles = (errorWord0Pairs | errorWord0Pairs >>> 2) & 0xf0f0f0fL;
                                            errorText[10] = (byte) (errorMask + (int) (((errorWord0Nibbles | errorWord0Nibbles >>> 4) & 0xff00ffL) + ((((errorWord1Nibbles
                                                    | errorWord1Nibbles >>> 4) & 0xff00ffL) << 8) + (((errorWord3Nibbles | errorWord3Nibbles >>> 4) & 0xff00ffL)
                                                    << 24 | ((errorWord2Nibbles | errorWord2Nibbles >>> 4) & 0xff00ffL) << 16))) ^ 0x13476369);
                                            errorText[11] = -55;
                                            // The computed index must land within the 14 slots of
                                            // errorText.
                                            errorText[((0x7bfd0ea0 | invertedErrorFlag) & 0x8c92b01) + (0x40207129 & errorFlag | 0x4024d028)
                                                    ^ 0x48edfb25] = 56;
                                            errorText[13] = -115;
                                            byte[] errorKey = new byte[14];
                                            errorKey[0] = 24;
                                            errorKey[1] = -14;
                                            errorKey[2] = 28;
                                            errorKey[3] = -43;
                                            errorKey[4] = -96;
                                            errorKey[5] = 14;
                                            errorKey[6] = 86;
                                            int errorKeyMask = -(~((0x3f6d005f | invertedErrorFlag) - invertedErrorFlag) & 0x4cc00a02);
                                            // This index and the next one are computed from the
                                            // enabled flag. Both must fall within the 14 slots of
                                            // errorKey.
                                            errorKey[0x6ec80b15 ^ (0x22080110 ^ errorKeyMask) - (errorKeyMask & 0xddf7feef) * 2] = 112;
                                            errorKey[0xd1fa854b
                                                    ^ ((invertedErrorFlag | 0xfae39cbe) & 0xc0aa0143) + (errorFlag & 0x488141 | 0x11508400)] = -125;
                                            errorKey[9] = 30;
                                            errorKey[10] = -36;
                                            errorKey[11] = -44;
                                            errorKey[12] = 76;
                                            errorKey[13] = -2;
                                            TalsecInternal.decode(errorText, errorKey);
                                            FileSink.throwUninitialized(new String(errorText, utf8).intern());
                                            throw null;
                                        }
                                        // A collector that gathered no certificates is dropped.
                                        // The package's PackageInfoJson is still added below.
                                        if (!collector.certificates.isEmpty()) {
                                            collectors.add(collector);
                                        }
                                        String name = result.name;
                                        Set items = result.items;
                                        // Adds the package with the name and items from its scan
                                        // result. Duplicates are collapsed only as far as
                                        // PackageInfoJson equality allows in a LinkedHashSet.
                                        collected.add(new PackageInfoJson(info, name, items));
                                    }
                                    // Cache hits reach this point directly, so they add nothing to
                                    // collected or collectors.
                                    continue;
                                }
                                // Reached when the update-cache provider is null. The message is
                                // assembled and thrown through throwUninitialized, ending the
                                // whole job.
                                byte[] cacheErrorText = new byte[14];
                                int cacheFlag = ~(TalsecInternal.mEnabled ? 1 : 0);
                                // The first index and the index into cacheErrorKey below are
                                // derived from the enabled flag. Both must land within 0 to 13.
                                cacheErrorText[((0x76759612 | cacheFlag) & 0x17a8c484) - 2147155864 ^ 0x97adc4ec] = -92;
                                cacheErrorText[1] = -104;
                                cacheErrorText[2] = 28;
                                cacheErrorText[3] = 94;
                                cacheErrorText[4] = (byte) (((-cacheFlag - 1 | 0x82b5ae8d) + cacheFlag + 2102022515 & 0x32424220) + 1141114128
                                        ^ 0x89b9b8a9);
                                cacheErrorText[5] = -5;
                                cacheErrorText[6] = 11;
                                cacheErrorText[7] = -80;
                                cacheErrorText[8] = 100;
                                cacheErrorText[9] = -126;
                                cacheErrorText[10] = -81;
                                cacheErrorText[11] = 10;
                                cacheErrorText[12] = 77;
                                cacheErrorText[13] = -117;
                                byte[] cacheErrorKey = new byte[14];
                                cacheErrorKey[0] = -80;
                                cacheErrorKey[1] = 32;
                                cacheErrorKey[2] = 100;
                                cacheErrorKey[3] = 86;
                                cacheErrorKey[4] = -37;
                                cacheErrorKey[5] = -50;
                                cacheErrorKey[6] = 89;
                                int cacheKeyMask = (cacheFlag | 0xe00af1d9) & 0x2ee048 ^ 0x19800c20;
                                cacheErrorKey[cacheKeyMask + 430894191 - (cacheKeyMask & 0x19aeec6f) * 2] = -5;
                                cacheErrorKey[8] = -22;
                                cacheErrorKey[9] = 33;
                                cacheErrorKey[10] = -85;
                                cacheErrorKey[11] = -111;
                                cacheErrorKey[12] = 57;
                                cacheErrorKey[13] = -8;
                                TalsecInternal.decode(cacheErrorText, cacheErrorKey);
                                FileSink.throwUninitialized(new String(cacheErrorText, utf8).intern());
                                throw null;
                            }
                        }
                        // A single CertificateReport wraps every collector from this run. It is
                        // appended to scanner.reports only when at least one package yielded
                        // certificates.
                        if (!collectors.isEmpty()) {
                            scanner.getClass();
                            int reportMask = (~ReportStrings.class.getName().length() | 0x59a4f943) & 0x18ec1902;
                            int reportBits = ReportStrings.class.getName().length() & 0x41488438;
                            // The array length is computed from the ReportStrings class name
                            // length. The index writes below reach slot 15, so the length must be
                            // at least 16.
                            byte[] reportText = new byte[0x5decbd2b ^ (~reportBits & 0x4500a439) + reportBits + reportMask];
                            int reportInverted = ~ReportStrings.class.getName().length();
                            int reportSaltBits = (0x200555 & reportInverted + 77737917 - (reportInverted & 0x4a22fbd))
                                    + (ReportStrings.class.getName().length() & 0x4a | 0x1140002a);
                            long reportSeed = 291505449;
                            long reportSalt = reportSaltBits;
                            // The seed and salt are spread to even bits and added, as in the other
                            // derivations.
                            long reportSpread = ((((reportSeed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                                    * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((reportSeed >>> 16 & 0xffL)
                                    * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                                    << 32) + (((((reportSeed >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                                    * 72624976668147841L >>> 49 & 0x5555L) << 16) + (((reportSeed & 0xffL) * 72340172838076673L
                                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))) + (((((reportSalt >>> 24
                                    & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                                    & 0x5555L) << 48) + ((((reportSalt >>> 16 & 0xffL) * 72340172838076673L
                                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((reportSalt >>> 8
                                    & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                                    & 0x5555L) << 16) + (((reportSalt & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                                    * 72624976668147841L >>> 49 & 0x5555L)));
                            // This block masks with 0x5555 and packs the even bits. The even bit
                            // of each sum is seed XOR salt, because no carry ever enters an even
                            // position.
                            long reportWord3 = reportSpread >>> 48 & 0x5555L;
                            long reportWord3Pairs = (reportWord3 >>> 1 | reportWord3) & 0x33333333L;
                            long reportWord3Nibbles = (reportWord3Pairs >>> 2 | reportWord3Pairs) & 0xf0f0f0fL;
                            long reportWord2 = reportSpread >>> 32 & 0x5555L;
                            long reportWord2Pairs = (reportWord2 >>> 1 | reportWord2) & 0x33333333L;
                            long reportWord2Nibbles = (reportWord2Pairs >>> 2 | reportWord2Pairs) & 0xf0f0f0fL;
                            long reportWord1 = reportSpread >>> 16 & 0x5555L;
                            long reportWord1Pairs = (reportWord1 >>> 1 | reportWord1) & 0x33333333L;
                            long reportWord1Nibbles = (reportWord1Pairs >>> 2 | reportWord1Pairs) & 0xf0f0f0fL;
                            long reportWord0 = reportSpread & 0x5555L;
                            long reportWord0Pairs = (reportWord0 | reportWord0 >>> 1) & 0x33333333L;
                            long reportWord0Nibbles = (reportWord0Pairs | reportWord0Pairs >>> 2) & 0xf0f0f0fL;
                            reportText[0] = (byte) (int) ((reportWord0Nibbles | reportWord0Nibbles >>> 4) & 0xff00ffL | (((reportWord1Nibbles >>> 4 | reportWord1Nibbles) & 0xff00ffL) << 8)
                                    + (((reportWord2Nibbles >>> 4 | reportWord2Nibbles) & 0xff00ffL) << 16 | ((reportWord3Nibbles >>> 4 | reportWord3Nibbles) & 0xff00ffL) << 24));
                            // The computed index must fall within reportText. reportKey covers 16
                            // slots, matching the 16 text bytes written here.
                            reportText[((~ReportStrings.class.getName().length() | 0xdff05036) & 0xb4100b0)
                                    + (ReportStrings.class.getName().length() & 0xa51080 | 0x40b49000) ^ 0x4bf590b1] = 62;
                            reportText[2] = -65;
                            reportText[3] = -66;
                            reportText[4] = -118;
                            reportText[5] = -35;
                            reportText[6] = 106;
                            reportText[7] = -23;
                            reportText[8] = -50;
                            reportText[9] = 104;
                            reportText[10] = 113;
                            reportText[11] = -115;
                            reportText[12] = 30;
                            reportText[13] = 23;
                            reportText[14] = 103;
                            reportText[15] = -43;
                            byte[] reportKey = new byte[16];
                            reportKey[0] = 59;
                            reportKey[1] = 95;
                            reportKey[2] = -45;
                            reportKey[3] = -55;
                            reportKey[4] = -21;
                            reportKey[5] = -81;
                            reportKey[6] = 15;
                            reportKey[7] = -96;
                            reportKey[8] = -96;
                            reportKey[9] = 11;
                            int keyMask = ~ReportStrings.class.getName().length() | 0x69c17e76;
                            long keySeed = 1486907664;
                            long keySalt = keyMask;
                            // The spread seed and the spread key mask are added, and the 0xaaaa
                            // masks below pack the odd bits. The result is their bitwise AND,
                            // which feeds the index at the end of this block.
                            long keySpread = ((((keySeed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                                    * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((keySeed >>> 16 & 0xffL)
                                    * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                                    << 32) + (((((keySeed >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                                    * 72624976668147841L >>> 49 & 0x5555L) << 16) + (((keySeed & 0xffL) * 72340172838076673L
                                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))) + ((((keySalt >>> 24
                                    & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                                    & 0x5555L) << 48 | ((((keySalt >>> 16 & 0xffL) * 72340172838076673L
                                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((keySalt >>> 8
                                    & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                                    & 0x5555L) << 16 | ((keySalt & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                                    * 72624976668147841L >>> 49 & 0x5555L));
                            long keyWord3 = keySpread >>> 48 & 0xaaaaL;
                            long keyWord3Pairs = (keyWord3 >>> 2 | keyWord3 >>> 1) & 0x33333333L;
                            long keyWord3Nibbles = (keyWord3Pairs >>> 2 | keyWord3Pairs) & 0xf0f0f0fL;
                            long keyWord2 = keySpread >>> 32 & 0xaaaaL;
                            long keyWord2Pairs = (keyWord2 >>> 2 | keyWord2 >>> 1) & 0x33333333L;
                            long keyWord2Nibbles = (keyWord2Pairs >>> 2 | keyWord2Pairs) & 0xf0f0f0fL;
                            long keyWord1 = keySpread >>> 16 & 0xaaaaL;
                            long keyWord1Pairs = (keyWord1 >>> 2 | keyWord1 >>> 1) & 0x33333333L;
                            long keyWord1Nibbles = (keyWord1Pairs >>> 2 | keyWord1Pairs) & 0xf0f0f0fL;
                            long keyWord0 = keySpread & 0xaaaaL;
                            long keyWord0Pairs = (keyWord0 >>> 2 | keyWord0 >>> 1) & 0x33333333L;
                            long keyWord0Nibbles = (keyWord0Pairs | keyWord0Pairs >>> 2) & 0xf0f0f0fL;
                            // The index combines the packed AND value with the class name length
                            // and must land between 0 and 15.
                            reportKey[0x5ee17916 ^ (int) (((keyWord0Nibbles | keyWord0Nibbles >>> 4) & 0xff00ffL) + (((keyWord1Nibbles >>> 4 | keyWord1Nibbles) & 0xff00ffL)
                                    << 8
                                    | (((keyWord2Nibbles >>> 4 | keyWord2Nibbles) & 0xff00ffL) << 16) + (((keyWord3Nibbles >>> 4 | keyWord3Nibbles) & 0xff00ffL) << 24)))
                                    + (ReportStrings.class.getName().length() & 0x1221010c | 0x641100c)] = 24;
                            reportKey[11] = -23;
                            reportKey[12] = 123;
                            reportKey[13] = 121;
                            reportKey[14] = 19;
                            reportKey[15] = -90;
                            ReportStrings.decode(reportText, reportKey);
                            Charset reportCharset = StandardCharsets.UTF_8;
                            new String(reportText, reportCharset).intern();
                            // The report keeps a reference to the collectors set built in this
                            // run. Each run that reaches this point adds another report.
                            scanner.reports.add(new CertificateReport(collectors));
                        }
                    }
                    List list;
                    // Extra packages are loaded only when the scanner asks for them. save is
                    // called only with a non-empty list, and an empty load leaves stored data
                    // untouched.
                    if (scanner.loadExtraPackages) {
                        list = new ExtraPackageLoader(context, scanner.extraOptions).load();
                        if (!list.isEmpty()) {
                            scanner.save(list);
                        }
                    } else {
                        list = emptyList;
                    }
                    // Result flags, in order, are: no packages collected, always true, and no
                    // extra packages. For example, two scanned packages and no extra loading give
                    // Status2(false, true, true).
                    boolean noPackagesCollected = collected.isEmpty();
                    boolean noExtraPackages = list.isEmpty();
                    return new Status2(noPackagesCollected, true, noExtraPackages);
                }
        }
    }
}
