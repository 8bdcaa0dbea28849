package remoteconfig;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer to a remote configuration request: a JSON answer is cached and applied. On failure the
 * cached configuration, if any, stays in force.
 */
public final class ConfigCallback implements Callback {
    public final RemoteConfig remoteConfig;
    public final int siteId;

    public ConfigCallback(RemoteConfig remoteConfig, int siteId) {
        this.remoteConfig = remoteConfig;
        this.siteId = siteId;
    }

    @Override
    public void onFailure(Call call, IOException exception) {
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            ResponseBody body = response.body();
            if (response.isSuccessful() && body != null) {
                remoteConfig.applyConfiguration(new JSONObject(body.string()), siteId, true);
            }
        } catch (JSONException e) {
        } finally {
            response.close();
        }
    }
}
