/*
 * Base input filter whose one-argument read goes straight to the wrapped stream's read(byte[]),
 * bypassing this class's three-argument read.
 */
package app.measurement;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class FilteringInputStream extends FilterInputStream {
   public FilteringInputStream(InputStream stream) {
      super(stream);
   }

   @Override
   public int read(byte[] buffer) throws IOException {
      return this.in.read(buffer);
   }
}
