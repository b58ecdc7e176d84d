/*
 * Runnable that hands a photo request for one contact to the repository's reply method, together
 * with the channel result. It builds the matching ContactPhotoLoader inside run.
 */
package app.contacts;

import io.flutter.plugin.common.MethodChannel;

/**
 * Loads a contact's photo and replies on the channel: kind 0 loads the thumbnail, any other
 * kind the full-size photo.
 */
public final class ContactLoadTask implements Runnable {
    public final int kind;
    public final ContactsRepository source;
    public final MethodChannel.Result result;
    public final long contactId;

    public ContactLoadTask(ContactsRepository contactsRepository, MethodChannel.Result result, long contactId, int kind) {
        this.kind = kind;
        this.source = contactsRepository;
        this.result = result;
        this.contactId = contactId;
    }


    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ContactsRepository contactsRepository = this.source;
                MethodChannel.Result result = this.result;
                // The kinds are inverted on the way through. This class's kind 0 becomes loader
                // kind 1, which reads the data15 thumbnail; any other kind becomes loader kind 0,
                // which reads the display_photo file.
                contactsRepository.reply(result, new ContactPhotoLoader(contactsRepository, this.contactId, 1));
                break;
            }
            default: {
                ContactsRepository contactsRepository2 = this.source;
                contactsRepository2.reply(this.result, new ContactPhotoLoader(contactsRepository2, this.contactId, 0));
                break;
            }
        }
    }


}
