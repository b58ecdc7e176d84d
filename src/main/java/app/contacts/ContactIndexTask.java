/*
 * Runnable with three jobs chosen by kind; its untyped fields change meaning with each kind. Kind
 * 0 runs one repository query for a data type, stores the result in a shared ConcurrentHashMap and
 * counts down a latch. Kind 1 waits on that latch, then replies on the channel with a ScanTask
 * built from the filled map, the name and the ids. Any other kind calls ContactMerger.merge with
 * the fields cast to its parameter types. Kind 1 must run on a thread other than the kind 0 tasks
 * it waits for, or await blocks forever.
 */
package app.contacts;

import entity.ContactEntity;
import field.ContactField;
import merger.ContactMerger;
import app.scan.ScanTask;

import io.flutter.plugin.common.MethodChannel;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

public final class ContactIndexTask implements Runnable {
    public final int kind;
    public final Object source;
    public final Object key;
    public final Object ids;
    public final Object name;
    public final Object map;
    public final Object latch;

    public ContactIndexTask(Object source, Object key, Object ids, Object name, Object map, Object latch, int kind) {
        this.kind = kind;
        this.source = source;
        this.key = key;
        this.ids = ids;
        this.name = name;
        this.map = map;
        this.latch = latch;
    }

    public ContactIndexTask(CountDownLatch latch, ContactsRepository source, MethodChannel.Result result, ConcurrentHashMap map, String name, Set ids) {
        this.kind = 1;
        this.latch = latch;
        this.source = source;
        this.key = result;
        this.map = map;
        this.name = name;
        this.ids = ids;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ContactsRepository contactsRepository = (ContactsRepository) this.source;
                final ContactDataType contactDataType = (ContactDataType) this.key;
                // countDown sits in finally, so a query that throws still releases the waiter.
                // ConcurrentHashMap rejects null values, so a null query result also throws here,
                // and that data type is then absent from the map.
                try {
                    ((ConcurrentHashMap) this.map).put(contactDataType, contactsRepository.query(contactDataType, (Set) this.ids, (String) this.name));
                } finally {
                    ((CountDownLatch) this.latch).countDown();
                }
                break;
            }
            case 1: {
                // await returns only when the count reaches zero; an interrupt while waiting
                // propagates and no reply is sent.
                try {
                    ((CountDownLatch) this.latch).await();
                } catch (InterruptedException e) {
                    // run() cannot declare the interrupt, so it is passed on unchecked
                    throw rethrow(e);
                }
                ContactsRepository contactsRepository2 = (ContactsRepository) this.source;
                contactsRepository2.reply(
                        (MethodChannel.Result) this.key,
                        new ScanTask((ConcurrentHashMap) this.map, (String) this.name, (Set) this.ids, 1)
                );
                break;
            }
            default: {
                ((ContactMerger) this.source).merge(
                        (ContactEntity) this.key,
                        (ContactEntity) this.ids,
                        (ContactField) this.name,
                        (ContactField) this.map,
                        (Map.Entry) this.latch
                );
                break;
            }
        }
    }

    /**
     * The unchecked cast to T lets a checked exception leave run() without being declared. The
     * RuntimeException return type only lets the call be written as throw rethrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
