/*
 * Reports a DeviceSecurityLevel by combining an Android system-feature query with a check run
 * through a lazily created KeyStoreManager. detectSecurityLevel runs a switch-driven state loop.
 * On SDK 28 and above it first asks the PackageManager for a feature whose name comes from
 * transformInPlace, and returns FEATURE_PRESENT when that feature exists. Otherwise, and on older
 * SDKs, it creates, initializes and queries the provider while holding the instance lock.
 * transformInPlace is the shared helper that turns byte arrays into the strings passed to the
 * platform and error calls, combining data with a key in place. The provider field is the only
 * mutable state, and every call on the same instance shares it.
 */
package com.zallador.talsec.security;

import checks.FileSink;

import mixing.BitMixL;
import mixing.ArrayLengths;
import mixing.BitMixP;
import mixing.ByteMixer;
import mixing.LongMixer;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import app.security.DeviceSecurityLevel;
import app.security.SecureStorage;
import app.security.CertException;
import app.security.SecureStorageSession;
import app.security.KeyStoreManager;
import app.security.SecurityProviderFactory;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import kotlin.Result;

public final class StrongBoxDetector {
    /**
     * Created on first use inside detectSecurityLevel while holding this instance's lock. The same
     * object is read both as SecureStorage and as SecureStorageSession, so KeyStoreManager must be
     * assignable to both types. It is public and non-final, so code outside the lock can replace
     * or clear it.
     */
    public KeyStoreManager securityProvider;
    /**
     * Set once in the constructor and used only to reach getPackageManager in the feature check.
     */
    public final Context context;

