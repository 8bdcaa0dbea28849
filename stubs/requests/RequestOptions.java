// Stand-in for Mobile Ads SDK internal, request options (SDK not served): members called by android/support/v4/media/h_2.java
package requests;

import adrequest.Bundler;

public class RequestOptions {
    public final Bundler bundler;

    public RequestOptions(Bundler bundler) {
        this.bundler = bundler;
    }
}
