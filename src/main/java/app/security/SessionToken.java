/*
 * Holds an account, a creation time and a label as one immutable value, with equality, hashing and
 * a text form built from all three. The constructor and toString fill byte arrays from literals
 * and from arithmetic on the class name's length and ClassHasher.hashOf. They hand each array and
 * a key array to decode, which rewrites the data array in place before it is read as UTF-8. equals
 * and hashCode read the same three fields: hashCode calls owner.hashCode() directly, while equals
 * compares owner and label through FileSink.areEqual.
 */
package app.security;

import bits.ArrayLengths;
import bits.BitMixL;
import bits.BitMixP;
import bits.BitMixer;
import bits.ByteMixer;
import bits.LongMixer;

import app.plugin2.ClassHasher;
import model.Account;
import util.FileSink;
import text.StringJoiner;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The class and its equals, hashCode and toString are final, so no subclass can change how tokens
 * compare, hash or print.
 */
public final class SessionToken {

	/**
	 * Must be non-null for hashCode, which calls owner.hashCode() without a check; equals compares
	 * it through FileSink.areEqual.
	 */
	public final Account owner;

	/**
	 * Compared with != in equals and folded in with Long.hashCode in hashCode.
	 */
	public final long createdAt;

	/**
	 * May be null: hashCode then uses 0 as the label's contribution.
	 */
	public final String label;