    public StrongBoxDetector(Context context) {
        byte[] decoded = {};
        // The arithmetic below spreads each byte of seed and zero across even bit positions.
        // Multiplying by 0x0101010101010101 copies the byte, masking with 0x8040201008040201 keeps
        // one bit per copy, and multiplying by 0x0102040810204081 then shifting by 49 gathers
        // them. Each 32-bit input therefore becomes a 64-bit value with its bits in every other
        // slot.
        long seed = 19046944;
        long zero = 0;
        long spread = LongMixer.mix((((seed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48,
                ((((seed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                << 32) + ((((seed >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 16
                | ((seed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L),
                (((zero >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                << 48 | ((((zero >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 32) + ((((zero >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((zero & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L),
                6148914691236517205L);
        // Masking with 0xaaaa keeps the odd bit positions of each 16-bit group. The pair and
        // nibble steps then squeeze those bits together again, so each group yields one byte,
        // reversing the spread.
        long spreadHi = spread >>> 48 & 0xaaaaL;
        long spreadHiPairs = (spreadHi >>> 2 | spreadHi >>> 1) & 0x33333333L;
        long spreadHiNibbles = (spreadHiPairs >>> 2 | spreadHiPairs) & 0xf0f0f0fL;
        long spreadUpper = spread >>> 32 & 0xaaaaL;
        long spreadUpperPairs = (spreadUpper >>> 2 | spreadUpper >>> 1) & 0x33333333L;
        long spreadUpperNibbles = (spreadUpperPairs >>> 2 | spreadUpperPairs) & 0xf0f0f0fL;
        long spreadLower = spread >>> 16 & 0xaaaaL;
        long spreadLowerPairs = (spreadLower >>> 2 | spreadLower >>> 1) & 0x33333333L;
        long spreadLowerNibbles = (spreadLowerPairs >>> 2 | spreadLowerPairs) & 0xf0f0f0fL;
        long spreadLo = spread & 0xaaaaL;
        long spreadLoPairs = (spreadLo >>> 2 | spreadLo >>> 1) & 0x33333333L;
        long spreadLoNibbles = (spreadLoPairs | spreadLoPairs >>> 2) & 0xf0f0f0fL;
        // Adding two even-spread values puts the XOR of the inputs in the even positions and their
        // AND in the odd positions. This works because each carry stops in the empty odd bit just
        // above it. The block that follows relies on this to combine base and sum.
        long base = 971745870;
        long sum = 952698886 + (int) ((spreadLoNibbles | spreadLoNibbles >>> 4) & 0xff00ffL
                | (((spreadLowerNibbles >>> 4 | spreadLowerNibbles) & 0xff00ffL) << 8)
                + (((spreadUpperNibbles >>> 4 | spreadUpperNibbles) & 0xff00ffL) << 16
                | ((spreadHiNibbles >>> 4 | spreadHiNibbles) & 0xff00ffL) << 24));
        long interleaved = ((((base >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((base >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((base >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((base & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + (((((sum >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + ((((sum >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((sum >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((sum & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        // 0x5555 picks the even positions, which hold the XOR half of the sum above. They are
        // compacted in the same pair-then-nibble way as the odd-bit extraction earlier.
        long interleavedHi = interleaved >>> 48 & 0x5555L;
        long interleavedHiPairs = (interleavedHi | interleavedHi >>> 1) & 0x33333333L;
        long interleavedHiNibbles = (interleavedHiPairs | interleavedHiPairs >>> 2) & 0xf0f0f0fL;
        long interleavedUpper = interleaved >>> 32 & 0x5555L;
        long interleavedUpperPairs = (interleavedUpper | interleavedUpper >>> 1) & 0x33333333L;
        long interleavedUpperNibbles = (interleavedUpperPairs | interleavedUpperPairs >>> 2) & 0xf0f0f0fL;
        long interleavedLower = interleaved >>> 16 & 0x5555L;
        long interleavedLowerPairs = (interleavedLower | interleavedLower >>> 1) & 0x33333333L;
        long interleavedLowerNibbles = (interleavedLowerPairs | interleavedLowerPairs >>> 2) & 0xf0f0f0fL;
        long interleavedLo = interleaved & 0x5555L;
        long interleavedLoPairs = (interleavedLo | interleavedLo >>> 1) & 0x33333333L;
        long interleavedLoNibbles = (interleavedLoPairs | interleavedLoPairs >>> 2) & 0xf0f0f0fL;
        // transformInPlace writes into the array it is given, so decoded holds the converted bytes
        // afterwards. Those bytes become the UTF-8 message string handed to
        // FileSink.requireNotNull together with context.
        transformInPlace(decoded, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        FileSink.requireNotNull(context, new String(decoded, charset).intern());
        // Assigned only after the FileSink call has returned.
        this.context = context;
    }

    // Transforms data in place using key: whole 4-byte words first, then the trailing bytes.
    public static void transformInPlace(byte[] data, byte[] key) {
        // source and target both refer to data, so every write lands in the caller's array and
        // nothing is returned.
        byte[] source = data;
        byte[] target = null;
        // tailIndex and tail count the bytes left after the last whole 4-byte word. offset is the
        // start of the current word.
        int tailIndex = 0;
        int offset = 0;
        int tail = 0;
        // state does not select a case directly. Each pass mixes it with fixed arithmetic and
        // ByteMixer.mix, and the switch runs on that result.
        int state = -585497720;
        byte[] keyBytes = null;
        while (true) {
            int flipped = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int shifted = state >>> 8;
            int masked = ~((~shifted | 0xf1cb17fb | flipped) - (shifted & 0xf1cb17fb | flipped));
            int mixedState = -1081514022 - (masked & 2 | -10362931 - masked);
            int next = ByteMixer.mix(mixedState | 0xe67a7917, mixedState, -428181225);
            // Default target for the tail checks below: on one outcome they overwrite it with
            // -897645243, and on the other they jump to it.
            int branch = 2100390411;
            // Reset before the switch. A case that neither sets state nor breaks, such as default,
            // resumes from this value. Cases that break instead get -2079636786 at the end of the
            // loop body.
            state = -897645243;
            int flag = 1;
            switch (next) {
                // Tail byte step. The two index expressions both reduce to target.length -
                // tailIndex, and 2*(k|c) - k - c equals k XOR c. So the data byte is XORed with
                // the key byte at the same position.
                case -1819084085:
                    {
                        int length = target.length;
                        int negIndex = 0 - tailIndex;
                        int readLength = target.length;
                        int backIndex = 0 - negIndex;
                        byte current = target[(readLength & ~backIndex) - (~readLength & backIndex)];
                        int keyIndexLength = target.length;
                        byte keyByte = keyBytes[(keyIndexLength | negIndex) - (0x9bfb9859 & ~negIndex & keyIndexLength)
                                + ((negIndex | 0x9bfb9859) & keyIndexLength)];
                        target[(length | negIndex) * 2 - (length ^ negIndex)] = (byte) ((byte) ((byte) ((byte) 2
                                * (byte) (keyByte | current)) - (byte) keyByte) - (byte) current);
                        // For tailIndex 3, 2 or 1 this yields 2, 1 or 0, that is tail = tailIndex
                        // - 1. For example, with length 7 the tail bytes 4, 5 and 6 are handled as
                        // tailIndex runs 3, 2, 1.
                        tail = 4 - (5 - tailIndex | tailIndex & 2);
                        long position = tailIndex;
                        long bound = 2;
                        // below is 1 only when tailIndex was under 2, which means the last tail
                        // byte has just been handled.
                        int below = (position < bound ? -1 : position == bound ? 0 : 1) >>> 31 & 1;
                        if (below == 0) {
                            branch = -897645243;
                        }
                        if (below != 0) {
                            state = branch;
                            continue;
                        }
                        break;
                    }
                // Setup step. The masked expression is an addition written with bit operations, so
                // the test is data.length - data.length % 4 <= 0, meaning fewer than four bytes.
                // In that case the word loop is skipped and state goes to 1251644638. With 7 bytes
                // the bound is 4, so exactly one word is processed.
                case -1350640889:
                    {
                        int length = data.length;
                        int negRemainder = 0 - data.length % 4;
                        if ((length | negRemainder) - (0x3831aa16 & ~negRemainder & length)
                                + ((negRemainder | 0x3831aa16) & length) <= 0) {
                            flag = 0;
                        }
                        state = flag != 0 ? -897645243 : 1251644638;
                        if (flag != 0) {
                            state = -1469476344;
                        }
                        // Key and target are bound only here, so the other cases depend on this
                        // one running first. Reaching them with null target or keyBytes throws
                        // NullPointerException.
                        keyBytes = key;
                        target = source;
                        offset = 0;
                        continue;
                    }
                // Both key indexes reduce to target.length - tailIndex, so keyByte and otherByte
                // are the same byte k. The expression (-k | k) - 2(-k) + (k ^ -k ^ (-k | k))
                // simplifies to 2k. This step therefore doubles that key byte in place, modulo
                // 256, which changes the caller's key array.
                case -477594107:
                    {
                        int length = target.length;
                        int negIndex = 0 - tailIndex;
                        int keyIndex = (length | negIndex) - (0xe14783f0 & ~negIndex & length)
                                + ((negIndex | 0xe14783f0) & length);
                        byte keyByte = keyBytes[keyIndex];
                        int readLength = target.length;
                        byte otherByte = keyBytes[(negIndex | readLength) * 2 - (readLength ^ negIndex)];
                        int negated = (byte) 0 - (byte) keyByte;
                        int combined = negated | otherByte;
                        keyBytes[keyIndex] = (byte) ((byte) ((byte) combined - (byte) ((byte) 2 * (byte) negated))
                                + (byte) (otherByte ^ negated ^ combined));
                        state = -1057239115;
                        continue;
                    }
                // The only exit from the loop.
                case 769572960:
                    return;
                // Word step. For an offset that is a multiple of 4, index3, index2 and index1
                // reduce to offset+3, offset+2 and offset+1. The key must therefore be at least as
                // long as the word region of data, or indexing throws.
                case 783648904:
                    {
                        int index3 = offset + 4 + (-1 - offset | 0xfffffffc);
                        byte keyTop = (byte) keyBytes[index3];
                        // This product form equals keyTop << 24 whether or not keyTop's sign bit
                        // is set, so only the byte's low 8 bits survive, in bits 24 to 31.
                        // keyBits2 and keyBits1 likewise come out as the byte shifted left by 16
                        // and by 8.
                        int keyTopBits = (keyTop & 0x1000000) * (keyTop | 0x1000000)
                                + (keyTop & 0xfeffffff) * (~keyTop & 0x1000000);
                        int lowBits = offset & 2;
                        int index2 = offset + 2 - lowBits;
                        int keyByte2 = keyBytes[index2] & 0xff;
                        int keyBits2 = keyByte2 * (~keyByte2 & 0x10000);
                        // The inverted-difference form merges two shifted bytes whose bits do not
                        // overlap. For example, with keyTopBits 0 and keyBits2 1 it gives 1, and
                        // with both 0 it gives 0.
                        int keyUpper = ~((keyTopBits | (~keyBits2 | 0x1bdaa809)) - (keyBits2 & 0x1bdaa809 | keyTopBits));
                        int index1 = offset + 1 - (offset & 1);
                        int keyByte1 = keyBytes[index1] & 0xff;
                        int keyBits1 = keyByte1 * (~keyByte1 & 0x100);
                        int keyHigh = ~((keyUpper | (~keyBits1 | 0x4f34c9ef)) - (keyBits1 & 0x4f34c9ef | keyUpper));
                        int keyByte0 = keyBytes[offset] & 0xff;
                        int keyWord = BitMixP.mix(keyHigh, keyByte0, 1, -1 - keyHigh | -1 - keyByte0);
                        // The same packing is repeated for the data bytes at the same four
                        // positions, so key and data line up word for word.
                        byte dataTop = (byte) target[index3];
                        int dataTopBits = (dataTop & 0x1000000) * (dataTop | 0x1000000)
                                + (dataTop & 0xfeffffff) * (~dataTop & 0x1000000);
                        int dataByte2 = target[index2] & 0xff;
                        int dataBits2 = dataByte2 * (~dataByte2 & 0x10000);
                        int dataUpper = BitMixL.mix(~dataTopBits & 0x622bed86 & dataBits2, dataBits2, dataTopBits,
                                (dataTopBits | 0x622bed86) & dataBits2);
                        int dataByte1 = target[index1] & 0xff;
                        int dataBits1 = dataByte1 * (~dataByte1 & 0x100);
                        int dataHigh = ~((dataUpper | (~dataBits1 | 0x853f6546)) - (dataBits1 & 0x853f6546 | dataUpper));
                        int dataByte0 = target[offset] & 0xff;
                        int dataWord = BitMixP.mix(dataHigh, dataByte0, 1, -1 - dataHigh | -1 - dataByte0);
                        double keyValue = keyWord;
                        // Every comparison with NaN is false, so the ternary yields 1. Since 1 >>>
                        // 31 is 0, the shift amount is 0 and shiftedKey equals keyWord.
                        int shiftedKey = keyWord << ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) >>> 31);
                        // a + b - 2(a & b) is a XOR b, so each data word is XORed with the
                        // matching key word.
                        int word = shiftedKey + dataWord - (shiftedKey & dataWord) * 2;
                        // Written back low byte first, to the same positions the word was read
                        // from.
                        target[offset] = (byte) word;
                        target[index1] = (byte) (word >>> 8);
                        target[index2] = (byte) (word >>> 16);
                        target[index3] = (byte) (word >>> 24);
                        // With lowBits 0 this is offset + 4, so offset runs 0, 4, 8 and so on.
                        offset = -11 - (-15 - offset | lowBits);
                        int length = target.length;
                        int adjustment = ArrayLengths.adjust(target.length);
                        long position = offset;
                        // 2(a & ~b) - (a ^ b) equals a - b. The loop therefore runs while offset
                        // is below target.length minus the value returned by ArrayLengths.adjust.
                        long limit = (length & ~adjustment) * 2 - (length ^ adjustment);
                        int more = (position < limit ? -1 : position == limit ? 0 : 1) >>> 31 & 1;
                        // Once the words are done, state moves on to the tail handling. The case
                        // then falls through to default, which keeps that state.
                        if (more == 0) {
                            state = 1251644638;
                        }
                        if (more != 0) {
                            state = -1469476344;
                            continue;
                        }
                    }
                // Values with no matching case keep whatever state was set during this pass and
                // mix again.
                default:
                    continue;
                // Reads the key byte at target.length - tail, so a key shorter than target.length
                // makes this index throw. The NaN comparison is never <= -1, so state becomes
                // -1057239115. tailIndex takes tail for the next byte step.
                case 1758587480:
                    {
                        int length = target.length;
                        int negTail = 0 - tail;
                        double tailByte = (byte) keyBytes[(length | negTail) - (0x310b7971 & ~negTail & length)
                                + ((negTail | 0x310b7971) & length)];
                        if ((tailByte < Double.NaN ? -1 : tailByte == Double.NaN ? 0 : 1) <= -1) {
                            state = -897645243;
                        } else {
                            state = -1057239115;
                        }
                        tailIndex = tail;
                        continue;
                    }
                // Number of bytes after the last whole word, from 0 to 3; for example, 7 bytes
                // leave 3. none is 1 when there are none, and state then jumps to branch without
                // touching any tail byte.
                case 2013813686:
                    {
                        tail = target.length % 4;
                        long remaining = tail;
                        long one = 1;
                        int none = (remaining < one ? -1 : remaining == one ? 0 : 1) >>> 31 & 1;
                        if (none == 0) {
                            branch = -897645243;
                        }
                        if (none != 0) {
                            state = branch;
                            continue;
                        }
                        break;
                    }
            }
            // Cases that break rather than continue land here.
            state = -2079636786;
        }
    }

    public final DeviceSecurityLevel detectSecurityLevel() {
        // Entry state. The switch moves through states until 1485453078 returns level.
        int state = 1360014873;
        // queryResult holds the check result as a Boolean, or null when the check failed. outcome
        // holds the Kotlin Result from the storage check.
        Boolean queryResult = null;
        Object value = null;
        DeviceSecurityLevel level = null;
        Object outcome = null;
        while (true) {
            switch (state) {
                case -1736130162:
                    level = DeviceSecurityLevel.UNKNOWN;
                    break;
                case -1428293865:
                    level = DeviceSecurityLevel.NEGATIVE;
                    break;
                case -1406002295:
                    level = DeviceSecurityLevel.POSITIVE;
                    break;
                case -410071701:
                    // Reached when the result is not TRUE. FALSE gives NEGATIVE, and anything
                    // else, including null from a failed check, gives UNKNOWN.
                    state = FileSink.areEqual(queryResult, Boolean.FALSE) ? -1428293865 : -1736130162;
                    continue;
                case -369254202:
                    {
                        // Feature check, reached only on SDK 28 and above or from the default
                        // case.
                        PackageManager packageManager = context.getPackageManager();
                        long first = 733855471;
                        long second = -733855380;
                        // Adding the even-spread forms of first and second places first XOR second
                        // in the even positions. The 0x5555 extraction below collects them into
                        // firstValue.
                        long firstSum = ((((first >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L
                                >>> 49 & 0x5555L) << 48 | ((((first >>> 16 & 0xffL) * 72340172838076673L
                                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((first >>> 8
                                & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                                & 0x5555L) << 16) + (((first & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                                * 72624976668147841L >>> 49 & 0x5555L))) + ((((second >>> 24 & 0xffL) * 72340172838076673L
                                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((second >>> 16
                                & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                                & 0x5555L) << 32 | ((((second >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                                * 72624976668147841L >>> 49 & 0x5555L) << 16 | ((second & 0xffL) * 72340172838076673L
                                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
                        long firstHi = firstSum >>> 48 & 0x5555L;
                        long firstHiPairs = (firstHi >>> 1 | firstHi) & 0x33333333L;
                        long firstHiNibbles = (firstHiPairs >>> 2 | firstHiPairs) & 0xf0f0f0fL;
                        long firstUpper = firstSum >>> 32 & 0x5555L;
                        long firstUpperPairs = (firstUpper >>> 1 | firstUpper) & 0x33333333L;
                        long firstUpperNibbles = (firstUpperPairs >>> 2 | firstUpperPairs) & 0xf0f0f0fL;
                        long firstLower = firstSum >>> 16 & 0x5555L;
                        long firstLowerPairs = (firstLower >>> 1 | firstLower) & 0x33333333L;
                        long firstLowerNibbles = (firstLowerPairs >>> 2 | firstLowerPairs) & 0xf0f0f0fL;
                        long firstLo = firstSum & 0x5555L;
                        long firstLoPairs = (firstLo >>> 1 | firstLo) & 0x33333333L;
                        long firstLoNibbles = (firstLoPairs >>> 2 | firstLoPairs) & 0xf0f0f0fL;
                        int firstValue = (int) ((firstLoNibbles >>> 4 | firstLoNibbles) & 0xff00ffL
                                | (((firstLowerNibbles >>> 4 | firstLowerNibbles) & 0xff00ffL) << 8)
                                + ((((firstUpperNibbles >>> 4 | firstUpperNibbles) & 0xff00ffL) << 16)
                                + (((firstHiNibbles >>> 4 | firstHiNibbles) & 0xff00ffL) << 24)));
                        long third = -1592735557;
                        long allOnes = -1;
                        // onesLow, onesUpper and onesHi together spread the low 32 bits of -1,
                        // giving 0x5555555555555555. They are reused for both secondSum and
                        // thirdSum.
                        long onesLow = ((((allOnes >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                                * 72624976668147841L >>> 49 & 0x5555L) << 16) + (((allOnes & 0xffL) * 72340172838076673L
                                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L);
                        long onesUpper = (((allOnes >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                                * 72624976668147841L >>> 49 & 0x5555L) << 32;
                        long onesHi = (((allOnes >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                                * 72624976668147841L >>> 49 & 0x5555L) << 48;
                        long secondSum = ((((third >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                                * 72624976668147841L >>> 49 & 0x5555L) << 48) + ((((third >>> 16 & 0xffL)
                                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32
                                | ((((third >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                                * 72624976668147841L >>> 49 & 0x5555L) << 16) + (((third & 0xffL) * 72340172838076673L
                                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)) + (onesHi + (onesUpper | onesLow));
                        // The odd positions of secondSum hold third AND all-ones, so the 0xaaaa
                        // extraction recovers the low 32 bits of third, and 13505024 is then
                        // added.
                        long secondHi = secondSum >>> 48 & 0xaaaaL;
                        long secondHiPairs = (secondHi >>> 2 | secondHi >>> 1) & 0x33333333L;
                        long secondHiNibbles = (secondHiPairs >>> 2 | secondHiPairs) & 0xf0f0f0fL;
                        long secondUpper = secondSum >>> 32 & 0xaaaaL;
                        long secondUpperPairs = (secondUpper >>> 2 | secondUpper >>> 1) & 0x33333333L;
                        long secondUpperNibbles = (secondUpperPairs >>> 2 | secondUpperPairs) & 0xf0f0f0fL;
                        long secondLower = secondSum >>> 16 & 0xaaaaL;
                        long secondLowerPairs = (secondLower >>> 2 | secondLower >>> 1) & 0x33333333L;
                        long secondLowerNibbles = (secondLowerPairs >>> 2 | secondLowerPairs) & 0xf0f0f0fL;
                        long secondLo = secondSum & 0xaaaaL;
                        long secondLoPairs = (secondLo >>> 2 | secondLo >>> 1) & 0x33333333L;
                        long secondLoNibbles = (secondLoPairs >>> 2 | secondLoPairs) & 0xf0f0f0fL;
                        int secondValue = (int) ((secondLoNibbles >>> 4 | secondLoNibbles) & 0xff00ffL
                                | (((secondLowerNibbles >>> 4 | secondLowerNibbles) & 0xff00ffL) << 8
                                | (((secondUpperNibbles >>> 4 | secondUpperNibbles) & 0xff00ffL) << 16
                                | ((secondHiNibbles >>> 4 | secondHiNibbles) & 0xff00ffL) << 24)))
                                + 13505024;
                        byte[] feature = {};
                        // 35-byte key for transformInPlace. Slot 8 is filled through the computed
                        // index below rather than directly.
                        byte[] featureKey = new byte[35];
                        featureKey[0] = -106;
                        featureKey[1] = 54;
                        featureKey[2] = 118;
                        featureKey[3] = 36;
                        featureKey[4] = (byte) ByteMixer.mix(-6, 1773495858, -1773495846);
                        featureKey[5] = -22;
                        featureKey[6] = 12;
                        featureKey[7] = 93;
                        long thirtyTwo = 32;
                        // thirdSum spreads -1 and 32 and adds them. Bit 10 of the all-ones spread
                        // carries bit 5 of the input, so the carry clears it and the even bits
                        // compact to 0xffffffdf.
                        long thirdSum = (onesHi | onesUpper + onesLow) + (((((thirtyTwo >>> 24 & 0xffL) * 72340172838076673L
                                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 48) + (((((thirtyTwo >>> 16
                                & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                                & 0x5555L) << 32) + ((((thirtyTwo >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                                * 72624976668147841L >>> 49 & 0x5555L) << 16 | ((thirtyTwo & 0xffL) * 72340172838076673L
                                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
                        long thirdHi = thirdSum >>> 48 & 0x5555L;
                        long thirdHiPairs = (thirdHi >>> 1 | thirdHi) & 0x33333333L;
                        long thirdHiNibbles = (thirdHiPairs >>> 2 | thirdHiPairs) & 0xf0f0f0fL;
                        long thirdUpper = thirdSum >>> 32 & 0x5555L;
                        long thirdUpperPairs = (thirdUpper >>> 1 | thirdUpper) & 0x33333333L;
                        long thirdUpperNibbles = (thirdUpperPairs >>> 2 | thirdUpperPairs) & 0xf0f0f0fL;
                        long thirdLower = thirdSum >>> 16 & 0x5555L;
                        long thirdLowerPairs = (thirdLower >>> 1 | thirdLower) & 0x33333333L;
                        long thirdLowerNibbles = (thirdLowerPairs >>> 2 | thirdLowerPairs) & 0xf0f0f0fL;
                        long thirdLo = thirdSum & 0x5555L;
                        long thirdLoPairs = (thirdLo | thirdLo >>> 1) & 0x33333333L;
                        long thirdLoNibbles = (thirdLoPairs | thirdLoPairs >>> 2) & 0xf0f0f0fL;
                        // 0xffffffdf | 0x519f761f stays 0xffffffdf, and the mask then leaves
                        // 0x1d208a10.
                        int index = ((int) (((thirdLoNibbles | thirdLoNibbles >>> 4) & 0xff00ffL)
                                + ((((thirdLowerNibbles >>> 4 | thirdLowerNibbles) & 0xff00ffL) << 8)
                                + (((thirdUpperNibbles >>> 4 | thirdUpperNibbles) & 0xff00ffL) << 16
                                | ((thirdHiNibbles >>> 4 | thirdHiNibbles) & 0xff00ffL) << 24)))
                                | 0x519f761f) & 0x1d208a30;
                        // Adding 0x1a3020 to index gives 0x1d3aba30, which the mask keeps
                        // unchanged. index + 492104280 minus twice that is 8, so this line sets
                        // featureKey[8].
                        featureKey[index + 492104280 - (1716256 + index & 0x1d3aba38) * 2] = 41;
                        featureKey[9] = 103;
                        featureKey[10] = 50;
                        featureKey[11] = 78;
                        featureKey[12] = 109;
                        featureKey[13] = -32;
                        featureKey[14] = -94;
                        featureKey[15] = -43;
                        featureKey[16] = 79;
                        featureKey[17] = -88;
                        featureKey[18] = -122;
                        featureKey[19] = -128;
                        featureKey[20] = 53;
                        featureKey[21] = -72;
                        featureKey[22] = -123;
                        featureKey[23] = -18;
                        featureKey[24] = 30;
                        featureKey[25] = 112;
                        featureKey[26] = 79;
                        featureKey[27] = -19;
                        featureKey[28] = -40;
                        featureKey[29] = -71;
                        featureKey[30] = 119;
                        featureKey[31] = 93;
                        featureKey[32] = -108;
                        featureKey[33] = -15;
                        featureKey[34] = -83;
                        // feature is converted in place with featureKey, and its UTF-8 form is the
                        // name passed to hasSystemFeature.
                        transformInPlace(feature, featureKey);
                        Charset charset = StandardCharsets.UTF_8;
                        // A present feature ends detection with FEATURE_PRESENT. An absent one
                        // falls back to the storage check.
                        if (packageManager.hasSystemFeature(new String(feature, charset).intern())) {
                            state = 1726630750;
                            continue;
                        }
                        state = -152378524;
                        continue;
                    }
                case -152378524:
                    // Locking on this makes creation, initialization and check of securityProvider
                    // one step per instance, so concurrent callers of this method cannot create
                    // two providers.
                    synchronized (this) {
                        try {
                            if (false) {
                                throw (CertException) null;
                            }
                            // Created lazily on the first call that reaches here and kept for
                            // later calls.
                            if (this.securityProvider == null) {
                                SecurityProviderFactory.Companion.getClass();
                                this.securityProvider = SecurityProviderFactory.create();
                            }
                            SecureStorage storage = this.securityProvider;
                            // Each read of the field is checked for null.
                            // FileSink.throwUninitialized gets a message built by
                            // transformInPlace, and the throw null after it ends the path in an
                            // exception even if that call returns.
                            if (storage == null) {
                                byte[] message = {};
                                transformInPlace(message, new byte[]{});
                                Charset charset = StandardCharsets.UTF_8;
                                FileSink.throwUninitialized(new String(message, charset).intern());
                                throw null;
                            }
                            // initialize runs only when isReady reports false, and always before
                            // check is called.
                            if (!storage.isReady()) {
                                SecureStorageSession session = this.securityProvider;
                                if (session == null) {
                                    byte[] message = {};
                                    transformInPlace(message, new byte[]{});
                                    Charset charset = StandardCharsets.UTF_8;
                                    FileSink.throwUninitialized(new String(message, charset).intern());
                                    throw null;
                                }
                                session.initialize();
                            }
                            SecureStorage current = this.securityProvider;
                            if (current == null) {
                                byte[] message = {};
                                transformInPlace(message, new byte[]{});
                                Charset charset = StandardCharsets.UTF_8;
                                FileSink.throwUninitialized(new String(message, charset).intern());
                                throw null;
                            }
                            // A returned value is wrapped as a successful Result. A CertException
                            // from creation, initialization or check becomes a failed Result
                            // instead of propagating, while other exceptions still escape.
                            outcome = Result.constructor_impl(current.check());
                        } catch (CertException e) {
                            outcome = Result.constructor_impl(kotlin.ResultKt.createFailure(e));
                        }
                    }
                    // A failure goes to 212837955, which drops the exception and uses null. A
                    // success passes the wrapped value on.
                    state = Result.isFailure_impl(outcome) ? 212837955 : 1862421682;
                    continue;
                case 212837955:
                    value = null;
                    state = 1048842907;
                    continue;
                case 1048842907:
                    // The cast expects check to have returned a Boolean or null. TRUE maps to
                    // POSITIVE.
                    queryResult = (Boolean) value;
                    state = FileSink.areEqual(queryResult, Boolean.TRUE) ? -1406002295 : -410071701;
                    continue;
                case 1360014873:
                    // Below SDK 28 the feature query is skipped, and only the storage check
                    // decides.
                    if (Build.VERSION.SDK_INT >= 28) {
                        state = -369254202;
                        continue;
                    }
                    state = -152378524;
                    continue;
                case 1485453078:
                    // The only return. Every path that reaches it has set level first.
                    return level;
                case 1726630750:
                    level = DeviceSecurityLevel.FEATURE_PRESENT;
                    state = 1485453078;
                    continue;
                case 1862421682:
                    value = outcome;
                    state = 1048842907;
                    continue;
                // Any unlisted state goes to the feature check.
                default:
                    state = -369254202;
                    continue;
            }
            // Reached after UNKNOWN, NEGATIVE or POSITIVE is chosen, so the next pass returns it.
            state = 1485453078;
        }
    }
}
