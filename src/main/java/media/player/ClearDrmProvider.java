/*
 * DrmProvider with no session support. Content without drmData needs no session and gets null with
 * crypto type 0, while content carrying drmData gets an adapter wrapping a SessionError and
 * reports crypto type 1.
 */
package media.player;

import media.format.PluginContext;

import android.os.Looper;

import app.security.TaggedAdapter;

import media.session.PlayerHandle;

public final class ClearDrmProvider implements DrmProvider {
    @Override
    public final void setPlayer(Looper looper, PlayerHandle playerHandle) {
    }

    @Override
    public final TaggedAdapter acquireSession(EventDispatcher eventDispatcher, PluginContext pluginContext) {
        if (pluginContext.drmData == null) {
            return null;
        }
        return new TaggedAdapter(new SessionError(new UnsupportedError(), 6001), 24);
    }

    @Override
    public final int getCryptoType(PluginContext pluginContext) {
        return pluginContext.drmData != null ? 1 : 0;
    }
}
