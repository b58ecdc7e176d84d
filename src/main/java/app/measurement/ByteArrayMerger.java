/*
 * Merge function that keeps the existing byte array when its contents equal the expected array,
 * and otherwise returns the expected array in its place.
 */
package app.measurement;

import java.util.Arrays;
import java.util.function.BiFunction;

public final class ByteArrayMerger implements BiFunction {
   public final byte[] expected;

   public ByteArrayMerger(byte[] expected) {
      this.expected = expected;
   }

   @Override // java.util.function.BiFunction
   public final Object apply(Object key, Object existing) {
      byte[] result = (byte[])existing;
      byte[] expected = this.expected;
      if (!Arrays.equals(result, expected)) {
         result = expected;
      }

      return result;
   }
}
