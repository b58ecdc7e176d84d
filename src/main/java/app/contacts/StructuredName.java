/*
 * Immutable value holding the six parts of a contact's structured name. It is compared field by
 * field, hashed over all six fields in declaration order, and printed with every field labelled.
 */
package app.contacts;

import Db.k_2;
import support.Errors;

public final class StructuredName {
    public final String displayName;
    public final String namePrefix;
    public final String givenName;
    public final String middleName;
    public final String familyName;
    public final String nameSuffix;

    public StructuredName(String displayName, String namePrefix, String givenName, String middleName, String familyName, String nameSuffix) {
        this.displayName = displayName;
        this.namePrefix = namePrefix;
        this.givenName = givenName;
        this.middleName = middleName;
        this.familyName = familyName;
        this.nameSuffix = nameSuffix;
    }


    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof StructuredName)) return false;
        StructuredName structuredName = (StructuredName) obj;
        // Every field must match, so the same strings in different slots, such as given and family
        // names swapped, make the objects unequal.
        return k_2.a(this.displayName, structuredName.displayName)
                && k_2.a(this.namePrefix, structuredName.namePrefix)
                && k_2.a(this.givenName, structuredName.givenName)
                && k_2.a(this.middleName, structuredName.middleName)
                && k_2.a(this.familyName, structuredName.familyName)
                && k_2.a(this.nameSuffix, structuredName.nameSuffix);
    }

    @Override
    public final int hashCode() {
        // The hash is folded from the inside out. displayName's hash is multiplied by 31, then
        // namePrefix, givenName, middleName and familyName are each mixed in through
        // Errors.combineHash with 31, and finally nameSuffix's hash is added. Field order
        // therefore changes the result.
        int hash = Errors.combineHash(
                Errors.combineHash(
                        Errors.combineHash(
                                Errors.combineHash(this.displayName.hashCode() * 31, 31, this.namePrefix),
                                31, this.givenName),
                        31, this.middleName),
                31, this.familyName);

        // nameSuffix and displayName are dereferenced directly, so a null in either throws; the
        // other four go through Errors.combineHash.
        return this.nameSuffix.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return Errors.finishString(new StringBuilder("StructuredName(displayName=").append(this.displayName)
                .append(", namePrefix=").append(this.namePrefix)
                .append(", givenName=").append(this.givenName)
                .append(", middleName=").append(this.middleName)
                .append(", familyName=").append(this.familyName)
                .append(", nameSuffix="), this.nameSuffix, ')');
    }
}
