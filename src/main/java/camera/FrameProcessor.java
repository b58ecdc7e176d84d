/*
 * Runs a loop that waits on a shared lock for a pending camera preview buffer. It wraps the buffer
 * with its size, rotation, timestamp and format into a SummaryInfo, then passes it to the
 * FrameDetector outside the lock. After each attempt the buffer's array goes back to the camera
 * through addCallbackBuffer. stop disposes the detector and clears the listener field.
 */
package camera;

import android.annotation.SuppressLint;
import android.hardware.Camera;
import android.os.SystemClock;

import j2.FrameDetector;

import java.nio.ByteBuffer;

import r5.SummaryInfo;

import t5.ImageSize;

import u5.ApiRegistry;

/**
 * 将帧异步地发送到检测器的线程。
 */
public final class FrameProcessor implements Runnable {

    public FrameDetector listener;
    /**
     * Guards pendingFrame, rotation, timestamp and running, and run waits on it until a frame is
     * posted.
     */
    public final Object lock;
    public final CameraSource source;
    /**
     * While true run keeps looping; once false, run returns at its next check under the lock.
     */
    public boolean running;
    public final long startTime;
    
    /**
     * Buffer waiting to be processed, where null means none; run clears it after taking it so the
     * next one can be posted.
     */
    public ByteBuffer pendingFrame;
    public int rotation;
    public long timestamp;

    public FrameProcessor(CameraSource source, FrameDetector listener) {
        this.source = source;

        startTime = SystemClock.elapsedRealtime();
        lock = new Object();
        running = true;
        rotation = 0;

        this.listener = listener;
    }

    /**
     * Frees the resources of the listener, if it is still set.
     */
    @SuppressLint("Assert")
    public void stop() {
        // Reads the field once into a local so the null check and dispose act on the same
        // detector.
        FrameDetector listener = this.listener;
        if (listener!=null) {
            listener.dispose();
            this.listener = null;
        }
    }

    /**
     * Processes pending frames and calls the detector as needed.
     * When no frame is immediately available, this will wait. When the runner
     * is marked as stopped or interrupted while waiting, this will return.
     */
    @Override
    @SuppressLint("InlinedApi")
    public void run() {
        SummaryInfo frame;
        ByteBuffer data;
        while (true) {
            synchronized (lock) {
                // Loops rather than waiting once, so a wakeup with no frame while still running
                // waits again.
                while (running && pendingFrame == null) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                // Checked after waiting so a stop wins over a frame that arrived at the same
                // moment.
                if (!running) {
                    return;
                }
                frame = new SummaryInfo(7);
                data = pendingFrame;
                ApiRegistry.checkNotNull(data);

                ImageSize value = source.previewSize;
                int width = value.width;
                int height = value.height;
                // Minimum byte count at one byte per pixel, so a 640x480 preview needs a capacity
                // of at least 307200.
                int max_size = width * height;
                if (data.capacity() < max_size)
                    throw new IllegalArgumentException("Invalid image data size.");
                frame.imageData = data;
                FrameMetadata metadata = (FrameMetadata) frame.metadata;
                metadata.width = width;
                metadata.height = height;
                metadata.rotation = rotation;
                metadata.timestamp = timestamp;
                metadata.format = source.imageFormat;
                if (frame.imageData == null)
                    throw new IllegalStateException(
                            "Missing image data.  Call either setBitmap or setImageData to specify the image");
                data = pendingFrame;
                // Clearing the slot under the lock marks this frame as taken before the lock is
                // released.
                pendingFrame = null;
            }

            // The detector runs outside the lock, so new frames can be posted while this one is
            // processed.
            try {
                final FrameDetector frame_listener = this.listener;
                ApiRegistry.checkNotNull(frame_listener);
                frame_listener.processFrame(frame);
            } catch (Exception t) {
                // Detector errors are ignored; the buffer is still handed back below.
            } finally {
                // Hand the image data buffer back
                Camera camera = source.camera;
                ApiRegistry.checkNotNull(camera);
                ApiRegistry.checkNotNull(data);
                // Runs even when detection throws, so the camera gets its buffer back to fill
                // again.
                camera.addCallbackBuffer(data.array());
            }
        }
    }

}
