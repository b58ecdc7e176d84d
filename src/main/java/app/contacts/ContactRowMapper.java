/*
 * Callback applied to one cursor row at a time; it turns a contacts data row into a ContactRecord
 * and stores it in a shared LinkedHashMap under the row's contact id. Kind 0 reads the
 * StructuredName columns and any other kind reads the Organization columns. The id is read first,
 * and each text column falls back to an empty string when it is null, so the built objects never
 * hold null fields.
 */
package app.contacts;

import util.ContactsCursorUtils;

import android.database.Cursor;

import Cb.l_2;
import Db.k_2;

import java.util.LinkedHashMap;

import kotlin.Unit;

/**
 * Maps a data row to a contact record keyed by contact id: kind 0 reads a structured name,
 * any other kind an organization.
 */
public final class ContactRowMapper implements l_2 {
    public final int kind;
    public final LinkedHashMap rows;

    public ContactRowMapper(LinkedHashMap rows, int kind) {
        this.kind = kind;
        this.rows = rows;
    }

    @Override
    public final Object a(Object obj) {
        switch (this.kind) {
            case 0: {
                Cursor cursor = (Cursor) obj;
                k_2.e(cursor, "cursor");
                Long id = ContactsCursorUtils.readId(cursor);
                k_2.b(id);
                // The record's id is the decimal text of the numeric id, e.g. 42 becomes "42",
                // while the map key stays the Long.
                String contactId = String.valueOf(id.longValue());
                // Columns follow ContactsContract.CommonDataKinds.StructuredName: data1 display
                // name, data2 given, data3 family, data4 prefix, data5 middle, data6 suffix.
                String displayName = ContactsCursorUtils.readString(cursor, "data1");
                if (displayName == null) displayName = "";
                String namePrefix = ContactsCursorUtils.readString(cursor, "data4");
                if (namePrefix == null) namePrefix = "";
                String givenName = ContactsCursorUtils.readString(cursor, "data2");
                if (givenName == null) givenName = "";
                String middleName = ContactsCursorUtils.readString(cursor, "data5");
                if (middleName == null) middleName = "";
                String familyName = ContactsCursorUtils.readString(cursor, "data3");
                if (familyName == null) familyName = "";
                String nameSuffix = ContactsCursorUtils.readString(cursor, "data6");
                if (nameSuffix == null) nameSuffix = "";
                StructuredName structuredName = new StructuredName(displayName, namePrefix, givenName, middleName, familyName, nameSuffix);
                ContactRecord contactRecord = new ContactRecord(contactId, null, null, structuredName, null, 22);
                // A second row for the same contact id replaces the earlier record but keeps its
                // original position in the map's insertion order.
                rows.put(id, contactRecord);
                return Unit.INSTANCE;
            }
            default: {
                Cursor cursor2 = (Cursor) obj;
                k_2.e(cursor2, "cursor");
                Long id2 = ContactsCursorUtils.readId(cursor2);
                k_2.b(id2);
                String contactId2 = String.valueOf(id2.longValue());
                // Columns follow ContactsContract.CommonDataKinds.Organization: data1 company,
                // data5 department, data6 job description.
                String company = ContactsCursorUtils.readString(cursor2, "data1");
                if (company == null) {
                    company = "";
                }
                String department = ContactsCursorUtils.readString(cursor2, "data5");
                if (department == null) {
                    department = "";
                }
                String jobDescription = ContactsCursorUtils.readString(cursor2, "data6");
                if (jobDescription == null) {
                    jobDescription = "";
                }
                Organization organization = new Organization(company, department, jobDescription);
                ContactRecord contactRecord2 = new ContactRecord(contactId2, null, null, null, organization, 14);
                rows.put(id2, contactRecord2);
                return Unit.INSTANCE;
            }
        }
    }
}
