/*
 * Forwards each message from a Flutter BasicMessageChannel to one LocalAuthApi companion call,
 * chosen once per handler by the selector given at construction.
 */
package localauth;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.localauth.LocalAuthApi;

public final class LocalAuthChannelHandler implements BasicMessageChannel.MessageHandler<Object> {
    /**
     * Passed unchanged as the first argument to every forwarded call.
     */
    public final LocalAuthApi localAuthApi;

    // Picks which LocalAuthApi channel callback this handler forwards to.
    public final int selector;


    public LocalAuthChannelHandler(LocalAuthApi localAuthApi, int selector) {
        this.selector = selector;
        this.localAuthApi = localAuthApi;
    }

    @Override
    public final void onMessage(Object msg, BasicMessageChannel.Reply<Object> reply) {
        // Selectors 0 to 3 each pick their own call; any other value, negatives included, takes
        // the default branch, so selector 7 reaches b.
        switch (selector) {
            case 0 -> LocalAuthApi.Companion.d(localAuthApi, msg, reply);
            case 1 -> LocalAuthApi.Companion.a(localAuthApi, msg, reply);
            case 2 -> LocalAuthApi.Companion.e(localAuthApi, msg, reply);
            case 3 -> LocalAuthApi.Companion.g(localAuthApi, msg, reply);
            default -> LocalAuthApi.Companion.b(localAuthApi, msg, reply);
        }
    }
}
