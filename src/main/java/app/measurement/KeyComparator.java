/*
 * Comparator with two modes, chosen by kind. A nonzero kind orders Map.Entry objects by their
 * String keys. Kind zero orders mixed values by their type first, then by natural order within
 * Boolean, String, Long and Double.
 */
package app.measurement;

import java.util.Comparator;
import java.util.Map;

public final class KeyComparator implements Comparator {
    public final int kind;

    public KeyComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        if(kind != 0) {
            return ((String) ((Map.Entry) o1).getKey()).compareTo((String) ((Map.Entry) o2).getKey());
        }
        ValueType valueType = ValueType.typeOf(o1);
        ValueType valueType2 = ValueType.typeOf(o2);

        int result;
        if (valueType == valueType2) {
            switch (valueType.ordinal()) {
                case 0:
                    result = ((Boolean) o1).compareTo((Boolean) o2);
                    break;
                case 1:
                    result = ((String) o1).compareTo((String) o2);
                    break;
                case 2:
                    result = ((Long) o1).compareTo((Long) o2);
                    break;
                case 3:
                    result = ((Double) o1).compareTo((Double) o2);
                    break;
                default:
                    throw null;
            }
        } else {
            // Values of different types are ordered by ValueType ordinal; for example, any Boolean
            // (ordinal 0) sorts before any String (ordinal 1).
            result = valueType.compareTo(valueType2);
        }

        return result;
    }
}
