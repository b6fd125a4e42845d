/*
 * Receives the result of a Graph API request for a user and turns it into a profile result pushed
 * into a SingleSubject. Waiting subscribers therefore get either a profile or a failure, and both
 * arrive through onSuccess.
 */
package app.callbacks;

import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

import app.social.facebook.FacebookProfile;
import app.social.facebook.ProfileResult;
import io.reactivex.subjects.SingleSubject;

public final class DelegatingCallback implements GraphRequest.GraphJSONObjectCallback {
    public final Object target;
    // Selects which callback body runs where one interface has several uses.
    public final int kind;

    public DelegatingCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCompleted(JSONObject json, GraphResponse response) {
        SingleSubject<ProfileResult> emitter = (SingleSubject<ProfileResult>) this.target;
        FacebookRequestError error = response != null ? response.getError() : null;
        // A missing body with no error still fails, in that case with a null message.
        if (error != null || json == null) {
            emitter.onSuccess(new ProfileResult.Failure(new FacebookException(error != null ? error.getErrorMessage() : null)));
            return;
        }
        // The id, name and picture.data.url fields are required, and a missing one throws into the
        // catch. Email uses optString, so a missing email becomes an empty string.
        try {
            String string = json.getString("id");
            emitter.onSuccess(new ProfileResult.Success(new FacebookProfile(json.getString("name"), json.getJSONObject("picture").getJSONObject("data").getString("url"), string, json.optString("email"))));
        } catch (Exception e) {
            emitter.onSuccess(new ProfileResult.Failure(new FacebookException(e.getMessage(), e)));
        }
    }
}
