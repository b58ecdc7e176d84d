/*
 * List interface adding one getItem accessor that returns an Object.
 */
package app.message;

import java.util.List;

public interface NameOnly extends List {
    Object getItem();
}
