/*
 * Contract for a file backend addressed by Uri: existence checks, sessions, file and stream
 * access, delete, rename, and the backend's name.
 */
package app.measurement;

import android.net.Uri;

import storage.StoreException;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public interface FileStore {
    boolean exists(Uri uri) throws StoreException, StoreAccessException;
    StoreSession openSession(Uri uri);
    File getFile(Uri uri) throws StoreException, StoreAccessException;
    OutputStream openOutputStream(Uri uri) throws IOException;
    void delete(Uri uri) throws IOException;
    void rename(Uri from, Uri to) throws IOException;
    String getName();
}
