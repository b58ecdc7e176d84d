/*
 * Collapses the records gathered in a shared concurrent map into one record per contact id and
 * stores that list on the target repository. It returns the list's size and the elapsed time under
 * the keys count and timeMillis. The first record seen for an id stays in the result and absorbs
 * later records with the same id through mergeWith. ConcurrentHashMap iteration order is not
 * defined, so both the merge order and the output order follow that iteration.
 */
package app.contacts;

import Cb.a_2;
import Db.k_2;
import nb.f_2;
import ob.j_2;
import ob.l_2;
import ob.v_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Merges the loaded records by contact id, stores the result in the repository and reports
 * the count and the elapsed time.
 */
public final class ContactSummaryLoader implements a_2 {
    public final ConcurrentHashMap entries;
    public final long startMillis;
    public final ContactsRepository target;

    public ContactSummaryLoader(ConcurrentHashMap entries, long startMillis, ContactsRepository target) {
        this.entries = entries;
        this.startMillis = startMillis;
        this.target = target;
    }


    @Override
    public final Object b() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Collection values = this.entries.values();
        k_2.d(values, "<get-values>(...)");
        ArrayList records = l_2.k((Iterable) values);
        int size = records.size();
        for (int i = 0; i < size; i++) {
            ContactRecord contactRecord = (ContactRecord) records.get(i);
            // For example, records with ids 7, 9, 7 give two entries: 7 merged with the second 7,
            // then 9, so count is 2.
            ContactRecord existingRecord = (ContactRecord) linkedHashMap.get(contactRecord.id);
            if (existingRecord == null) {
                linkedHashMap.put(contactRecord.id, contactRecord);
            } else {
                existingRecord.mergeWith(contactRecord);
            }
        }
        f_2[] pairs = new f_2[2];
        // Elapsed time runs from the caller-supplied startMillis to this point, before the list is
        // built and stored.
        long elapsedMillis = System.currentTimeMillis() - this.startMillis;
        List contacts = j_2.O((Iterable) linkedHashMap.values());
        this.target.entries = contacts;
        int count = contacts.size();
        pairs[0] = new f_2("count", Integer.valueOf(count));
        pairs[1] = new f_2("timeMillis", Long.valueOf(elapsedMillis));
        return v_2.f(pairs);
    }

}
