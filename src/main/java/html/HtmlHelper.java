package html;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

/**
 * Turns HTML text into styled text on every API level.
 */
public final class HtmlHelper {
    private HtmlHelper() {
    }

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }
}
