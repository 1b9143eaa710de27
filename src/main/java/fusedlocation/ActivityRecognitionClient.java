package fusedlocation;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.api.b_2;

import locationapi.ActivityRecognitionProvider;

public final class ActivityRecognitionClient extends b_2 implements ActivityRecognitionProvider {

    /**
     * Built once at class load; both constructors pass this same instance.
     */
    public static final a_2 API;

    static {
        a_2.f_2 key = new a_2.f_2();
        API = new a_2("ActivityRecognition.API", new ActivityRecognitionClientFactory(), key);
    }

    public ActivityRecognitionClient(Context context) {
        super(context, API, a_2.c_2.a, b_2.a_2.c);
    }

    /**
     * Unlike the Context constructor, this one passes no options argument.
     */
    public ActivityRecognitionClient(Activity activity) {
        super(activity, API, b_2.a_2.c);
    }
}
