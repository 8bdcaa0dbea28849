// Stand-in for Teads SDK internal, JavaScript result callback (SDK not served): members called by android/support/v4/media/h_2.java
package config;

import android.webkit.ValueCallback;

public class JsCallback implements ValueCallback<String> {
    public final int kind;
    public final Object owner;

    public JsCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onReceiveValue(String value) {
    }
}
