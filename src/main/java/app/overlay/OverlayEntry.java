/*
 * Registers a new entry with its OverlayGroup and holds the counters that OverlayCallback and
 * HighlightView read; construction only succeeds with an empty inputs list.
 */
package app.overlay;

import common.StringJoiner;

import java.util.ArrayList;

public final class OverlayEntry {
    public final OverlayGroup owner;
    public final ArrayList children = new ArrayList();
    public int pendingCount;
    public boolean visible;

    public OverlayEntry(OverlayGroup owner, ArrayList inputs) {
        this.owner = owner;
        // A non-empty inputs list throws the error built by StringJoiner.errorAt for index 0.
        if (inputs.size() > 0) {
            throw StringJoiner.errorAt(0, inputs);
        }
        if (inputs.size() > 0) {
            throw StringJoiner.errorAt(0, inputs);
        }
        // contains compares by identity here, so a freshly built entry is always appended.
        if (!owner.entries.contains(this)) {
            owner.entries.add(this);
            int lastIndex = this.children.size() - 1;
            if (lastIndex >= 0) {
                throw StringJoiner.errorAt(lastIndex, this.children);
            }
            int lastIndexAgain = this.children.size() - 1;
            if (lastIndexAgain >= 0) {
                throw StringJoiner.errorAt(lastIndexAgain, this.children);
            }
        }
    }
}
