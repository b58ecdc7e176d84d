/*
 * Stand-in for the Flutter embedding's FlutterFragmentActivity (the Flutter engine is not served).
 * When the activity starts, after onCreate, it builds one FlutterEngine and hands it to
 * configureFlutterEngine, as the real activity does once its fragment is attached.
 */
package io.flutter.embedding.android;

import android.app.Activity;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterFragmentActivity extends Activity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onStart() {
        super.onStart();
        if (flutterEngine == null) {
            flutterEngine = new FlutterEngine(this);
            configureFlutterEngine(flutterEngine);
        }
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }
}
