/*
 * Starts emoji font loading on its own short-lived worker thread, handing the context, the
 * callback and that executor to DispatchRunnable kind 0, which builds the config and loads the
 * fonts. It also derives values from the stored context's screen configuration and resources. The
 * context must be set through create() before any method is called.
 */
package emoji.init;

import util.LoadCallback;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import res.Styleable;

public final class EmojiInitializer implements InitializerSource {

    public Context context;

    public static EmojiInitializer create(Context context) {
        EmojiInitializer emojiInitializer = new EmojiInitializer();
        emojiInitializer.context = context;
        return emojiInitializer;
    }

    @Override // emoji.init.InitializerSource
    public void load(LoadCallback loadCallback) {
        NamedThreadFactory threadFactory = new NamedThreadFactory("EmojiCompatInitializer", 0);
        // At most one thread with an unbounded queue, so queued tasks run one at a time; the idle
        // thread ends after 15 seconds, and the executor is shut down by the load path once
        // loading finishes.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        // The executor is passed along so that the load path can shut it down when loading ends,
        // whether it succeeds or fails.
        threadPoolExecutor.execute(new DispatchRunnable(this, loadCallback, threadPoolExecutor, 0));
    }

    public int screenSizeBucket() {
        Configuration configuration = this.context.getResources().getConfiguration();
        int widthDp = configuration.screenWidthDp;
        int heightDp = configuration.screenHeightDp;
        // Any smallest width above 600 dp, or width above 600 dp, gives 5; for example a screen
        // with smallest width 800 dp returns 5 here.
        if (configuration.smallestScreenWidthDp <= 600 && widthDp <= 600 && (widthDp <= 960 || heightDp <= 720)
                && (widthDp <= 720 || heightDp <= 960)) {
            // A 360 by 640 dp screen passes (width 480 or less) and returns 3; a 320 by 480 screen
            // returns 2; a 411 by 731 screen fails the last test, since width is over 480 and
            // height over 640, and returns 4.
            if (widthDp < 500 && (widthDp <= 640 || heightDp <= 480) && (widthDp <= 480 || heightDp <= 640)) {
                return widthDp >= 360 ? 3 : 2;
            }
            return 4;
        }
        return 5;
    }

    public int getActionBarSize() {
        Context context = this.context;
        TypedArray typedArray = context.obtainStyledAttributes(null, Styleable.ACTION_BAR, 2130968583, 0);
        // Reads the action bar height attribute with 0 as the default, so a theme without it
        // yields 0 on both return paths.
        int layoutDimension = typedArray.getLayoutDimension(13, 0);
        Resources resources = context.getResources();
        // When the boolean resource is true the layout dimension is returned as is; otherwise it
        // is capped by the dimension resource, and the typed array is recycled on both paths.
        if (this.context.getResources().getBoolean(2131034112)) {
            typedArray.recycle();
            return layoutDimension;
        }
        int dimensionPixelSize = resources.getDimensionPixelSize(2131165193);
        typedArray.recycle();
        return Math.min(layoutDimension, dimensionPixelSize);
    }
}
