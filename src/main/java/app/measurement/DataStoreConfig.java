/*
 * Immutable value holding a store's URI, schema message, handler and migration list, with
 * value-based equals, hashCode and toString. The variant config is always VariantConfig.DEFAULT
 * and the two boolean options are constants, so they feed into the hash and the text but never
 * differ between instances.
 */
package app.measurement;

import android.net.Uri;

import base.StoreHandler;
import collect.StreamList;

public final class DataStoreConfig {
    public final Uri uri;
    public final OverridesMessage schema;
    public final StoreHandler handler;
    public final StreamList migrations;

    public DataStoreConfig(Uri uri, OverridesMessage schema, StoreHandler handler, StreamList migrations) {
        this.uri = uri;
        this.schema = schema;
        this.handler = handler;
        this.migrations = migrations;
    }

    @Override
    public final boolean equals(Object that) {
        if(that == this) {
            return true;
        }

        if(that instanceof DataStoreConfig) {
            DataStoreConfig other = (DataStoreConfig) that;
            // Two configs are equal only when all four fields match; this instance's fields are
            // dereferenced, so none of them may be null.
            if(uri.equals(other.uri) && schema.equals(other.schema) && handler.equals(other.handler) && migrations.equals(other.migrations)) {
                VariantConfig variant = VariantConfig.DEFAULT;

                if(variant.equals(variant)) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        VariantConfig variant = VariantConfig.DEFAULT;

        // Each step computes h = (h * 1000003) ^ next.hashCode(), seeded from the URI; 1231 and
        // 1237 are Boolean.hashCode of true and false, standing in for the two fixed boolean
        // options.
        int v1 = ((uri.hashCode() ^ 1000003) * 1000003) ^ schema.hashCode();
        int v2 = (v1 * 1000003) ^ handler.hashCode();
        int v3 = (v2 * 1000003) ^ migrations.hashCode();
        int v4 = (v3 * 1000003) ^ variant.hashCode();
        int v5 = (v4 * 1000003) ^ 1231;
        return (v5 * 1000003) ^ 1237;
    }

    @Override
    public final String toString() {
        String u = uri.toString();
        String s = schema.toString();
        String h = String.valueOf(handler);
        String mig = String.valueOf(migrations);
        VariantConfig variant = VariantConfig.DEFAULT;
        String v = variant.toString();

        String str = "ProtoDataStoreConfig{uri=" + u + ", schema=" + s + ", handler=" + h + ", migrations=" + mig + ", variantConfig=" + v + ", useGeneratedExtensionRegistry=" + true + ", enableTracing=" + false + "}";

        return str;
    }
}
