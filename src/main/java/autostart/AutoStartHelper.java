package autostart;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Opens a maker's own settings screens, such as its auto-start list.
 */
public final class AutoStartHelper {
    private AutoStartHelper() {
    }

    /**
     * Whether a package of that name is installed.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Starts the given activity of the package, or throws ActivityNotFoundException when there
     * is no such activity, so that the caller can try the next one.
     */
    public static void openComponent(Context context, String packageName, String className) {
        Intent intent = new Intent().setComponent(new ComponentName(packageName, className))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            throw new ActivityNotFoundException(packageName + "/" + className);
        }
        context.startActivity(intent);
    }
}
