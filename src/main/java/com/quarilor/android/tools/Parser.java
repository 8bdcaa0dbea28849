/*
 * Static helpers around the app's Volley queue. The three GET helpers each build a request of one
 * body type with a "Version: app" header, then apply the caller's cache flag and the shared
 * 20-second retry policy. Each then enqueues the request through App with a tag derived from its
 * URL, and the result or error goes to the given listeners. postComment sends a form POST to a URL
 * taken from the loaded config. The cache helpers act on the same queue's cache, and displayError
 * logs a failed request.
 */
package com.quarilor.android.tools;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.quarilor.android.activities.BaseHomeActivity;
import com.quarilor.android.application.App;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Parser {
    public static final String LOG_TAG = Parser.class.getSimpleName();

    /**
     * Prefix of the per-URL tag the GET helpers pass to the queue; joined with url.hashCode(), so
     * one URL always yields the same tag, while two different URLs can in rare cases share one.
     */
    public static final String REQUEST_TAG = "req_";

    // Number of milliseconds to wait for network read operation
    public static final int REQUEST_TIMEOUT_MS = 20000;

    /**
     * Gives a request a 20-second timeout with Volley's default retry count and backoff
     * multiplier. Every GET helper below calls this before enqueuing; postComment does not, so the
     * comment POST keeps the request's own default policy.
     */
    public static void addRequestPolicy(Request<?> request) {
        DefaultRetryPolicy policy = new DefaultRetryPolicy(REQUEST_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);
    }

    public static void getJsonObjectFromServer(String url, boolean useCache, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Null body: a GET carries nothing but the URL and headers.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, url, null,
                listener, errorListener) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Version", "app");
                return params;
            }
        };

        // With useCache false, Volley neither reads nor stores a cache entry for this request, so
        // it always goes to the network.
        jsonObjReq.setShouldCache(useCache);
        addRequestPolicy(jsonObjReq);

        App.getInstance().addToRequestQueue(jsonObjReq, REQUEST_TAG + url.hashCode());
    }

    /**
     * Same flow as getJsonObjectFromServer, but the body is parsed as a JSON array; this
     * constructor issues a GET.
     */
    public static void getJsonArrayFromServer(String url, boolean useCache, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        JsonArrayRequest jsonArrayReq = new JsonArrayRequest(url,
                listener, errorListener) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Version", "app");
                return params;
            }
        };

        jsonArrayReq.setShouldCache(useCache);
        addRequestPolicy(jsonArrayReq);

        App.getInstance().addToRequestQueue(jsonArrayReq, REQUEST_TAG + url.hashCode());
    }

    /**
     * Same flow again, with the body decoded by Utf8StringRequest instead of the charset Volley
     * reads from the response headers.
     */
    public static void getStringFromServer(String url, boolean useCache, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        StringRequest stringReq = new Utf8StringRequest(Request.Method.GET, url,
                listener, errorListener) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Version", "app");
                return headers;
            }
        };

        stringReq.setShouldCache(useCache);
        addRequestPolicy(stringReq);

        App.getInstance().addToRequestQueue(stringReq, REQUEST_TAG + url.hashCode());
    }

    /**
     * StringRequest variant that always decodes the raw body as UTF-8. A plain StringRequest takes
     * the charset from the Content-Type header and falls back to ISO-8859-1, which garbles UTF-8
     * text sent without a charset.
     */
    public static class Utf8StringRequest extends StringRequest {
        public Utf8StringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
            super(method, url, listener, errorListener);
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            try {
                // The cache entry is built from the response's caching headers, so whether and for
                // how long a useCache request is served from cache depends on what the server
                // sends.
                return Response.success(new String(response.data,"UTF-8"), HttpHeaderParser.parseCacheHeaders(response));
            } catch (UnsupportedEncodingException e) {
                return null;
            }
        }
    }

    /**
     * Sends a comment as a form-encoded POST to the URL stored under "commentaires_post" in the
     * loaded config. The config and the current user must both be set by the time the body is
     * built.
     */
    public static void postComment(final String articleId, final String text, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        String url = BaseHomeActivity.mConfig.mUrls.get("commentaires_post");

        StringRequest stringReq = new StringRequest(Request.Method.POST, url,
                listener, errorListener) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("texte", text);
                params.put("id_article", articleId);
                params.put("id_sso", String.valueOf(UserManager.getInstance().mUser.mId));
                params.put("token", Utils.getToken("commentaires_post"));
                return params;
            }
        };

        // Fixed tag, unlike the per-URL tags of the GET helpers, and no cache flag is set.
        App.getInstance().addToRequestQueue(stringReq, "req_post_comment");
    }

    // Finds the key under which the url is cached, trying the plain url first and then the prefixed keys
    private static String getCacheKey(String url) {
        Cache cache = App.getInstance().getRequestQueue().getCache();
        if (cache.get(url) != null) {
            return url;
        } else
            for (int i = -1; i < 8; i++) {
                if (cache.get(i +":" + url) != null) {
                    return i + ":" + url;
                }
            }

        return null;
    }

    /**
     * Returns the entry stored under exactly this key, or null if there is none; Volley stores GET
     * responses under their URL.
     */
    public static Cache.Entry getCache(String url) {
        Cache cache = App.getInstance().getRequestQueue().getCache();
        return cache.get(url);
    }

    // Removes the cache entry stored under the given key
    public static boolean removeCache(String url) {
        Cache cache = App.getInstance().getRequestQueue().getCache();

        if (cache == null) {
            return false;
        }

        // Returns true whether or not an entry existed for the key; it returns false only when the
        // queue has no cache.
        cache.remove(url);

        return true;
    }

    // Mark a cache entry as expired. The next Parser use of the resource will require validation with the origin server
    public static boolean invalidateCache(String url) {
        Cache cache = App.getInstance().getRequestQueue().getCache();

        if (cache == null) {
            return false;
        }

        // The true flag expires the entry fully, soft and hard TTL both, so it is fetched again
        // rather than served while being refreshed.
        cache.invalidate(url, true);

        return true;
    }

    /**
     * When the server answered, logs the status code and the raw body decoded with the platform's
     * default charset. Otherwise, for example on a timeout with no response, it logs the error's
     * own string.
     */
    public static void displayError(VolleyError error) {
        NetworkResponse resp = error.networkResponse;
        if (resp != null) {
            Log.d(LOG_TAG, "response code: " + resp.statusCode);
            if (resp.data != null) {
                Log.d(LOG_TAG, "response: " + new String(resp.data));
            }
        } else {
            Log.d(LOG_TAG, "error: " + error.toString());
        }
    }

}
