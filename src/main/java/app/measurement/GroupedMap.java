/*
 * Merges the extension values of two LogSink sets into one read-only map and replays them to a
 * LogMetadata. The constructor fills an insertion-ordered map from lite and then from full, and
 * then locks the lists and the map. dispatchEvent walks that same order. It sends the values of a
 * repeated descriptor as one iterator and the others one at a time.
 */
package app.measurement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds a set of values for extensions.
 */
public final class GroupedMap extends EventDispatcher {
  public static void collectInto(LinkedHashMap<ExtensionDescriptor, Object> out,
                                 LogSink set) {
    for (int i = 0; i < set.size(); i++) {
      ExtensionDescriptor ext = set.descriptorAt(i);
      Object existing = out.get(ext);
      // For a repeated descriptor, values from both sets pile up in one list, with lite's first.
      // For a single one, put replaces the value, so full's value wins, but the key keeps the
      // position lite gave it in the LinkedHashMap.
      if (ext.repeated) {
        List<Object> list = (List<Object>) existing;
        if (list == null) {
          list = new ArrayList<Object>();
          out.put(ext, list);
        }
        list.add(ext.type.cast(set.valueAt(i)));
      } else {
        out.put(ext, ext.type.cast(set.valueAt(i)));
      }
    }
  }

  public final Map<ExtensionDescriptor, Object> entries;

  public GroupedMap(LogSink lite, LogSink full) {
    // Map preserves order between lite and full as if they were one map
    LinkedHashMap<ExtensionDescriptor, Object> mergedMap = new LinkedHashMap<>();
    collectInto(mergedMap, lite);
    collectInto(mergedMap, full);
    for (Map.Entry<ExtensionDescriptor, Object> entry : mergedMap.entrySet()) {
      if (entry.getKey().repeated) {
        // Only repeated entries hold lists, so only those are wrapped.
        entry.setValue(Collections.unmodifiableList((List) entry.getValue()));
      }
    }
    this.entries = Collections.unmodifiableMap(mergedMap);
  }

  @Override
  public void dispatchEvent(LogMetadata metadata, DispatchContext context) {
    for (Map.Entry<ExtensionDescriptor, Object> entry : entries.entrySet()) {
      ExtensionDescriptor ext = entry.getKey();
      Object value = entry.getValue();
      if (ext.repeated) {
        metadata.dispatchAll(ext, ((List) value).iterator(), context);
      } else {
        metadata.dispatch(ext, value, context);
      }
    }
  }

  @Override
  public int getCount() {
    return entries.size();
  }

  @Override
  public Set<ExtensionDescriptor> getEntries() {
    return entries.keySet();
  }
}
