/*
 * Animation callback for an OverlayGroup's overlay view that tracks inset changes over an
 * animation's lifecycle. Only items whose typeMask shares bits with 519 are tracked. Prepare
 * raises pendingCount on every entry, start records a bitmask of the inset sides that differ,
 * progress turns that mask into per-side fractions, and end forgets the mask and lowers
 * pendingCount. flagsByItem is the state shared by start, progress and end, so progress sees an
 * item only after start has run for it.
 */
package app.overlay;

import animation.AnimationCallback;

import android.graphics.RectF;

import views.FlagBundle;
import views.InsetsAnimation;

import common.StringJoiner;

import geometry.EdgeInsets;
import bounds.BoundsPair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class OverlayCallback extends AnimationCallback {

    public final OverlayGroup owner;

    /**
     * Keyed by item and holding the Integer side mask built in onAnimationStart; onAnimationEnd
     * removes the item's mapping.
     */
    public final HashMap flagsByItem;

    public OverlayCallback(OverlayGroup owner) {
        super(3);
        this.owner = owner;
        this.flagsByItem = new HashMap();
    }

    @Override
    public final void onAnimationEnd(InsetsAnimation item) {
        ArrayList entries = this.owner.entries;
        if ((item.impl.typeMask() & 519) != 0) {
            this.flagsByItem.remove(item);
            int i = entries.size() - 1;
            while (i >= 0) {
                OverlayEntry entry = (OverlayEntry) entries.get(i);
                int previous = entry.pendingCount;
                boolean wasActive = previous > 0;
                // The decrement is unconditional, so an end without a matching prepare drives the
                // count below zero; the children check fires only on a step from positive to
                // exactly zero.
                entry.pendingCount = previous - 1;
                if (wasActive && entry.pendingCount == 0) {
                    int lastIndex = entry.children.size() - 1;
                    if (lastIndex >= 0) {
                        throw StringJoiner.errorAt(lastIndex, entry.children);
                    }
                }
                i--;
            }
        }
    }

    @Override
    public final void onAnimationPrepare(InsetsAnimation item) {
        ArrayList overlayEntryArrayList = this.owner.entries;
        if ((item.impl.typeMask() & 519) != 0) {
            for (int i = overlayEntryArrayList.size() - 1; i >= 0; i--) {
                OverlayEntry overlayEntry = (OverlayEntry) overlayEntryArrayList.get(i);
                overlayEntry.pendingCount++;
            }
        }
    }

    @Override
    public final FlagBundle onAnimationProgress(FlagBundle frameMutation, List items) {
        ArrayList entries = this.owner.entries;
        // Each side starts at 1.0 and takes the fraction of any item whose mask has that bit. The
        // list is walked from the end, so the lowest-index item wins a shared side. For example,
        // mask 5 with fraction 0.25 gives left 0.25, top 1, right 0.25 and bottom 1.
        RectF margins = new RectF(1.0f, 1.0f, 1.0f, 1.0f);
        for (int i = items.size() - 1; i >= 0; i--) {
            InsetsAnimation item = (InsetsAnimation) items.get(i);
            Integer flags = (Integer) this.flagsByItem.get(item);
            if (flags != null) {
                int flagMask = flags;
                float fraction = item.impl.fraction();
                if ((flagMask & 1) != 0) margins.left = fraction;
                if ((flagMask & 2) != 0) margins.top = fraction;
                if ((flagMask & 4) != 0) margins.right = fraction;
                if ((flagMask & 8) != 0) margins.bottom = fraction;
            }
        }
        EdgeInsets.combine(frameMutation.impl.insetsOf(519), frameMutation.impl.insetsOf(64));
        for (int i = entries.size() - 1; i >= 0; i--) {
            OverlayEntry overlayEntry = (OverlayEntry) entries.get(i);
            int lastIndex = overlayEntry.children.size() - 1;
            if (lastIndex >= 0) {
                throw StringJoiner.errorAt(lastIndex, overlayEntry.children);
            }
        }
        return frameMutation;
    }

    @Override
    public final BoundsPair onAnimationStart(InsetsAnimation item, BoundsPair insets) {
        if ((item.impl.typeMask() & 519) != 0) {
            EdgeInsets inputStatePrevious = (EdgeInsets) insets.lower;
            // One bit per side whose value differs: 1 left, 2 top, 4 right, 8 bottom.
            int dirtyMask = 0;
            if (((EdgeInsets) insets.upper).left != inputStatePrevious.left) {
                // Plain assignment works because this is the first bit tested; for example,
                // differing top and bottom give 2 | 8 = 10.
                dirtyMask = 1;
            }
            if (((EdgeInsets) insets.upper).top != inputStatePrevious.top) {
                dirtyMask |= 2;
            }
            if (((EdgeInsets) insets.upper).right != inputStatePrevious.right) {
                dirtyMask |= 4;
            }
            if (((EdgeInsets) insets.upper).bottom != inputStatePrevious.bottom) {
                dirtyMask |= 8;
            }
            this.flagsByItem.put(item, dirtyMask);
        }
        return insets;
    }
}
