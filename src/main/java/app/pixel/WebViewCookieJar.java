/*
 * Connects OkHttp's cookie handling to the Android WebView CookieManager, so HTTP calls and web
 * views read and write one cookie store. Both methods fetch the CookieManager lazily on first use
 * and cope with its absence. When it cannot be obtained, loading returns no cookies and saving
 * does nothing.
 */
package app.pixel;

import android.webkit.CookieManager;

import okhttp3.Cookie;

import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class WebViewCookieJar implements CookieJar {

    /**
     * Shared instance, so the CookieManager lookup is cached once for everyone using it.
     */
    public static final WebViewCookieJar INSTANCE = new WebViewCookieJar();

    /**
     * Public and writable, so a manager can be set ahead of time; while it is null, each call
     * tries CookieManager.getInstance again.
     */
    public CookieManager cookieManager = null;

    @Override // okhttp3.CookieJar
    public List loadForRequest(HttpUrl httpUrl) {
        String url = httpUrl.toString();
        // Any Throwable from getInstance is swallowed and the field stays null, so the next
        // request simply tries again.
        if (this.cookieManager == null) {
            try {
                this.cookieManager = CookieManager.getInstance();
            } catch (Throwable e) {
            }
        }
        String cookie = this.cookieManager != null ? this.cookieManager.getCookie(url) : null;
        if (cookie != null && !cookie.isEmpty()) {
            // The manager returns every cookie for the URL as one header string such as "a=1;
            // b=2". Each part is parsed back into a Cookie against the request URL, and parts that
            // fail to parse are skipped.
            String[] split = cookie.split(";");
            ArrayList cookies = new ArrayList(split.length);
            for (String part : split) {
                Cookie parsed = Cookie.parse(httpUrl, part);
                if (parsed != null) {
                    cookies.add(parsed);
                }
            }
            return cookies;
        }
        // A null or empty cookie string gives the shared immutable empty list, so callers must not
        // add to the result.
        return Collections.EMPTY_LIST;
    }

    @Override // okhttp3.CookieJar
    public void saveFromResponse(HttpUrl httpUrl, List cookies) {
        String url = httpUrl.toString();
        if (this.cookieManager == null) {
            try {
                this.cookieManager = CookieManager.getInstance();
            } catch (Throwable e) {
            }
        }
        if (this.cookieManager != null) {
            // Each cookie is stored in its full Set-Cookie form from Cookie.toString, so
            // attributes such as expiry and path are kept with it.
            for (Cookie cookie : (List<Cookie>) cookies) {
                this.cookieManager.setCookie(url, cookie.toString());
            }
        }
    }
}
