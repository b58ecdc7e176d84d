/*
 * Named set of byte arrays updated without locks, where values holds a lone byte[] or, once it
 * grows, a byte[][]. Each add builds a new array and publishes it by compare-and-set, skipping
 * arrays whose contents are already present.
 */
package app.measurement;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class CopyOnWriteByteArraySet implements Comparable {
   public static final AtomicReferenceFieldUpdater BYTES_UPDATER = AtomicReferenceFieldUpdater.newUpdater(CopyOnWriteByteArraySet.class, Object.class, "");
   public final String name;
   public volatile Object values;

   public CopyOnWriteByteArraySet(String name, byte[] values) {
      this.name = name;
      this.values = values;
   }

   @Override
   public final int compareTo(Object other) {
      // The argument must be a String name; passing another set fails the cast.
      return this.name.compareTo((String)other);
   }

   public final void addBytes(byte[] bytes) {
      // Entries already compared are not compared again after a lost race
      int checked = 0;
      retry:
      while(true) {
         Object current = this.values;
         byte[][] updated;
         // Here values is already a byte[][], and only entries from checked onward are compared.
         if(!(current instanceof byte[])) {
            byte[][] existing = (byte[][])current;

            for(; checked < existing.length; ++checked) {
               if(Arrays.equals(bytes, existing[checked])) {
                  return;
               }
            }

            int length = existing.length;
            updated = Arrays.copyOf(existing, length + 1);
            updated[length] = bytes;
         } else if(Arrays.equals(bytes, (byte[])current)) {
            return;
         } else {
            updated = new byte[2][];
            updated[0] = (byte[])current;
            checked = 1;
            updated[1] = bytes;
         }

         AtomicReferenceFieldUpdater updater = BYTES_UPDATER;

         // A failed swap retries the same array while values is unchanged; otherwise the outer
         // loop rescans. For example, adding c to [a,b] while another thread adds d gives [a,b,d];
         // the retry compares only d, then stores [a,b,d,c].
         while(true) {
            if(updater.compareAndSet(this, current, updated)) {
               return;
            }

            if(updater.get(this) != current) {
               continue retry;
            }
         }
      }
   }
}
