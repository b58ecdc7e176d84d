/*
 * Function with three behaviours, chosen by kind, applied to an input together with a source
 * object captured at construction. Kind 0 logs a commit failure for the source ConfigLoader's app
 * id and yields null. Kind 1 rewrites an OverridesMessage, updating the StringListMessage stored
 * under the source key. Any other kind writes an AppConfig's options and extras to the source
 * SnapshotStore's files and yields null.
 */
package app.measurement;

import android.net.Uri;
import android.util.Log;
import android.os.StrictMode;

import base.Transform;

import java.io.IOException;
import java.util.Collections;

public final class MappingFunction implements Transform {
    public final int kind;
    public final Object source;

    public MappingFunction(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object apply(Object input) {
        int kind = this.kind;
        if(kind == 0) {
            ConfigLoader owner = (ConfigLoader) source;
            Throwable err = (Throwable)input;
            String appId = owner.appId;
            // String.valueOf turns a null appId into the text null, so a null id still appears in
            // the warning.
            String concat = String.valueOf(appId).length() != 0 ? "Failed to commit to updated flags for ".concat(String.valueOf(appId)) : new String("Failed to commit to updated flags for ");
            Log.w("ConfigLoader", concat, err);
            return null;
        } else if(kind == 1) {
            OverridesMessage message = (OverridesMessage) input;

            EntryDescriptor descriptor = Descriptors.ENTRY;
            String key = (String)source;

            StringListMessage defaultInstance = StringListMessage.getDefaultInstance();
            // A missing key falls back to the default StringListMessage, so the entry builder
            // always starts from some message.
            AbstractServiceClient entryBuilder = (StringListMessageBuilder) message.getOrDefault(key, defaultInstance).toBuilder();

            if (!Collections.unmodifiableList(((StringListMessage) entryBuilder.instance).getItemsList()).contains("")) {
                // Each mutation of a builder's instance below is preceded by copyOnWrite on that
                // same builder.
                entryBuilder.copyOnWrite();
                ((StringListMessage) entryBuilder.instance).addItem("");
            }

            AbstractServiceClient mainBuilder = (OverridesBuilder) message.toBuilder();
            entryBuilder.copyOnWrite();
            StringListMessage entryMessage = (StringListMessage) entryBuilder.instance;
            entryMessage.clearValue("");
            StringListMessage entry = (StringListMessage) entryBuilder.build();
            mainBuilder.copyOnWrite();
            OverridesMessage overrides = (OverridesMessage) mainBuilder.instance;
            // The rebuilt entry replaces any earlier one under the same key in the overrides
            // builder's map.
            overrides.mutableEntries().put(key, entry);

            return (OverridesMessage) mainBuilder.build();
        } else {
            SnapshotStore observer = (SnapshotStore) source;
            AppConfig appConfig = (AppConfig) input;
            observer.getClass();
            final WriteOp task = new WriteOp(4);
            // Disk writes are allowed only for this block; the finally clause restores the
            // caller's thread policy even when a write throws.
            StrictMode.ThreadPolicy oldPolicy = StrictMode.getThreadPolicy();
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(oldPolicy).permitDiskWrites().build()); // Temporarily allow disk writes
            try {
                // Options and extras are written under separate locks, each in its own critical
                // section, and both writes share the one nested WriteOp(4).
                synchronized (SnapshotStore.OPTIONS_LOCK) {
                    FileStoreRegistry registry = (FileStoreRegistry) observer.storeProvider.get();
                    Uri optionsUri = observer.optionsUri;
                    OptionsData options = appConfig.getOptions();
                    WriteOp write = new WriteOp(options);
                    write.nested = new WriteOp[]{task};
                    registry.write(optionsUri, write);
                    // The cached options change only after the options write returns without an
                    // exception.
                    observer.options = appConfig.getOptions();
                }
                synchronized (SnapshotStore.EXTRAS_LOCK) {
                    FileStoreRegistry registry = (FileStoreRegistry) observer.storeProvider.get();
                    Uri extrasUri = observer.extrasUri;
                    ExtrasData extras = appConfig.getExtras();
                    WriteOp write = new WriteOp(extras);
                    write.nested = new WriteOp[]{task};
                    registry.write(extrasUri, write);
                    appConfig.getExtras();
                }

            } catch (IOException e) {
                // A failed write surfaces as an unchecked RuntimeException that carries the
                // IOException as its cause.
                RuntimeException rethrow = new RuntimeException(e);
                throw rethrow;
            } finally {
                StrictMode.setThreadPolicy(oldPolicy); // Restore old policy
            }
            return null;
        }
    }
}
