/*
 * Converts a required preview Camera.Size and an optional secondary one into ImageSize values, and
 * secondarySize stays null when no secondary is given.
 */
package camera;

import android.hardware.Camera;

import t5.ImageSize;

public final class CameraSizes {
    public final ImageSize previewSize;
    public ImageSize secondarySize;

    public CameraSizes(Camera.Size preview, Camera.Size secondary) {
        previewSize = new ImageSize(preview.width, preview.height);
        if (secondary != null) {
            secondarySize = new ImageSize(secondary.width, secondary.height);
        }
    }
}
