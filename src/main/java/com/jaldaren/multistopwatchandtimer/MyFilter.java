package com.jaldaren.multistopwatchandtimer;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import java.util.Locale;

class MyFilter implements InputFilter {
    public final Context context;
    public int mode;

    public MyFilter(Activity activity, int mode1) {
        super();
        this.mode = 0;
        this.context = activity;
        this.mode = mode1;
    }

    // Mode 1 accepts 0-99, any other mode accepts 0-59
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        boolean minuteNumeric;
        // The text is checked as it would read after the edit: dest with dstart..dend replaced by
        // source.
        if(this.mode == 1) {
            StringBuilder builder = new StringBuilder();
            builder.append(dest.toString().substring(0, dstart));
            builder.append(source);
            builder.append(dest.toString().substring(dend));
            String text = builder.toString();
            // Only the inserted characters are tested. A deletion has an empty source, fails the
            // pattern and returns "", which lets the deletion through.
            boolean numeric = source.toString().matches("^[0-9]+$");
            if(!numeric) {
                return "";
            }

            // With "9" present and "9" typed the text is "99" and is accepted; typing one more "9"
            // gives "999", which is rejected. Read as a double, a digit string too long for an int
            // is rejected like any other large value instead of throwing.
            double value = Double.parseDouble(text);
            if(value < 100) {
                return source;
            }

            // The Japanese message is shown only when the default locale equals JAPAN or JAPANESE
            // exactly.
            if(!Locale.JAPAN.equals(Locale.getDefault()) && !Locale.JAPANESE.equals(Locale.getDefault())) {
                Toast.makeText(this.context, "Please enter 0~99.", Toast.LENGTH_SHORT).show();
            }
            else {
                Toast.makeText(this.context, "0~99\u3092\u5165\u529b\u3057\u3066\u4e0b\u3055\u3044\u3002", Toast.LENGTH_SHORT).show();
            }

            return "";
        }

        StringBuilder minuteBuilder = new StringBuilder();
        minuteBuilder.append(dest.toString().substring(0, dstart));
        minuteBuilder.append(source);
        minuteBuilder.append(dest.toString().substring(dend));
        String minuteText = minuteBuilder.toString();
        minuteNumeric = source.toString().matches("^[0-9]+$");
        if(!minuteNumeric) {
            return "";
        }

        double minuteValue = Double.parseDouble(minuteText);
        // With "6" present and "0" typed the text is "60", which is rejected; "59" is accepted.
        if(minuteValue >= 60) {
            if(!Locale.JAPAN.equals(Locale.getDefault()) && !Locale.JAPANESE.equals(Locale.getDefault())) {
                Toast.makeText(this.context, "Please enter 0~59.", Toast.LENGTH_SHORT).show();
            }
            else {
                Toast.makeText(this.context, "0~59\u3092\u5165\u529b\u3057\u3066\u4e0b\u3055\u3044\u3002", Toast.LENGTH_SHORT).show();
            }

            return "";
        }

        return source;
    }
}
