/*
 * Contract for supplying DRM sessions to the player; NONE is one shared ClearDrmProvider, and
 * prepare and release default to doing nothing.
 */
package media.player;

import media.format.PluginContext;

import android.os.Looper;

import app.security.TaggedAdapter;

import media.session.PlayerHandle;

public interface DrmProvider {
    public static final ClearDrmProvider NONE = new ClearDrmProvider();

    default void prepare() {
    }

    default void release() {
    }

    void setPlayer(Looper looper, PlayerHandle playerHandle);

    TaggedAdapter acquireSession(EventDispatcher eventDispatcher, PluginContext pluginContext);

    int getCryptoType(PluginContext pluginContext);
}
