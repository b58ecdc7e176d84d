/*
 * Bundles options, a tag map, a listener set and a replaceable template into one value with
 * field-wise equality, matching hashing and a readable string.
 */
package app.camera;

import E.a_2;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class InfoBundle {
    public final a_2 options;
    public final Map tags;
    public final Set listeners;
    public H.m0_2 template;

    /**
     * Stores the given map and set by reference, so later changes to them show through this
     * object; listeners and template are passed through unchecked.
     */
    public InfoBundle(a_2 options, Map tags, Set listeners, H.m0_2 template) {
        Db.k_2.e(options, "options");
        Db.k_2.e(tags, "tags");
        this.options = options;
        this.tags = tags;
        this.listeners = listeners;
        this.template = template;
    }

    /**
     * Mask bits choose defaults: bit 1 uses a new a_2 for options, bit 2 an empty LinkedHashMap
     * for tags, and bit 8 forces template to null. Listeners always start as an empty
     * LinkedHashSet. For example, mask 9 keeps the given tags but uses fresh options and no
     * template.
     */
    public InfoBundle(a_2 options, LinkedHashMap tags, H.m0_2 template, int mask) {
        this((mask & 1) != 0 ? new a_2() : options, (mask & 2) != 0 ? new LinkedHashMap() : tags, new LinkedHashSet(), (mask & 8) != 0 ? null : template);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InfoBundle)) {
            return false;
        }
        InfoBundle infoBundle = (InfoBundle) obj;
        if (!Db.k_2.a(this.options, infoBundle.options)) {
            return false;
        }
        if (!Db.k_2.a(this.tags, infoBundle.tags)) {
            return false;
        }
        if (!Db.k_2.a(this.listeners, infoBundle.listeners)) {
            return false;
        }
        if (!Db.k_2.a(this.template, infoBundle.template)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds options, tags and listeners with multiplier 31, then adds the hash of template.a,
        // or 0 when template is null. Because template is a mutable field, reassigning it after
        // storing the object in a hash container changes its hash.
        int hashCode = (this.tags.hashCode() + (this.options.hashCode() * 31)) * 31;
        int hashCode2 = (this.listeners.hashCode() + hashCode) * 31;
        H.m0_2 template = this.template;
        return hashCode2 + (template == null ? 0 : Integer.hashCode(template.a));
    }

    @Override
    public final String toString() {
        return "InfoBundle(options=" + this.options + ", tags=" + this.tags + ", listeners=" + this.listeners + ", template=" + this.template + ")";
    }
}
