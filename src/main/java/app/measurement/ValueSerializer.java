package app.measurement;

import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * Extension descriptor whose mode chooses custom output. In mode 1, dispatch walks a
 * SortedMapHolder's entry range and emits each set element with its entry's key. In mode 0,
 * dispatchAll folds several values into one string under the descriptor name. Other modes, and the
 * other method in each mode, fall back to the superclass.
 */
public final class ValueSerializer extends ExtensionDescriptor {
   public final int mode;

   public ValueSerializer(String name, Class type, boolean repeated, boolean custom, int mode) {
      super(name, type, repeated, custom);
      this.mode = mode;
   }

   @Override // app.measurement.ExtensionDescriptor
   public void dispatch(Object value, ValueSink sink) {
      switch(this.mode) {
         case 1:
            SortedMapHolder holder = (SortedMapHolder)value;
            // A null holder emits nothing.
            if(holder == null) {
               return;
            }

            EntryRange range = holder.map.range;
            // getClass() here only forces a NullPointerException when the range is null.
            range.getClass();

            int next;
            // Indexes run from 0 to end minus start and are offset by start; for example, start 3
            // and end 5 reads elements[3] and elements[4].
            for(int index = 0; index < range.getEnd() - range.getStart(); index = next) {
               if(index >= range.getEnd() - range.getStart()) {
                  throw new NoSuchElementException();
               }

               EntryArray data = range.data;
               int start = range.getStart();
               next = index + 1;
               Map.Entry entry = (Map.Entry)data.elements[start + index];
               // Key k with {x, y} emits (x, k) and (y, k); an empty set still emits (null, k).
               if(!((Set)entry.getValue()).isEmpty()) {
                  Iterator values = ((Set)entry.getValue()).iterator();

                  while(values.hasNext()) {
                     sink.handle(values.next(), (String)entry.getKey());
                  }
               } else {
                  sink.handle(null, (String)entry.getKey());
               }
            }
            break;
         default:
            super.dispatch(value, sink);
      }

   }

   @Override // app.measurement.ExtensionDescriptor
   public void dispatchAll(Iterator values, ValueSink sink) {
      switch(this.mode) {
         case 0:
            // No values emits nothing, and one value passes through unchanged rather than
            // stringified.
            if(values.hasNext()) {
               Object first = values.next();
               if(values.hasNext()) {
                  // Several values are joined into one bracketed, comma-separated string
                  StringBuilder builder = new StringBuilder("[");
                  builder.append(first);

                  do {
                     // For example, 1, 2, 3 become "[1,2,3]" with no spaces.
                     builder.append(',').append(values.next());
                  } while(values.hasNext());

                  sink.handle(builder.append(']').toString(), this.name);
               } else {
                  sink.handle(first, this.name);
               }
            }
            break;
         default:
            super.dispatchAll(values, sink);
      }

   }
}
