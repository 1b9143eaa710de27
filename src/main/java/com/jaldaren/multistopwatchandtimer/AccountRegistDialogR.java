/*
 * Shows a five-star rating dialog and reports the user's choice to the listener passed in by the
 * activity. onCreate inflates the layout, wires the three buttons to onClick and starts the bar at
 * five stars. The static tap count and last rating are shared by every instance in the process. A
 * low rating on a first check tap switches the dialog to follow-up text, and a second check tap
 * then reports onRate.
 */
package com.jaldaren.multistopwatchandtimer;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

public class AccountRegistDialogR extends Dialog implements View.OnClickListener {
    /**
     * Set to the bar's rating just before onRate is reported from the check button; it is static,
     * so it outlives the dialog.
     */
    public static float mLefterRate = 0.0f;
    /**
     * Becomes 1 after a first low-rated check tap or a Later tap; once it is 1, the check button
     * reports onRate whatever the rating.
     */
    public static int mTapCount = 0;
    /**
     * The content fills the window in both directions.
     */
    public static final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    public Button mCancelRate;
    public final Activity mActivity;
    public final DialogListener mListener;
    public TextView mMessage;
    public TextView mNotice;
    public RatingBar mRatingBar;
    public Button mRatingCheck;
    public Button mRatingLater;
    public TextView mTitle;

    public interface DialogListener {
        void onCancel();

        void onRate();
    }

    /**
     * The activity's listener is stored as a DialogListener, so ResultListenerR must implement
     * that interface; the activity is kept for inflating the layout.
     */
    public AccountRegistDialogR(Activity activity, MultiStopwatchAndTimerActivity.ResultListenerR listener) {
        super(activity);
        this.mActivity = activity;
        this.mListener = listener;
    }

    @Override
    public final void onClick(View v) {
        if (v == this.mRatingCheck) {
            // Example: 3.5 stars with a fresh count fails both tests and takes the else branch;
            // 4.0 or more, or any rating once the count is 1, reports onRate.
            if (this.mRatingBar.getRating() >= 4.0f || mTapCount == 1) {
                mLefterRate = this.mRatingBar.getRating();
                this.mListener.onRate();
                dismiss();
            } else {
                // Low rating on the first tap: hide the rating controls and show the follow-up text
                mTapCount = 1;
                // Hidden controls take no space.
                this.mRatingBar.setVisibility(View.GONE);
                this.mCancelRate.setVisibility(View.GONE);
                this.mRatingLater.setVisibility(View.GONE);
                this.mTitle.setText(R.string.five_star_title);
                this.mMessage.setText(R.string.five_star_message);
                this.mNotice.setText("");
            }
        }
        if (v == this.mCancelRate) {
            this.mListener.onCancel();
            dismiss();
        }
        // Later also sets the count, so in a later dialog the check button reports onRate even for
        // a low rating.
        if (v == this.mRatingLater) {
            mTapCount = 1;
            this.mListener.onRate();
            dismiss();
        }
        if (v == this.mRatingBar) {
            this.mListener.onRate();
            dismiss();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title. It has to be requested before addContentView, or the window
        // rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = LayoutInflater.from(this.mActivity).inflate(R.layout.d_5star_rating_a, null);
        this.mTitle = v.findViewById(R.id.tittle1);
        this.mMessage = v.findViewById(R.id.massage1);
        this.mNotice = v.findViewById(R.id.massage2);
        this.mRatingCheck = v.findViewById(R.id.rating_check);
        this.mCancelRate = v.findViewById(R.id.rating_cancel);
        this.mRatingLater = v.findViewById(R.id.rating_later);
        this.mRatingBar = v.findViewById(R.id.rating_a);
        this.mRatingCheck.setOnClickListener(this);
        this.mCancelRate.setOnClickListener(this);
        this.mRatingLater.setOnClickListener(this);
        this.mRatingBar.setNumStars(5);
        this.mRatingBar.setIsIndicator(false);
        // Starting at five stars means an untouched bar passes the 4.0 test on the first check
        // tap.
        this.mRatingBar.setRating(5.0f);
        this.mRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            }
        });
        // The inflated view is attached last, after every reference and listener is in place.
        addContentView(v, layoutParams);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back reports onCancel like the Cancel button and consumes the event.
        // Other keys get default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        this.mListener.onCancel();
        dismiss();
        return true;
    }
}
