/*
 * Pairs a MediaCodecWrapper frame with an int orientation in two mutable fields.
 */
package camera;

import app.media.MediaCodecWrapper;

public final class CameraFrame {
    public MediaCodecWrapper frame;
    public int orientation;
}
