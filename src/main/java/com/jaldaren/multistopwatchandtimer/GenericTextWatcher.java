/*
 * A TextWatcher whose three callbacks are empty and final, so attaching it reacts to no text
 * change and subclasses cannot add behavior.
 */
package com.jaldaren.multistopwatchandtimer;

import android.text.Editable;
import android.text.TextWatcher;

public class GenericTextWatcher implements TextWatcher {
    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
