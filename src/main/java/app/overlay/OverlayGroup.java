/*
 * Sets up the overlay layer for a container. It reads the container's starting background colour,
 * builds a hidden, non-drawing mode-0 HighlightView, attaches a listener and an OverlayCallback to
 * it, and inserts it into the container. The entries list is shared with OverlayEntry,
 * OverlayCallback and HighlightView, which append to it or walk it.
 */
package app.overlay;

import listeners.AttachListener;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import app.security.Callback;

import views.IntentBinding;
import views.ViewSupport;

import geometry.EdgeInsets;

import java.util.ArrayList;

public final class OverlayGroup {
    public final HighlightView overlay;
    public final ArrayList entries = new ArrayList();
    public EdgeInsets pendingInsets = EdgeInsets.ZERO;
    public EdgeInsets insets = EdgeInsets.ZERO;
    public int backgroundColor;

    public OverlayGroup(ViewGroup owner) {
        Drawable background = owner.getBackground();
        this.backgroundColor = background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : 0;
        HighlightView overlayView = new HighlightView(this, owner.getContext(), owner);
        this.overlay = overlayView;
        // The overlay starts GONE and with setWillNotDraw(true), so it takes no layout space and
        // skips onDraw until these change.
        overlayView.setVisibility(View.GONE);
        this.overlay.setWillNotDraw(true);
        Callback listener = new Callback(this, 8);
        IntentBinding.setListener(this.overlay, listener);
        ViewSupport.setAnimationCallback(this.overlay, new OverlayCallback(this));
        // Find the topmost child whose attach state differs from the container's.
        View foundCompatibleSibling = null;
        int i = owner.getChildCount() - 1;
        while (true) {
            if (i >= 0) {
                View candidate = owner.getChildAt(i);
                if (candidate.isAttachedToWindow() != owner.isAttachedToWindow()) {
                    foundCompatibleSibling = candidate;
                    break;
                }
                i--;
            } else {
                break;
            }
        }
        if (foundCompatibleSibling == null) {
            // Index 0 places the overlay behind every existing child; in the other branch,
            // insertion is left to an AttachListener on the mismatched child.
            owner.addView(this.overlay, 0);
        } else {
            foundCompatibleSibling.addOnAttachStateChangeListener(new AttachListener(owner, this.overlay));
        }
    }
}
