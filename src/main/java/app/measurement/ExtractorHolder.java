/*
 * Holds one Extractor reference in a final field set at construction.
 */
package app.measurement;

import support.Extractor;

public final class ExtractorHolder {
   public final Extractor source;

   public ExtractorHolder(Extractor source) {
      this.source = source;
   }
}
