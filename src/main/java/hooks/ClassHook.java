package hooks;

import com.facebook.FacebookException;

import org.json.JSONObject;

/** Callback of a user-profile ("me") request: the JSON answer, or the failure. */
public interface ClassHook {
    void onSuccess(JSONObject object);

    void onFailure(FacebookException exception);
}
