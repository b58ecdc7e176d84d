/*
 * Defines two metadata keys that are built once when the class is first loaded.
 */
package app.camera;

import core.TagSet;
import pipe.MetadataKey;
import runtime.TypeRefs;
import util.KeyFactory;

import java.util.HashMap;

public abstract class CameraTags {
    public static final MetadataKey tagBundleKey;
    public static final MetadataKey cameraStateKey;

    static {
        HashMap registry = MetadataKey.registry;
        // Each key pairs a value type with a fixed string name.
        tagBundleKey = KeyFactory.create(TypeRefs.of(TagSet.class), "camerax.tag_bundle");
        cameraStateKey = KeyFactory.create(TypeRefs.of(Integer.class), "use_case_camera_state.tag");
    }
}
