/*
 * Mutable per-frame fields that FrameProcessor fills before handing a frame on.
 */
package camera;

public final class FrameMetadata {
    public int width;
    public int height;
    public int rotation;
    public long timestamp;
    public int format;

}
