/*
 * Exposes one static, process-wide ConcurrentHashMap shared by every caller.
 */
package app.measurement;

import java.util.concurrent.ConcurrentHashMap;

public abstract class CacheHolder {
   public static final ConcurrentHashMap CACHE = new ConcurrentHashMap();
}