	/**
	 * The decoded string is interned and not kept. The fields are assigned only after decode
	 * returns, so an exception from decode or from an out-of-range computed index leaves no
	 * object.
	 */
	public SessionToken(Account owner, long createdAt, String label) {
		// encoded and key are both 17 bytes long, because decode reads key at the same indices it
		// rewrites in data. Most slots are literals; a few come from the length of
		// SessionToken.class.getName() or from ClassHasher.hashOf, so renaming or moving the class
		// changes them.
		byte[] encoded = new byte[17];
		encoded[0] = -52;
		encoded[1] = -50;
		encoded[2] = -62;
		encoded[3] = -65;
		encoded[4] = 10;
		encoded[5] = 51;
		encoded[6] = 1;
		encoded[7] = -118;
		// Depends on ClassHasher.hashOf for this class; merged with packedA to produce byte 8.
		int classMask = (ClassHasher.hashOf(-1, SessionToken.class) | 0x57f2c645) & 0x230daf16;
		int nameLength = SessionToken.class.getName().length();
		long seedA = -1864364000;
		long lengthA = (nameLength | 0xb0ad2932) - (nameLength ^ 0xb0ad2932);
		// Spreads each byte of seedA and lengthA onto the even bits of a 16-bit lane with the
		// multiply-and-mask interleave ((b * 0x0101010101010101 & 0x8040201008040201) *
		// 0x0102040810204081 >>> 49 & 0x5555). It then sums the two spread values and adds
		// 0x5555555555555555, which has every even bit set.
		long interleavedA = ((((seedA >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
				& 0x5555L) << 48 | ((((seedA >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
				* 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((seedA >>> 8 & 0xffL) * 72340172838076673L
				& 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
				| ((seedA & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
				+ ((((lengthA >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
				& 0x5555L) << 48 | ((((lengthA >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
				* 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((lengthA >>> 8 & 0xffL) * 72340172838076673L
				& 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
				+ (((lengthA & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
				+ 6148914691236517205L;
		// Takes the odd bits of each 16-bit lane (mask 0xaaaa) and squeezes them together, first
		// in pairs and then in nibbles, which undoes the spread; the four lanes are then packed
		// into one int.
		long topA = interleavedA >>> 48 & 0xaaaaL;
		long topPairsA = (topA >>> 2 | topA >>> 1) & 0x33333333L;
		long topNibblesA = (topPairsA >>> 2 | topPairsA) & 0xf0f0f0fL;
		long upperA = interleavedA >>> 32 & 0xaaaaL;
		long upperPairsA = (upperA >>> 2 | upperA >>> 1) & 0x33333333L;
		long upperNibblesA = (upperPairsA >>> 2 | upperPairsA) & 0xf0f0f0fL;
		long lowerA = interleavedA >>> 16 & 0xaaaaL;
		long lowerPairsA = (lowerA >>> 2 | lowerA >>> 1) & 0x33333333L;
		long lowerNibblesA = (lowerPairsA >>> 2 | lowerPairsA) & 0xf0f0f0fL;
		long bottomA = interleavedA & 0xaaaaL;
		long bottomPairsA = (bottomA >>> 2 | bottomA >>> 1) & 0x33333333L;
		long bottomNibblesA = (bottomPairsA >>> 2 | bottomPairsA) & 0xf0f0f0fL;
		int packedA = (int) (((bottomNibblesA >>> 4 | bottomNibblesA) & 0xff00ffL) + (((lowerNibblesA >>> 4 | lowerNibblesA) & 0xff00ffL) << 8
				| (((upperNibblesA >>> 4 | upperNibblesA) & 0xff00ffL) << 16 | ((topNibblesA >>> 4 | topNibblesA) & 0xff00ffL) << 24)));
		// (x & y) * 2 + (x ^ y) equals x + y, so this adds packedA and classMask, xors the sum
		// with a constant and keeps the low 8 bits through the byte cast.
		encoded[8] = (byte) ((packedA & classMask) * 2 + (packedA ^ classMask) ^ 0xb3edbf7f);
		encoded[9] = -94;
		encoded[10] = -24;
		encoded[11] = 101;
		encoded[12] = -31;
		encoded[13] = 24;
		encoded[14] = 88;
		encoded[15] = -126;
		int indexMask = (~SessionToken.class.getName().length() | 0x5bbe180f) & 0xe4a0750;
		// For the 25-character name app.security.SessionToken this index reduces to 16, the one
		// slot of encoded that the literal stores skip. A different name length could move it or
		// push it outside 0..16 and throw ArrayIndexOutOfBoundsException.
		encoded[553910281 - (~((SessionToken.class.getName().length() | 0xdabbf8a7) - -625215321) | 0x2104000a) + indexMask ^ 0x2f4e074a] = -61;
		byte[] key = new byte[17];
		int invertedLength = ~SessionToken.class.getName().length();
		int maskedLength = SessionToken.class.getName().length() & 0x8109e122;
		// Evaluates to 0 for the 25-character class name, which fills key[0]; the other computed
		// key indices also depend on that length.
		key[0x958be5a6 ^ (~maskedLength & 0x10000a6) + maskedLength + (0x948be500 & (~invertedLength & 0x1de20ea4) + invertedLength)] = -65;
		key[1] = -69;
		key[2] = -79;
		key[3] = -49;
		key[4] = 99;
		key[5] = 80;
		// Gives 0x22AE08C8 for a name of length 25. The first term keeps all of 0x00AE0880 because
		// ~25 | 0x082DD4D9 is all ones, and 25 & 0x02820848 is 8, which 0x22000048 already
		// contains.
		int lengthBitsB = ((~SessionToken.class.getName().length() | 0x82dd4d9) & 0xae0880)
				+ (SessionToken.class.getName().length() & 0x2820848 | 0x22000048);
		long seedB = 581830862;
		long lengthB = lengthBitsB;
		// With no added constant, each lane of the sum holds a_i + b_i, which is at most 2. The
		// even bits read back below are therefore exactly seedB XOR lengthB.
		long interleavedB = ((((seedB >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
				& 0x5555L) << 48) + (((((seedB >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
				* 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((seedB >>> 8 & 0xffL) * 72340172838076673L
				& 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
				+ (((seedB & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
				+ ((((lengthB >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
				& 0x5555L) << 48 | ((((lengthB >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
				* 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((lengthB >>> 8 & 0xffL) * 72340172838076673L
				& 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
				| ((lengthB & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
		// Gathers the even bits (mask 0x5555) of each lane back into bytes.
		long topB = interleavedB >>> 48 & 0x5555L;
		long topPairsB = (topB >>> 1 | topB) & 0x33333333L;
		long topNibblesB = (topPairsB >>> 2 | topPairsB) & 0xf0f0f0fL;
		long upperB = interleavedB >>> 32 & 0x5555L;
		long upperPairsB = (upperB >>> 1 | upperB) & 0x33333333L;
		long upperNibblesB = (upperPairsB >>> 2 | upperPairsB) & 0xf0f0f0fL;
		long lowerB = interleavedB >>> 16 & 0x5555L;
		long lowerPairsB = (lowerB >>> 1 | lowerB) & 0x33333333L;
		long lowerNibblesB = (lowerPairsB >>> 2 | lowerPairsB) & 0xf0f0f0fL;
		long bottomB = interleavedB & 0x5555L;
		long bottomPairsB = (bottomB >>> 1 | bottomB) & 0x33333333L;
		long bottomNibblesB = (bottomPairsB >>> 2 | bottomPairsB) & 0xf0f0f0fL;
		// The packed index is seedB ^ lengthB, which is 0x22AE08CE ^ 0x22AE08C8 = 6 for this
		// class, so this stores into key[6].
		key[(int) ((bottomNibblesB >>> 4 | bottomNibblesB) & 0xff00ffL | (((lowerNibblesB >>> 4 | lowerNibblesB) & 0xff00ffL) << 8)
				+ ((((upperNibblesB >>> 4 | upperNibblesB) & 0xff00ffL) << 16) + (((topNibblesB >>> 4 | topNibblesB) & 0xff00ffL) << 24)))] = 104;
		int invertedLengthC = ~SessionToken.class.getName().length();
		// offsetC and the value packed from seedC and the masked length make up the index of the
		// key store below, which must land inside 0..16.
		int offsetC = 0x571494b9 & (SessionToken.class.getName().length() & ~invertedLengthC & 0x41a290c8) + 1101172936 + invertedLengthC
				- ((invertedLengthC | SessionToken.class.getName().length()) & 0x41a290c8);
		int maskedLengthC = SessionToken.class.getName().length() & 0x16160e31;
		long seedC = -2138953216;
		long lengthC = maskedLengthC;
		// Uses the same spread, sum, +0x5555555555555555 and odd-bit gather as interleavedA, here
		// applied to seedC and lengthC.
		long interleavedC = ((((seedC >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
				& 0x5555L) << 48 | ((((seedC >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
				* 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((seedC >>> 8 & 0xffL) * 72340172838076673L
				& 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
				+ (((seedC & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
				+ ((((lengthC >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
				& 0x5555L) << 48 | ((((lengthC >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
				* 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((lengthC >>> 8 & 0xffL) * 72340172838076673L
				& 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
				| ((lengthC & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
				+ 6148914691236517205L;
		long topC = interleavedC >>> 48 & 0xaaaaL;
		long topPairsC = (topC >>> 2 | topC >>> 1) & 0x33333333L;
		long topNibblesC = (topPairsC | topPairsC >>> 2) & 0xf0f0f0fL;
		long upperC = interleavedC >>> 32 & 0xaaaaL;
		long upperPairsC = (upperC >>> 2 | upperC >>> 1) & 0x33333333L;
		long upperNibblesC = (upperPairsC >>> 2 | upperPairsC) & 0xf0f0f0fL;
		long lowerC = interleavedC >>> 16 & 0xaaaaL;
		long lowerPairsC = (lowerC >>> 2 | lowerC >>> 1) & 0x33333333L;
		long lowerNibblesC = (lowerPairsC >>> 2 | lowerPairsC) & 0xf0f0f0fL;
		long bottomC = interleavedC & 0xaaaaL;
		long bottomPairsC = (bottomC >>> 2 | bottomC >>> 1) & 0x33333333L;
		long bottomNibblesC = (bottomPairsC | bottomPairsC >>> 2) & 0xf0f0f0fL;
		key[offsetC + (int) (((topNibblesC | topNibblesC >>> 4) & 0xff00ffL) << 24 | ((upperNibblesC >>> 4 | upperNibblesC) & 0xff00ffL) << 16
				| ((lowerNibblesC >>> 4 | lowerNibblesC) & 0xff00ffL) << 8 | (bottomNibblesC >>> 4 | bottomNibblesC) & 0xff00ffL) ^ 0xd796bebe] = -27;
		key[8] = 60;
		key[9] = -47;
		// Mixes ClassHasher.hashOf with constants; together with the name length this yields
		// key[10] once the byte cast keeps the low 8 bits.
		int classMaskD = 0x21a070c1 & -855442846 - (~ClassHasher.hashOf(-1, SessionToken.class) | 0xcd02fa63);
		int nameLengthD = SessionToken.class.getName().length();
		key[10] = (byte) (classMaskD + (0x1008041e | (nameLengthD | 0x20a00096) - (nameLengthD ^ 0x20a00096)) ^ 0xce578b76);
		key[11] = 21;
		key[12] = -111;
		key[13] = 81;
		key[14] = 54;
		key[15] = -28;
		key[16] = -84;
		// Must run after every slot of both arrays is set, since decode reads key while it
		// rewrites encoded.
		decode(encoded, key);
		Charset charset = StandardCharsets.UTF_8;
		new String(encoded, charset).intern();
		// The fields are stored exactly as passed, with no copy and no null check.
		this.owner = owner;
		this.createdAt = createdAt;
		this.label = label;
	}

	// Decodes data in place with the given key.
	public static void decode(byte[] data, byte[] key) {
		// Runs as a loop over an int state. Each pass turns state into branch through arithmetic
		// and BitMixer.mix, and the case for that branch does one step and sets the next state.
		// The cases handle setup, 4-byte word steps, single tail bytes and return. The order in
		// which they run depends on BitMixer.mix.
		byte[] input = data;
		byte[] buffer = null;
		int tail = 0;
		int offset = 0;
		int remaining = 0;
		int state = -585497720;
		byte[] keyBytes = null;
		while(true) {
			// (s & m) * (s | m) + (s & ~m) * (~s & m) equals s * m, so stateBit is state *
			// 0x1000000, that is, state << 24.
			int stateBit = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
			int shifted = state >>> 8;
			int mixed = ~((~shifted | 0xf1cb17fb | stateBit) - (shifted & 0xf1cb17fb | stateBit));
			int selector = -1081514022 - (mixed & 2 | -10362931 - mixed);
			int branch = BitMixer.mix(selector | 0xe67a7917, selector, -428181225);
			int nextState = 2100390411;
			// Reset before the switch: a case that neither assigns state nor breaks, including
			// default, resumes with this value. A break instead falls through to the assignment
			// after the switch.
			state = -897645243;
			int proceed = 1;
			switch(branch) {
				// Tail byte step. All three index expressions reduce to buffer.length - tail, and
				// 2 * (k | c) - k - c equals k ^ c, so the byte at that position is xored with the
				// key byte at the same position.
				case -1819084085: {
					int length = buffer.length;
					int negTail = 0 - tail;
					int sameLength = buffer.length;
					int tailOffset = 0 - negTail;
					byte current = buffer[(sameLength & ~tailOffset) - (~sameLength & tailOffset)];
					int bufferLength = buffer.length;
					byte keyByte = keyBytes[(bufferLength | negTail) - (0x9bfb9859 & ~negTail & bufferLength) + ((negTail | 0x9bfb9859) & bufferLength)];
					buffer[(length | negTail) * 2 - (length ^ negTail)] = (byte) ((byte) ((byte) ((byte) 2 * (byte) (keyByte | current))
							- (byte) keyByte) - (byte) current);
					// For tail in 1..3 this gives tail - 1. Tail 3 gives 4 - (2 | 2) = 2, tail 2
					// gives 4 - (3 | 2) = 1, and tail 1 gives 4 - (4 | 0) = 0.
					remaining = 4 - (5 - tail | tail & 2);
					long tailLong = tail;
					long limit = 2;
					// below is 1 only when tail < 2; state then becomes 2100390411, and otherwise
					// the break sets -2079636786.
					int below = (tailLong < limit ? -1 : tailLong == limit ? 0 : 1) >>> 31 & 1;
					if(below == 0) {
						nextState = -897645243;
					}
					if(below != 0) {
						state = nextState;
						continue;
					}
					break;
				}
				// Setup binds keyBytes and buffer and resets offset. The test reduces to length -
				// length % 4 <= 0, so arrays shorter than 4 bytes get state 1251644638, the value
				// the word step sets once its words are done, and not -1469476344.
				case -1350640889: {
					int length = data.length;
					int negRemainder = 0 - data.length % 4;
					// (x | y) - (c & ~y & x) + ((y | c) & x) equals x + y for any constant c. The
					// same form yields buffer.length - tail and buffer.length - remaining in the
					// other cases.
					if((length | negRemainder) - (0x3831aa16 & ~negRemainder & length) + ((negRemainder | 0x3831aa16) & length) <= 0) {
						proceed = 0;
					}
					state = proceed != 0 ? -897645243 : 1251644638;
					if(proceed != 0) {
						state = -1469476344;
					}
					keyBytes = key;
					buffer = input;
					offset = 0;
					continue;
				}
				// Both reads use index buffer.length - tail, so keyValue and other are the same
				// byte k. The stored value reduces to 2 * k modulo 256, which changes the key
				// array the caller passed in.
				case -477594107: {
					int length = buffer.length;
					int negTail = 0 - tail;
					int index = (length | negTail) - (0xe14783f0 & ~negTail & length) + ((negTail | 0xe14783f0) & length);
					byte keyValue = keyBytes[index];
					int bufferLength = buffer.length;
					byte other = keyBytes[(negTail | bufferLength) * 2 - (bufferLength ^ negTail)];
					int negated = (byte) 0 - (byte) keyValue;
					int combined = negated | other;
					keyBytes[index] = (byte) ((byte) ((byte) combined - (byte) ((byte) 2 * (byte) negated))
							+ (byte) (other ^ negated ^ combined));
					state = -1057239115;
					continue;
				}
				case 769572960: {
					return;
				}
				// Word step at an offset that is a multiple of 4: (~offset | ~3) is then -1, so
				// index1 to index3 are offset + 1 to offset + 3. The high key byte is shifted left
				// by 24 through the s * m form, and its word is merged with bytes 2 and 1 and then
				// joined to byte 0 through BitMixP.mix; the data word is built the same way.
				case 783648904: {
					int index3 = offset + 4 + (-1 - offset | 0xfffffffc);
					byte keyHigh = (byte) keyBytes[index3];
					int keyHighWord = (keyHigh & 0x1000000) * (keyHigh | 0x1000000) + (keyHigh & 0xfeffffff) * (~keyHigh & 0x1000000);
					int offsetBit = offset & 2;
					int index2 = offset + 2 - offsetBit;
					int keyByte2 = keyBytes[index2] & 0xff;
					// keyByte2 is at most 0xff, so ~keyByte2 & 0x10000 is always 0x10000 and this
					// equals keyByte2 << 16; keyWord1 and the data words follow the same pattern
					// with << 8.
					int keyWord2 = keyByte2 * (~keyByte2 & 0x10000);
					int keyUpper = ~((keyHighWord | (~keyWord2 | 0x1bdaa809)) - (keyWord2 & 0x1bdaa809 | keyHighWord));
					int index1 = offset + 1 - (offset & 1);
					int keyByte1 = keyBytes[index1] & 0xff;
					int keyWord1 = keyByte1 * (~keyByte1 & 0x100);
					int keyUpperMid = ~((keyUpper | (~keyWord1 | 0x4f34c9ef)) - (keyWord1 & 0x4f34c9ef | keyUpper));
					int keyByte0 = keyBytes[offset] & 0xff;
					int keyWord = BitMixP.mix(keyUpperMid, keyByte0, 1, -1 - keyUpperMid | -1 - keyByte0);
					byte dataHigh = (byte) buffer[index3];
					int dataHighWord = (dataHigh & 0x1000000) * (dataHigh | 0x1000000) + (dataHigh & 0xfeffffff) * (~dataHigh & 0x1000000);
					int dataByte2 = buffer[index2] & 0xff;
					int dataWord2 = dataByte2 * (~dataByte2 & 0x10000);
					int dataUpper = BitMixL.mix(~dataHighWord & 0x622bed86 & dataWord2, dataWord2, dataHighWord, (dataHighWord | 0x622bed86) & dataWord2);
					int dataByte1 = buffer[index1] & 0xff;
					int dataWord1 = dataByte1 * (~dataByte1 & 0x100);
					int dataUpperMid = ~((dataUpper | (~dataWord1 | 0x853f6546)) - (dataWord1 & 0x853f6546 | dataUpper));
					int dataByte0 = buffer[offset] & 0xff;
					int dataWord = BitMixP.mix(dataUpperMid, dataByte0, 1, -1 - dataUpperMid | -1 - dataByte0);
					double keyAsDouble = keyWord;
					// Every comparison with NaN is false, so the ternary yields 1, 1 >>> 31 is 0,
					// and the key word is shifted by zero.
					int shiftedKey = keyWord << ((keyAsDouble < Double.NaN ? -1 : keyAsDouble == Double.NaN ? 0 : 1) >>> 31);
					// a + b - 2 * (a & b) equals a ^ b, so the result is the data word xored with
					// the key word, written back little-endian.
					int result = shiftedKey + dataWord - (shiftedKey & dataWord) * 2;
					buffer[offset] = (byte) result;
					buffer[index1] = (byte) (result >>> 8);
					buffer[index2] = (byte) (result >>> 16);
					buffer[index3] = (byte) (result >>> 24);
					// With offset a multiple of 4, offsetBit is 0 and this equals offset + 4; for
					// example, 0 becomes -11 - (-15) = 4.
					offset = -11 - (-15 - offset | offsetBit);
					int length = buffer.length;
					int tailLength = ArrayLengths.tailLength(buffer.length);
					long offsetLong = offset;
					// (x & ~y) * 2 - (x ^ y) equals x - y, so the words continue while offset <
					// buffer.length - ArrayLengths.tailLength(buffer.length).
					long limit = (length & ~tailLength) * 2 - (length ^ tailLength);
					int below = (offsetLong < limit ? -1 : offsetLong == limit ? 0 : 1) >>> 31 & 1;
					if(below == 0) {
						state = 1251644638;
					}
					if(below != 0) {
						state = -1469476344;
						continue;
					}
				}
				// Reached by fall-through from the word step and by any branch value without a
				// case; both continue with whatever state is already set.
				default:
					continue;
				// Reads the key byte at buffer.length - remaining. Since the NaN comparison yields
				// 1 for any byte, state becomes -1057239115, and tail takes the value of
				// remaining.
				case 1758587480: {
					int length = buffer.length;
					int negRemaining = 0 - remaining;
					double lastByte = (byte) keyBytes[(length | negRemaining) - (0x310b7971 & ~negRemaining & length)
							+ ((negRemaining | 0x310b7971) & length)];
					if((lastByte < Double.NaN ? -1 : lastByte == Double.NaN ? 0 : 1) <= -1) {
						state = -897645243;
					} else {
						state = -1057239115;
					}
					tail = remaining;
					continue;
				}
				// Sets remaining to length % 4. When that is 0, state becomes 2100390411;
				// otherwise the break sets -2079636786.
				case 2013813686: {
					remaining = buffer.length % 4;
					long remainingLong = remaining;
					long one = 1;
					int below = (remainingLong < one ? -1 : remainingLong == one ? 0 : 1) >>> 31 & 1;
					if(below == 0) {
						nextState = -897645243;
					}
					if(below != 0) {
						state = nextState;
						continue;
					}
					break;
				}
			}
			// Reached only by a break from the tail-byte case or the remainder case.
			state = -2079636786;
		}
	}

	/**
	 * Checks identity first, and instanceof also rejects null. owner and label go through
	 * FileSink.areEqual, while createdAt is compared directly.
	 */
	@Override
	public final boolean equals(Object o) {
		if(this == o) {
			return true;
		}
		if(!(o instanceof SessionToken)) {
			return false;
		}
		SessionToken other = (SessionToken) o;
		if(!FileSink.areEqual(this.owner, other.owner)) {
			return false;
		}
		if(this.createdAt != other.createdAt) {
			return false;
		}
		if(!FileSink.areEqual(this.label, other.label)) {
			return false;
		}
		return true;
	}

	/**
	 * Written as a small state machine, the result is 31 * (31 * owner.hashCode() +
	 * Long.hashCode(createdAt)) + labelHash, where labelHash is 0 for a null label. For example,
	 * owner hash 1, createdAt 0 and a null label give (0 + 31) * 31 + 0 = 961; int overflow wraps.
	 */
	@Override
	public final int hashCode() {
		int partial = 0;
		int labelHash = 0;
		int state = -2067369734;
		while(true) {
			String label = this.label;
			if(state != -2067369734) {
				if(state != -1507664161) {
					if(state != -1396344593) {
						if(state == 429431371) {
							return partial + labelHash;
						}
					} else {
						labelHash = 0;
					}
				} else {
					labelHash = label.hashCode();
				}
				state = 429431371;
				continue;
			}
			int ownerHash = this.owner.hashCode();
			// (~h & 31) * (h & ~31) + (h & 31) * (h | 31) is the s * m form, so it equals h * 31.
			partial = (Long.hashCode(this.createdAt) + ((~ownerHash & 0x1f) * (ownerHash & ~0x1f) + (ownerHash & 0x1f) * (ownerHash | 0x1f)))
					* 31;
			// A null label takes the state that sets labelHash to 0; otherwise label.hashCode() is
			// used.
			if(label == null) {
				state = -1396344593;
				continue;
			}
			state = -1507664161;
		}
	}

	/**
	 * Decodes four byte arrays into a prefix, a middle part, a label prefix and a suffix. It
	 * appends the prefix, owner, middle and createdAt to a StringBuilder and passes that, along
	 * with the label prefix, label and suffix, to StringJoiner.join; append(Object) writes "null"
	 * for a null owner.
	 */
	@Override
	public final String toString() {
		byte[] prefix = new byte[34];
		int nameLength = SessionToken.class.getName().length();
		long seed = -1;
		long lengthBits = nameLength;
		// seed is -1, so every extracted byte is 0xff and each spread quarter is 0x5555. lowHalf,
		// thirdQuarter and topQuarter together are the spread of 0xFFFFFFFF, which interleavedB
		// reuses.
		long lowHalf = ((((seed >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
				<< 16)
				+ (((seed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L);
		long thirdQuarter = (((seed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
				<< 32;
		long topQuarter = (((seed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
				<< 48;
		long interleaved = topQuarter + (thirdQuarter | lowHalf) + (((((lengthBits >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
				* 72624976668147841L >>> 49 & 0x5555L) << 48) + (((((lengthBits >>> 16 & 0xffL) * 72340172838076673L
				& 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((lengthBits >>> 8 & 0xffL)
				* 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
				| ((lengthBits & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
		// Adding the spread of 0xFFFFFFFF to the spread name length gives even bits equal to
		// ~nameLength. The packed value inside mask is therefore ~25, 0xFFFFFFE6, for this class.
		long top = interleaved >>> 48 & 0x5555L;
		long topPairs = (top >>> 1 | top) & 0x33333333L;
		long topNibbles = (topPairs >>> 2 | topPairs) & 0xf0f0f0fL;
		long upper = interleaved >>> 32 & 0x5555L;
		long upperPairs = (upper >>> 1 | upper) & 0x33333333L;
		long upperNibbles = (upperPairs >>> 2 | upperPairs) & 0xf0f0f0fL;
		long lower = interleaved >>> 16 & 0x5555L;
		long lowerPairs = (lower >>> 1 | lower) & 0x33333333L;
		long lowerNibbles = (lowerPairs >>> 2 | lowerPairs) & 0xf0f0f0fL;
		long bottom = interleaved & 0x5555L;
		long bottomPairs = (bottom >>> 1 | bottom) & 0x33333333L;
		long bottomNibbles = (bottomPairs >>> 2 | bottomPairs) & 0xf0f0f0fL;
		// ORs the packed value with 0xfd7fffff, then adds 43016478 and a masked name-length term;
		// ByteMixer.mix derives prefix[0] from the result.
		int mask = ((int) ((bottomNibbles >>> 4 | bottomNibbles) & 0xff00ffL | (((lowerNibbles >>> 4 | lowerNibbles) & 0xff00ffL) << 8)
				+ (((upperNibbles >>> 4 | upperNibbles) & 0xff00ffL) << 16 | ((topNibbles >>> 4 | topNibbles) & 0xff00ffL) << 24)) | 0xfd7fffff)
				- -43016478 + (SessionToken.class.getName().length() & 0x42a01040 | 0x41601062);
		prefix[0] = (byte) ByteMixer.mix(~mask | 0xbc0f8e86, -1139831162 - mask);
		prefix[1] = 66;
		prefix[2] = 33;
		prefix[3] = 87;
		prefix[4] = (byte) (((~SessionToken.class.getName().length() | 0x6bf80bf7) & 0x12892614)
				+ (SessionToken.class.getName().length() & 0x10052c20 | 0x64920) ^ 0xed7090de);
		prefix[5] = 16;
		prefix[6] = 27;
		prefix[7] = -2;
		long lengthBitsB = SessionToken.class.getName().length();
		// Same sum as interleaved, so packedB is also ~nameLength, sign-extended into a long
		// before it is spread again for LongMixer.mix.
		long interleavedB = (topQuarter | thirdQuarter + lowHalf) + (((((lengthBitsB >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
				* 72624976668147841L >>> 49 & 0x5555L) << 48) + ((((lengthBitsB >>> 16 & 0xffL) * 72340172838076673L
				& 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((lengthBitsB >>> 8 & 0xffL)
				* 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
				| ((lengthBitsB & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
		long topB = interleavedB >>> 48 & 0x5555L;
		long topPairsB = (topB >>> 1 | topB) & 0x33333333L;
		long topNibblesB = (topPairsB >>> 2 | topPairsB) & 0xf0f0f0fL;
		long upperB = interleavedB >>> 32 & 0x5555L;
		long upperPairsB = (upperB >>> 1 | upperB) & 0x33333333L;
		long upperNibblesB = (upperPairsB >>> 2 | upperPairsB) & 0xf0f0f0fL;
		long lowerB = interleavedB >>> 16 & 0x5555L;
		long lowerPairsB = (lowerB >>> 1 | lowerB) & 0x33333333L;
		long lowerNibblesB = (lowerPairsB >>> 2 | lowerPairsB) & 0xf0f0f0fL;
		long bottomB = interleavedB & 0x5555L;
		long bottomPairsB = (bottomB >>> 1 | bottomB) & 0x33333333L;
		long bottomNibblesB = (bottomPairsB >>> 2 | bottomPairsB) & 0xf0f0f0fL;
		long seedC = -1972925936;
		long packedB = (int) ((bottomNibblesB >>> 4 | bottomNibblesB) & 0xff00ffL | (((lowerNibblesB >>> 4 | lowerNibblesB) & 0xff00ffL) << 8
				| (((upperNibblesB >>> 4 | upperNibblesB) & 0xff00ffL) << 16) + (((topNibblesB >>> 4 | topNibblesB) & 0xff00ffL) << 24)));
		// LongMixer.mix combines the spread seedC, the spread packedB and 0x5555555555555555; the
		// odd bits of its result are gathered below for prefix[8].
		long interleavedC = LongMixer.mix((((seedC >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
				& 0x5555L) << 48,
				(((seedC >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
				<< 32 | ((((seedC >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
				& 0x5555L) << 16
				| ((seedC & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L),
				(((packedB >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
				<< 48 | ((((packedB >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
				& 0x5555L) << 32) + ((((packedB >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
				* 72624976668147841L >>> 49 & 0x5555L) << 16
				| ((packedB & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L),
				6148914691236517205L);
		long topC = interleavedC >>> 48 & 0xaaaaL;
		long topPairsC = (topC >>> 2 | topC >>> 1) & 0x33333333L;
		long topNibblesC = (topPairsC | topPairsC >>> 2) & 0xf0f0f0fL;
		long upperC = interleavedC >>> 32 & 0xaaaaL;
		long upperPairsC = (upperC >>> 2 | upperC >>> 1) & 0x33333333L;
		long upperNibblesC = (upperPairsC >>> 2 | upperPairsC) & 0xf0f0f0fL;
		long lowerC = interleavedC >>> 16 & 0xaaaaL;
		long lowerPairsC = (lowerC >>> 2 | lowerC >>> 1) & 0x33333333L;
		long lowerNibblesC = (lowerPairsC >>> 2 | lowerPairsC) & 0xf0f0f0fL;
		long bottomC = interleavedC & 0xaaaaL;
		long bottomPairsC = (bottomC >>> 2 | bottomC >>> 1) & 0x33333333L;
		long bottomNibblesC = (bottomPairsC | bottomPairsC >>> 2) & 0xf0f0f0fL;
		prefix[8] = (byte) (((int) ((bottomNibblesC | bottomNibblesC >>> 4) & 0xff00ffL | (((topNibblesC | topNibblesC >>> 4) & 0xff00ffL) << 24
				| ((upperNibblesC >>> 4 | upperNibblesC) & 0xff00ffL) << 16 | ((lowerNibblesC >>> 4 | lowerNibblesC) & 0xff00ffL) << 8)) & 0x1a440553)
				+ (SessionToken.class.getName().length() & 0x10020543 | 0x22288) ^ 0xe5b9d871);
		prefix[9] = -68;
		prefix[10] = -125;
		prefix[11] = 123;
		// Like the other computed indices here, this one depends on the class name length and must
		// stay within the 34-byte array.
		prefix[((~SessionToken.class.getName().length() | 0x3f616e02) & 0x29352aa5)
				+ (SessionToken.class.getName().length() & 0xc09401a5 | 0xc2c09500) ^ 0xebf5bfa9] = 23;
		prefix[13] = 11;
		prefix[14] = -115;
		prefix[15] = 77;
		prefix[16] = -87;
		prefix[17] = 11;
		prefix[18] = 117;
		prefix[19] = -44;
		prefix[20] = -67;
		prefix[21] = -3;
		prefix[22] = -105;
		prefix[23] = -38;
		prefix[((~SessionToken.class.getName().length() | 0x85afcc94) & 0x1079d081)
				+ (SessionToken.class.getName().length() & 0x51541001 | 0xc104000a) ^ 0xd17dd093] = -40;
		prefix[25] = -69;
		prefix[26] = 89;
		prefix[27] = 94;
		prefix[28] = -116;
		prefix[29] = -13;
		prefix[30] = -64;
		prefix[31] = 100;
		prefix[((~SessionToken.class.getName().length() | 0x9dd7e0fb) & 0x460c1e2d)
				+ (SessionToken.class.getName().length() & 0x43883f04 | 0x1812100) ^ 0x478d3f0d] = 74;
		prefix[33] = 118;
		// Feeds one element of the inline key below; every other element is a literal.
		int classMask = (ClassHasher.hashOf(-1, SessionToken.class) | 0xdbd4bc19) & 0x628e0825;
		// The key is 34 bytes, the same length as prefix, since decode reads key at the indices it
		// rewrites in prefix.
		decode(prefix, new byte[]{-76, 35, 77, 32, -117, 98, 126, -67, -53, -56, -26, 28, 120, 121, -12, 101, -38, 126, 6, -92,
				-44, -98, -2, -75, -83, -56, 24, 46, -4,
				(byte) (0x1d20f61d ^ (SessionToken.class.getName().length() & 0xa04a00a4 | 0x80510182) + ~-classMask + 1), -82, 2, 37,
				75});
		Charset charset = StandardCharsets.UTF_8;
		// Each decoded array is read as UTF-8 and interned, as in the constructor.
		String prefixText = new String(prefix, charset).intern();
		byte[] middleBytes = {};
		decode(middleBytes, new byte[]{});
		String middle = new String(middleBytes, charset).intern();
		byte[] labelBytes = new byte[21];
		labelBytes[0] = -68;
		labelBytes[0xacc1c1d8 ^ ((~SessionToken.class.getName().length() | 0x9f43551f) & 0xacc18010)
				+ ((SessionToken.class.getName().length() | 0xdf7f7f77) - -545292425 | 0x41c9)] = -120;
		labelBytes[2] = -115;
		labelBytes[3] = -31;
		labelBytes[4] = -40;
		labelBytes[5] = -47;
		labelBytes[6] = 53;
		labelBytes[7] = 75;
		labelBytes[8] = 68;
		labelBytes[9] = 117;
		labelBytes[10] = -42;
		labelBytes[11] = -85;
		labelBytes[12] = 68;
		labelBytes[13] = 44;
		labelBytes[14] = 66;
		labelBytes[15] = 15;
		labelBytes[16] = 53;
		labelBytes[17] = 92;
		labelBytes[18] = 10;
		labelBytes[19] = -84;
		labelBytes[20] = 10;
		decode(labelBytes, new byte[]{});
		String labelPrefix = new String(labelBytes, charset).intern();
		byte[] suffixBytes = {95};
		decode(suffixBytes, new byte[]{});
		String suffix = new String(suffixBytes, charset).intern();
		// The builder's order fixes the text: prefix, owner, middle, createdAt. The label pieces
		// are passed to StringJoiner.join as separate arguments.
		return StringJoiner.join(new StringBuilder().append(prefixText).append(this.owner).append(middle).append(this.createdAt), labelPrefix, this.label, suffix);
	}

}
