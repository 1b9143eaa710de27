/*
 * An EditText that lets one listener see each key before the input method does.
 */
package com.jaldaren.multistopwatchandtimer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

public class CustomEditText extends EditText {
    public View.OnKeyListener keypreimeListener;

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A true result from the listener consumes the key; false, or no listener, falls back to
     * EditText's own handling.
     */
    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        boolean consumed = false;
        if (this.keypreimeListener != null) {
            consumed = this.keypreimeListener.onKey(this, keyCode, event);
        }
        if (consumed) {
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }

    /**
     * Only one listener is kept: a new call replaces it, and null turns the hook off.
     */
    public void setOnKeyPreImeListener(View.OnKeyListener listener) {
        this.keypreimeListener = listener;
    }
}
