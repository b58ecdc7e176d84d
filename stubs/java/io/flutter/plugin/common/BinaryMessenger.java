/*
 * Stand-in for Flutter's BinaryMessenger. There is no Dart side: a call that Dart would make on a
 * channel is routed by the channel's name to the handler set on it (no handler: notImplemented),
 * and each invokeMethod toward Dart is recorded with its result, for the caller to answer.
 */
package io.flutter.plugin.common;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BinaryMessenger {
    public final Map<String, MethodChannel.MethodCallHandler> handlers = new ConcurrentHashMap<>();
    public final List<Invocation> invocations = new CopyOnWriteArrayList<>();

    public void callFromDart(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            result.notImplemented();
        } else {
            handler.onMethodCall(call, result);
        }
    }

    /** One call made toward Dart on a channel. */
    public static final class Invocation {
        public final String channel;
        public final MethodCall call;
        public final MethodChannel.Result result;

        Invocation(String channel, MethodCall call, MethodChannel.Result result) {
            this.channel = channel;
            this.call = call;
            this.result = result;
        }
    }
}
