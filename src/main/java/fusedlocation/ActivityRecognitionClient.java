/*
 * Client handle for the activity recognition API, built on the generic API wrapper and bound to
 * one static Api descriptor.
 */
package fusedlocation;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;

import locationapi.ActivityRecognitionProvider;

public final class ActivityRecognitionClient extends GoogleApi implements ActivityRecognitionProvider {

    public static final Api API;

    static {
        // The key and factory are paired with the API name once, when the class loads, so every
        // instance shares the same descriptor.
        Api.ClientKey key = new Api.ClientKey();
        API = new Api("ActivityRecognition.API", new ActivityRecognitionClientFactory(), key);
    }

    public ActivityRecognitionClient(Context context) {
        super(context, API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    public ActivityRecognitionClient(Activity activity) {
        super(activity, API, GoogleApi.Settings.DEFAULT_SETTINGS);
    }
}
