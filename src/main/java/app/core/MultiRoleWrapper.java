/*
 * Wraps one object whose type depends on the role in use, and casts it back inside each method.
 * The roles are a ScanConfig for QR decoding, a SharedFlow for collect, a CursorMapper for
 * execute, a RecyclerView for removeChildAt and an analytics client for logErrorEvent. On the QR
 * path, decodeWithFallback builds a BitMatrixParser and calls decode. decode unmasks the matrix,
 * reads the codewords, splits them into error correction blocks, corrects each block with the
 * wrapped ScanConfig and parses the data bits into text. Static helpers build request headers and
 * parameters from a ReportInfo and turn a one-character string into a setting state. Calling a
 * method whose cast does not match the wrapped object throws ClassCastException.
 */
package app.core;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.coroutines.CoroutineSuspend;
import app.database.CursorMapper;
import app.flow.Flow;
import app.flow.FlowCollector;
import app.flow.SharedFlow;
import app.http.HttpRequest;
import app.net.ResponseCallback;
import app.qr.bits.BitSource;
import app.qr.blocks.ErrorCorrectionBlocks;
import app.qr.common.BitMatrix;
import app.qr.common.CharacterSetEci;
import app.qr.common.DecoderResult;
import app.qr.datablock.DataBlock;
import app.qr.decode.DecodedBitStreamParser;
import app.qr.decode.ErrorCorrectionLevel;
import app.qr.decode.FormatInformation;
import app.qr.decode.MaskPattern;
import app.qr.decode.MirroredFlag;
import app.qr.decode.Mode;
import app.qr.decode.Version;
import app.qr.ecblock.EcBlock;
import app.qr.ecc.GenericGF;
import app.qr.ecc.ReedSolomonException;
import app.qr.exception.ChecksumException;
import app.qr.exception.FormatException;
import app.qr.parse.BitMatrixParser;
import app.report.ReportInfo;
import app.security.ScanConfig;
import app.transform.CollectorWrapper;
import app.transform.TransformInput;
import app.transform.Transformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class MultiRoleWrapper implements EventListener, Flow, Transformer {

    /**
     * The role object. It is set once by a constructor and never replaced.
     */
    public final Object wrapped;

    public MultiRoleWrapper() {
        // Default role: a ScanConfig over GenericGF.FIELD, which decode later uses to correct each
        // block.
        this.wrapped = new ScanConfig(GenericGF.FIELD, 23);
    }

    /**
     * Only the url is kept; the callback is not stored. A null url throws before any field is set.
     */
    public MultiRoleWrapper(String url, ResponseCallback callback) {
        if (url == null) {
            throw new IllegalArgumentException("url must not be null.");
        }
        this.wrapped = url;
    }

    public MultiRoleWrapper(Object wrapped) {
        this.wrapped = wrapped;
    }

    /**
     * The client type, client version and Accept headers are always set. The other headers are
     * added only when their report field is non-null. The installation id is looked up through
     * reportInfo.installation on every call.
     */
    public static void addCrashlyticsHeaders(HttpRequest request, ReportInfo reportInfo) {
        String googleAppId = reportInfo.appId;
        if (googleAppId != null) {
            request.setHeader("X-CRASHLYTICS-GOOGLE-APP-ID", googleAppId);
        }
        request.setHeader("X-CRASHLYTICS-API-CLIENT-TYPE", "android");
        request.setHeader("X-CRASHLYTICS-API-CLIENT-VERSION", "20.1.1");
        request.setHeader("Accept", "application/json");

        String deviceModel = reportInfo.deviceModel;
        if (deviceModel != null) {
            request.setHeader("X-CRASHLYTICS-DEVICE-MODEL", deviceModel);
        }
        String osBuildVersion = reportInfo.osBuildVersion;
        if (osBuildVersion != null) {
            request.setHeader("X-CRASHLYTICS-OS-BUILD-VERSION", osBuildVersion);
        }
        String osDisplayVersion = reportInfo.osDisplayVersion;
        if (osDisplayVersion != null) {
            request.setHeader("X-CRASHLYTICS-OS-DISPLAY-VERSION", osDisplayVersion);
        }
        String installationId = reportInfo.installation.getInstallationIdentifier().id;
        if (installationId != null) {
            request.setHeader("X-CRASHLYTICS-INSTALLATION-ID", installationId);
        }
    }

    /**
     * source is stored as its decimal string, so 3 becomes "3". instance is left out when null or
     * empty, so the map holds three or four entries.
     */
    public static HashMap buildReportParams(ReportInfo reportInfo) {
        HashMap hashMap = new HashMap();
        hashMap.put("build_version", reportInfo.buildVersion);
        hashMap.put("display_version", reportInfo.displayVersion);
        hashMap.put("source", Integer.toString(reportInfo.source));
        String instance = reportInfo.instance;
        if (!TextUtils.isEmpty(instance)) {
            hashMap.put("instance", instance);
        }
        return hashMap;
    }

    /**
     * Only a string of exactly one character is decoded. Null, empty or longer input gives
     * UNINITIALIZED, so "ab" yields UNINITIALIZED while "a" goes through CharCodec.fromChar.
     */
    public static MultiRoleWrapper fromString(String value) {
        SettingState status;
        if (TextUtils.isEmpty(value) || value.length() > 1) {
            status = SettingState.UNINITIALIZED;
        } else {
            status = CharCodec.fromChar(value.charAt(0));
        }
        return new MultiRoleWrapper(status);
    }

    @Override
    public void logErrorEvent(String s, String s2, Bundle bundle) {
        AnalyticsClient o = (AnalyticsClient) wrapped;
        if (TextUtils.isEmpty(s)) {
            o.logEvent("auto", "_err", bundle);
        } else {
            o.getClass();
            throw new IllegalStateException("Unexpected call on client side");
        }
    }

    /**
     * Expects the parser's matrix to be square and still masked. It unmasks that matrix in place,
     * which is why decodeWithFallback remasks before decoding a second time.
     */
    public DecoderResult decode(BitMatrixParser bitMatrixParser, Map hints) throws FormatException, ChecksumException {
        CharacterSetEci characterSetEci;
        Version version = bitMatrixParser.readVersion();
        ErrorCorrectionLevel ecLevel = bitMatrixParser.readFormatInformation().ecLevel;
        FormatInformation formatInfo = bitMatrixParser.readFormatInformation();
        Version version2 = bitMatrixParser.readVersion();
        // The mask index from the format information selects the MaskPattern. Every module where
        // that pattern holds is flipped back.
        MaskPattern dataMask = MaskPattern.values()[formatInfo.dataMask];
        BitMatrix bitMatrix = (BitMatrix) bitMatrixParser.bitMatrix;
        int height = bitMatrix.height;
        dataMask.getClass();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < height; x++) {
                if (dataMask.isMasked(y, x)) {
                    bitMatrix.flip(x, y);
                }
            }
        }
        // Marks the function patterns so that only data modules are read below.
        int versionNumber = version2.versionNumber;
        // The symbol side grows by 4 modules per version from 17, so version 1 is 21 wide and
        // version 2 is 25.
        int dimension = (versionNumber * 4) + 17;
        int totalCodewords2 = version2.totalCodewords;
        BitMatrix bitMatrix2 = new BitMatrix(dimension, dimension);
        // Reserves the finder patterns with their separators and format areas: 9x9 at top left, 8
        // wide at top right and 8 tall at bottom left.
        bitMatrix2.setRegion(0, 0, 9, 9);
        bitMatrix2.setRegion(dimension - 8, 0, 8, 9);
        bitMatrix2.setRegion(0, dimension - 8, 9, 8);
        int[] alignmentCenters = version2.alignmentPatternCenters;
        int length = alignmentCenters.length;
        for (int i = 0; i < length; i++) {
            int top = alignmentCenters[i] - 2;
            for (int j = 0; j < length; j++) {
                // Skips the three alignment positions next to the finder patterns: first x with
                // first y, last x with first y, and first x with last y.
                if ((i != 0 || j != 0 && j != length - 1) && (i != length - 1 || j != 0)) {
                    bitMatrix2.setRegion(alignmentCenters[j] - 2, top, 5, 5);
                }
            }
        }
        // Reserves the timing patterns along row 6 and column 6, between the finder areas.
        bitMatrix2.setRegion(6, 9, 1, dimension - 17);
        bitMatrix2.setRegion(9, 6, dimension - 17, 1);
        // Versions 7 and above also reserve two 6x3 version information blocks.
        if (version2.versionNumber > 6) {
            bitMatrix2.setRegion(dimension - 11, 0, 3, 6);
            bitMatrix2.setRegion(0, dimension - 11, 6, 3);
        }
        // Reads the codewords in zig-zag column pairs from the bottom right corner.
        byte[] rawCodewords = new byte[totalCodewords2];
        // Reads right to left two columns at a time, alternating between upward and downward.
        // Column 6 is the vertical timing pattern, so on reaching it the pair shifts one column
        // left.
        int lastIndex = height - 1;
        int column = lastIndex;
        int readingUp = 1;
        int resultOffset = 0;
        int bitsRead = 0;
        int currentByte = 0;
        while (column > 0) {
            if (column == 6) {
                column--;
            }
            for (int count = 0; count < height; count++) {
                int row = readingUp != 0 ? lastIndex - count : count;
                for (int offset = 0; offset < 2; offset++) {
                    int x = column - offset;
                    // Only unreserved modules carry data. Bits are packed most significant first,
                    // and every 8 of them form one codeword.
                    if (!bitMatrix2.get(x, row)) {
                        bitsRead++;
                        currentByte <<= 1;
                        if (bitMatrix.get(x, row)) {
                            currentByte |= 1;
                        }
                        if (bitsRead == 8) {
                            rawCodewords[resultOffset] = (byte) currentByte;
                            resultOffset++;
                            bitsRead = 0;
                            currentByte = 0;
                        }
                    }
                }
            }
            column -= 2;
            readingUp ^= 1;
        }
        // The number of codewords read must equal the version's total, or the symbol is rejected
        // as malformed.
        if (resultOffset != totalCodewords2) {
            throw FormatException.getFormatInstance();
        }
        if (totalCodewords2 != version.totalCodewords) {
            throw new IllegalArgumentException();
        }
        // Blocks for the error correction level. Every block has the same number of EC codewords,
        // and the groups differ only in their data codeword count.
        ErrorCorrectionBlocks errorCorrectionBlocks = version.ecBlocks[ecLevel.ordinal()];
        EcBlock[] ecBlockArray = (EcBlock[]) errorCorrectionBlocks.blocks;
        int ecCodewords = errorCorrectionBlocks.ecCodewordsPerBlock;
        int totalBlocks = 0;
        for (EcBlock ecBlock : ecBlockArray) {
            totalBlocks += ecBlock.count;
        }
        DataBlock[] dataBlockArray = new DataBlock[totalBlocks];
        int numBlocks = 0;
        for (EcBlock ecBlock : ecBlockArray) {
            for (int k = 0; k < ecBlock.count; k++) {
                int dataCodewords = ecBlock.dataCodewords;
                dataBlockArray[numBlocks] = new DataBlock(dataCodewords, new byte[ecCodewords + dataCodewords]);
                numBlocks++;
            }
        }
        // Blocks after this index hold one data codeword more than the first block.
        int shorterTotal = dataBlockArray[0].codewords.length;
        int longerStart;
        // Scans back from the last block while the length differs from the first block's, so
        // longerStart ends just past the last short block. For example, 2 blocks of 15 and 2 of 16
        // codewords give longerStart 2.
        for (longerStart = totalBlocks - 1; longerStart >= 0 && dataBlockArray[longerStart].codewords.length != shorterTotal; longerStart--) {
        }
        longerStart++;
        int shorterData = shorterTotal - ecCodewords;
        int rawOffset = 0;
        // Codewords are interleaved. The k-th data codeword of each block comes in turn, then the
        // extra data codeword of the longer blocks, then the EC codewords.
        for (int k = 0; k < shorterData; k++) {
            for (int j = 0; j < numBlocks; j++) {
                dataBlockArray[j].codewords[k] = rawCodewords[rawOffset];
                rawOffset++;
            }
        }
        for (int j = longerStart; j < numBlocks; j++) {
            dataBlockArray[j].codewords[shorterData] = rawCodewords[rawOffset];
            rawOffset++;
        }
        int maxLength = dataBlockArray[0].codewords.length;
        // maxLength is the short block length here. Longer blocks write one slot further on,
        // stepping over their extra data codeword.
        for (int k = shorterData; k < maxLength; k++) {
            for (int j = 0; j < numBlocks; j++) {
                int index = j < longerStart ? k : k + 1;
                dataBlockArray[j].codewords[index] = rawCodewords[rawOffset];
                rawOffset++;
            }
        }
        int totalBytes = 0;
        for (int k = 0; k < totalBlocks; k++) {
            totalBytes += dataBlockArray[k].numDataCodewords;
        }
        byte[] bytes = new byte[totalBytes];
        int resultIndex = 0;
        for (int k = 0; k < totalBlocks; k++) {
            DataBlock dataBlock = dataBlockArray[k];
            byte[] blockCodewords = dataBlock.codewords;
            int numDataCodewords = dataBlock.numDataCodewords;
            int blockLength = blockCodewords.length;
            // Bytes are widened to 0..255 ints for the corrector, so a signed byte of -1 becomes
            // 255.
            int[] codewordInts = new int[blockLength];
            for (int j = 0; j < blockLength; j++) {
                codewordInts[j] = blockCodewords[j] & 255;
            }
            // Corrects in place using the EC codeword count; for example, 26 codewords minus 16
            // data gives 10. An uncorrectable block surfaces as ChecksumException.
            try {
                ((ScanConfig) wrapped).correctErrors(blockCodewords.length - numDataCodewords, codewordInts);
            } catch (ReedSolomonException e) {
                throw ChecksumException.getChecksumInstance();
            }
            // Only the corrected data codewords are copied back and appended to the result. EC
            // codewords are dropped.
            for (int j = 0; j < numDataCodewords; j++) {
                blockCodewords[j] = (byte) codewordInts[j];
            }
            for (int j = 0; j < numDataCodewords; j++) {
                bytes[resultIndex] = blockCodewords[j];
                resultIndex++;
            }
        }
        char[] alphanumericChars = DecodedBitStreamParser.ALPHANUMERIC_CHARS;
        // Parses segments until a terminator mode or until fewer than 4 bits remain. Each segment
        // starts with a 4-bit mode indicator.
        BitSource bitSource = new BitSource(bytes);
        StringBuilder sb = new StringBuilder(50);
        ArrayList byteSegments = new ArrayList(1);
        int symbolSequence = -1;
        int parityData = -1;
        boolean fc1InEffect = false;
        CharacterSetEci eciValue = null;
        try {
            Mode mode;
            do {
                if (bitSource.available() < 4) {
                    mode = Mode.TERMINATOR;
                } else {
                    switch (bitSource.readBits(4)) {
                        case 0:
                            mode = Mode.TERMINATOR;
                            break;
                        case 1:
                            mode = Mode.NUMERIC;
                            break;
                        case 2:
                            mode = Mode.ALPHANUMERIC;
                            break;
                        case 3:
                            mode = Mode.STRUCTURED_APPEND;
                            break;
                        case 4:
                            mode = Mode.BYTE;
                            break;
                        case 5:
                            mode = Mode.FNC1_FIRST_POSITION;
                            break;
                        case 7:
                            mode = Mode.ECI;
                            break;
                        case 8:
                            mode = Mode.KANJI;
                            break;
                        case 9:
                            mode = Mode.FNC1_SECOND_POSITION;
                            break;
                        case 13:
                            mode = Mode.HANZI;
                            break;
                        default:
                            // An unknown mode indicator is rethrown below as FormatException.
                            throw new IllegalArgumentException();
                    }
                }
                if (mode != Mode.TERMINATOR) {
                    // FNC1 only changes how later alphanumeric segments are decoded.
                    if (mode == Mode.FNC1_FIRST_POSITION || mode == Mode.FNC1_SECOND_POSITION) {
                        fc1InEffect = true;
                    } else if (mode == Mode.STRUCTURED_APPEND) {
                        // Structured append carries a sequence and a parity value, 8 bits each.
                        if (bitSource.available() < 16) {
                            throw FormatException.getFormatInstance();
                        }
                        symbolSequence = bitSource.readBits(8);
                        parityData = bitSource.readBits(8);
                    } else if (mode == Mode.ECI) {
                        int firstByte = bitSource.readBits(8);
                        // The ECI value takes 1, 2 or 3 bytes, chosen by its leading bits: prefix
                        // 0 gives 7 bits, 10 gives 14 bits and 110 gives 21 bits. Any other
                        // prefix, or a value with no known charset, is a format error.
                        if ((firstByte & 128) == 0) {
                            characterSetEci = CharacterSetEci.fromValue(firstByte & 127);
                        } else if ((firstByte & 192) == 128) {
                            characterSetEci = CharacterSetEci.fromValue((bitSource.readBits(8) | ((firstByte & 63) << 8)));
                        } else if ((firstByte & 224) == 192) {
                            characterSetEci = CharacterSetEci.fromValue((bitSource.readBits(16) | ((firstByte & 31) << 16)));
                        } else {
                            throw FormatException.getFormatInstance();
                        }
                        // The charset stays in effect for all following byte segments.
                        eciValue = characterSetEci;
                        if (eciValue == null) {
                            throw FormatException.getFormatInstance();
                        }
                    } else if (mode == Mode.HANZI) {
                        int subset = bitSource.readBits(4);
                        int countHanzi = bitSource.readBits(mode.getCharacterCountBits(version));
                        // Only subset 1 is passed to the Hanzi decoder.
                        if (subset == 1) {
                            DecodedBitStreamParser.decodeHanziSegment(bitSource, sb, countHanzi);
                        }
                    } else {
                        // The width of the character count depends on both the mode and the
                        // version.
                        int count = bitSource.readBits(mode.getCharacterCountBits(version));
                        if (mode == Mode.NUMERIC) {
                            DecodedBitStreamParser.decodeNumericSegment(bitSource, sb, count);
                        } else if (mode == Mode.ALPHANUMERIC) {
                            DecodedBitStreamParser.decodeAlphanumericSegment(bitSource, sb, count, fc1InEffect);
                        } else if (mode == Mode.BYTE) {
                            DecodedBitStreamParser.decodeByteSegment(bitSource, sb, count, eciValue, byteSegments, hints);
                        } else if (mode == Mode.KANJI) {
                            DecodedBitStreamParser.decodeKanjiSegment(bitSource, sb, count);
                        } else {
                            throw FormatException.getFormatInstance();
                        }
                    }
                }
            } while (mode != Mode.TERMINATOR);
        } catch (IllegalArgumentException e2) {
            throw FormatException.getFormatInstance();
        }
        // byteSegments is passed as null when no byte segment was collected. symbolSequence and
        // parityData stay -1 when there is no structured append.
        return new DecoderResult(bytes, sb.toString(), byteSegments.isEmpty() ? null : byteSegments, ecLevel.toString(), symbolSequence, parityData);
    }

    @Override
    public Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = ((SharedFlow) wrapped).collect(new CollectorWrapper(flowCollector, 0), continuation);
        if (collect == CoroutineSuspend.getCOROUTINE_SUSPENDED()) {
            return collect;
        }
        return Unit.INSTANCE;
    }

    /**
     * Tries the normal reading first and retries it mirrored on failure. If both attempts fail,
     * the exception from the first attempt is thrown, so callers see the unmirrored error.
     */
    public DecoderResult decodeWithFallback(BitMatrix bitMatrix, Map hints) throws FormatException, ChecksumException {
        BitMatrixParser bitMatrixParser = new BitMatrixParser(bitMatrix, 3);
        FormatException formatException = null;
        ChecksumException checksumException = null;
        try {
            return decode(bitMatrixParser, hints);
        } catch (FormatException e) {
            formatException = e;
        } catch (ChecksumException e2) {
            checksumException = e2;
        }
        // Retries with the code read as its mirror image.
        try {
            // The failed decode left the matrix unmasked, so it is remasked first. Clearing the
            // cached version and format makes the parser read them again in mirrored mode.
            bitMatrixParser.remask();
            bitMatrixParser.cachedVersion = null;
            bitMatrixParser.cachedFormatInfo = null;
            bitMatrixParser.mirrored = true;
            bitMatrixParser.readVersion();
            bitMatrixParser.readFormatInformation();
            BitMatrix bitMatrix2 = (BitMatrix) bitMatrixParser.bitMatrix;
            // Transposes the matrix. Each pair (x, y) and (y, x) above the diagonal is swapped by
            // flipping both, only where the two differ.
            for (int x = 0; x < bitMatrix2.width; x++) {
                for (int y = x + 1; y < bitMatrix2.height; y++) {
                    if (bitMatrix2.get(x, y) != bitMatrix2.get(y, x)) {
                        bitMatrix2.flip(y, x);
                        bitMatrix2.flip(x, y);
                    }
                }
            }
            DecoderResult result = decode(bitMatrixParser, hints);
            // Marks the result so callers can tell it came from the mirrored reading.
            result.mirrored = new MirroredFlag();
            return result;
        } catch (FormatException | ChecksumException e) {
            if (formatException != null) {
                throw formatException;
            }
            if (checksumException != null) {
                throw checksumException;
            }
            throw e;
        }
    }

    @Override
    public Object execute(TransformInput transformInput) {
        // Delegates to the wrapped CursorMapper.
        return ((CursorMapper) wrapped).map(transformInput);
    }

    /**
     * i is a position among the current children. If a child exists there, it goes through
     * recyclerView.o and has its animation cleared. removeViewAt runs even when getChildAt
     * returned null.
     */
    public void removeChildAt(int i) {
        RecyclerView recyclerView = (RecyclerView) wrapped;
        View childAt = recyclerView.getChildAt(i);
        if (childAt != null) {
            recyclerView.o(childAt);
            childAt.clearAnimation();
        }
        recyclerView.removeViewAt(i);
    }
}
