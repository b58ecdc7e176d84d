/*
 * Draws the overlay for OverlayGroup in one of two modes, fixed by which constructor runs. The
 * three-argument constructor sets mode 0, where a configuration change re-reads the container's
 * background colour into the owning group and checks every entry. The context-only constructor
 * sets mode 1, where onDraw shades the four bands around a centred CutoutSpec-sized hole and
 * strokes its border. Each override falls back to View for the other mode.
 */
package app.overlay;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import common.StringJoiner;

import cutout.CutoutSpec;

import java.util.ArrayList;

// Mode 0 tracks the container's background colour; mode 1 dims everything around a centred cutout.
public final class HighlightView extends View {
    public final int mode;
    /**
     * The owning OverlayGroup in mode 0 and the translucent fill Paint in mode 1; the casts in
     * both overrides depend on this pairing.
     */
    public final Object state;
    /**
     * The container ViewGroup in mode 0 and the white stroke Paint in mode 1.
     */
    public final Object payload;

    public HighlightView(OverlayGroup owner, Context context, ViewGroup container) {
        super(context);
        this.mode = 0;
        this.state = owner;
        this.payload = container;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        switch (this.mode) {
            case 0:
                OverlayGroup owner = (OverlayGroup) this.state;
                ViewGroup container = (ViewGroup) this.payload;
                ArrayList entries = owner.entries;
                Drawable background = container.getBackground();
                // A background that is not a plain ColorDrawable counts as colour 0, the same rule
                // OverlayGroup uses for its starting value.
                int backdropColor = background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : 0;
                if (backdropColor != owner.backgroundColor) {
                    owner.backgroundColor = backdropColor;
                    // Entries are walked from last to first only after the colour has changed, and
                    // any entry holding children throws.
                    for (int i = entries.size() - 1; i >= 0; i--) {
                        ArrayList children = ((OverlayEntry) entries.get(i)).children;
                        int lastIndex = children.size() - 1;
                        if (lastIndex >= 0) {
                            throw StringJoiner.errorAt(lastIndex, children);
                        }
                    }
                }
                return;
            default:
                super.onConfigurationChanged(configuration);
                return;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        switch (this.mode) {
            case 1:
                super.onDraw(canvas);
                int w = getWidth();
                int h = getHeight();
                int cutoutW = CutoutSpec.width;
                int cutoutH = CutoutSpec.height;
                // Integer division floors the offsets: a 1000x800 view with a 200x100 cutout gives
                // startX 400 and startY 350, and a cutout larger than the view makes them
                // negative.
                int startX = (w - cutoutW) / 2;
                int startY = (h - cutoutH) / 2;
                float dashHeight = startY;
                float width = w;
                // Four fill bands: top from 0 to startY across the full width, strips left and
                // right of the hole, and bottom from startY+cutoutH to h; in the example the hole
                // spans 400..600 by 350..450.
                canvas.drawRect(0.0f, 0.0f, width, dashHeight, (Paint) this.state);
                float dashWidth = startX;
                float dashBottom = startY + cutoutH;
                canvas.drawRect(0.0f, dashHeight, dashWidth, dashBottom, (Paint) this.state);
                canvas.drawRect(startX + cutoutW, dashHeight, width, dashBottom, (Paint) this.state);
                canvas.drawRect(0.0f, dashBottom, width, h, (Paint) this.state);
                // The stroke outlines exactly the unshaded hole and is drawn last, so it lies over
                // the band edges it straddles.
                canvas.drawRect(dashWidth, dashHeight, startX + cutoutW, dashBottom, (Paint) this.payload);
                return;
            default:
                super.onDraw(canvas);
                return;
        }
    }

    public HighlightView(Context context) {
        super(context);
        this.mode = 1;
        Paint paint = new Paint();
        this.payload = paint;
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5.0f);
        Paint fillPaint = new Paint();
        this.state = fillPaint;
        fillPaint.setColor(Color.parseColor("#80000000"));
        fillPaint.setStyle(Paint.Style.FILL);
    }
}
