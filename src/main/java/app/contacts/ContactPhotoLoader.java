/*
 * Reads one contact's photo from the Android contacts provider and returns it as a byte array, or
 * null. The constructor fixes the repository, the contact id and a kind, and b() switches on that
 * kind. Both branches build the contact URI from ContactsContract.Contacts.CONTENT_URI and the id.
 * One branch reads the display_photo file through an asset file descriptor; the other reads the
 * data15 column of the photo sub-directory through a cursor. Both need the repository's
 * contentResolver to be set before b() is called.
 */
package app.contacts;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import Cb.a_2;
import Db.k_2;
import e6.k0_2;
import e6.l0_2;

import java.io.FileInputStream;

/**
 * Loads a contact's photo bytes: kind 0 reads the full-size display photo, any other kind the
 * thumbnail stored in the photo row. Returns null when there is no photo.
 */
public final class ContactPhotoLoader implements a_2 {
    /**
     * 0 picks the full-size file; every other value, negative ones included, falls to the default
     * thumbnail branch.
     */
    public final int kind;
    public final ContactsRepository source;
    public final long contactId;

    public ContactPhotoLoader(ContactsRepository contactsRepository, long contactId, int kind) {
        this.kind = kind;
        this.source = contactsRepository;
        this.contactId = contactId;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0: {
                ContactsRepository contactsRepository = this.source;
                long contactId = this.contactId;
                Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
                k_2.d(contactUri, "withAppendedId(...)");
                Uri photoUri = Uri.withAppendedPath(contactUri, "display_photo");
                byte[] photo = null;
                // Any Exception thrown in this block is caught below and leaves photo null, so
                // such failures look like a missing photo. That includes the NullPointerException
                // that throw null raises when contentResolver is unset, and a failure to open the
                // file.
                try {
                    ContentResolver contentResolver = contactsRepository.contentResolver;
                    if (contentResolver == null) {
                        k_2.k("contentResolver");
                        throw null;
                    }
                    AssetFileDescriptor descriptor = contentResolver.openAssetFileDescriptor(photoUri, "r");
                    // openAssetFileDescriptor may return null; the method then returns null
                    // without reading anything.
                    if (descriptor != null) {
                        byte[] bytes;
                        try {
                            FileInputStream stream = descriptor.createInputStream();
                            try {
                                k_2.b(stream);
                                bytes = k0_2.b(stream);
                            } catch (Throwable readError) {
                                try {
                                    throw readError;
                                } catch (Throwable rethrown) {
                                    l0_2.a(stream, readError);
                                    throw rethrown;
                                }
                            }
                            // On a read failure the stream and the error go to l0_2.a before the
                            // error is rethrown, so this close() runs only after a successful
                            // read. The descriptor is handled the same way one level further out.
                            stream.close();
                        } catch (Throwable streamError) {
                            try {
                                throw streamError;
                            } catch (Throwable rethrown) {
                                l0_2.a(descriptor, streamError);
                                throw rethrown;
                            }
                        }
                        descriptor.close();
                        photo = bytes;
                    }
                } catch (Exception ignored) {
                }
                return photo;
            }
            default: {
                ContactsRepository contactsRepository = this.source;
                long contactId = this.contactId;
                contactsRepository.getClass();
                Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
                k_2.d(contactUri, "withAppendedId(...)");
                // Unlike kind 0, nothing in this branch is caught: an unset resolver or a failing
                // query throws out of b().
                ContentResolver contentResolver = contactsRepository.contentResolver;
                byte[] photo = null;
                if (contentResolver == null) {
                    k_2.k("contentResolver");
                    throw null;
                }
                Cursor cursorQuery = contentResolver.query(Uri.withAppendedPath(contactUri, "photo"), new String[]{"data15"}, null, null, null);
                if (cursorQuery != null) {
                    try {
                        // Only the first row's blob is read; a cursor with no rows leaves photo
                        // null.
                        if (cursorQuery.moveToNext()) {
                            photo = cursorQuery.getBlob(0);
                        }
                    } catch (Throwable readError) {
                        try {
                            throw readError;
                        } catch (Throwable rethrown) {
                            l0_2.a(cursorQuery, readError);
                            throw rethrown;
                        }
                    }
                    cursorQuery.close();
                }
                return photo;
            }
        }
    }

}
