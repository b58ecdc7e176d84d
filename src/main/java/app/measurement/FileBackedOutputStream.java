/*
 * Output stream filter over a FileOutputStream that also reports, through FileSource, the File
 * handed in alongside it; the stream is kept in a public field too.
 */
package app.measurement;

import java.io.File;
import java.io.FileOutputStream;

public final class FileBackedOutputStream extends FilterOutput implements FileSource {
   public final File file;
   public final FileOutputStream stream;

   public FileBackedOutputStream(FileOutputStream stream, File file) {
      super(stream);
      this.stream = stream;
      this.file = file;
   }

   @Override // app.measurement.FileSource
   public final File getFile() {
      return this.file;
   }
}
