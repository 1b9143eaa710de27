/*
 * Handles the all-slots menu, looping over slots 1 to hkey[0][0] for each bulk action. Item 0
 * calls taisyou1b and taisyou2 on slots whose dousj is 0, then taisyou1c and setalarm on every
 * slot, and saves a packed status. Item 1 calls stop() on slots whose dousj is 1, item 2 stops and
 * resets every slot, and item 3 calls rap() on every slot. Item 4 opens a confirmation handled by
 * MultiStopwatchAndTimerActivity$15$1, and item 5 calls showRegistDialog5(). Per-slot state lives
 * in static arrays indexed from 1, while the per-slot methods take the zero-based index array - 1.
 */
package com.jaldaren.multistopwatchandtimer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

class MultiStopwatchAndTimerActivity$15 implements DialogInterface.OnClickListener {
    /**
     * Activity instance whose instance methods and fields, such as zentait, m_Dlg and
     * mUpdateTimeTask, each choice reaches.
     */
    public final MultiStopwatchAndTimerActivity this$0;

    public MultiStopwatchAndTimerActivity$15(MultiStopwatchAndTimerActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // When slot yuko1 shows its start or stop button and
        // btnh is 0, all four of its buttons are hidden before any choice runs. buttonvisible() at
        // the end runs for every choice.
        if((MultiStopwatchAndTimerActivity.stopbtn[MultiStopwatchAndTimerActivity.yuko1].getVisibility() == View.VISIBLE || MultiStopwatchAndTimerActivity.startbtn[MultiStopwatchAndTimerActivity.yuko1].getVisibility() == View.VISIBLE) && MultiStopwatchAndTimerActivity.btnh == 0) {
            MultiStopwatchAndTimerActivity.stopbtn[MultiStopwatchAndTimerActivity.yuko1].setVisibility(View.GONE);
            MultiStopwatchAndTimerActivity.startbtn[MultiStopwatchAndTimerActivity.yuko1].setVisibility(View.GONE);
            MultiStopwatchAndTimerActivity.resetbtn[MultiStopwatchAndTimerActivity.yuko1].setVisibility(View.GONE);
            MultiStopwatchAndTimerActivity.rapbtn[MultiStopwatchAndTimerActivity.yuko1].setVisibility(View.GONE);
        }

        if(which == 0) {
            // One editor serves the whole branch: only key0[2] is written, and commit() saves it
            // synchronously after the loops.
            MultiStopwatchAndTimerActivity.editor = MultiStopwatchAndTimerActivity.pref.edit();
            // Choices 0 to 3 each stamp zentait with the current wall-clock time before touching
            // any slot.
            this.this$0.zentait = System.currentTimeMillis();
            for(MultiStopwatchAndTimerActivity.array = 1; MultiStopwatchAndTimerActivity.array <= MultiStopwatchAndTimerActivity.hkey[0][0]; ++MultiStopwatchAndTimerActivity.array) {
                // Only slots whose dousj is 0 get these three calls; slots with any other dousj
                // value are skipped.
                if(MultiStopwatchAndTimerActivity.dousj[MultiStopwatchAndTimerActivity.array] == 0) {
                    this.this$0.taisyou1b(MultiStopwatchAndTimerActivity.array - 1, 1, 5);
                    this.this$0.taisyou1b(MultiStopwatchAndTimerActivity.array - 1, 2, 2);
                    this.this$0.taisyou2(MultiStopwatchAndTimerActivity.array - 1, 3, 3);
                }
            }

            // The update task is posted only while dousj[0] is 0. dousj[0] is set to hkey[0][0]
            // below, so running this choice again with no other change to dousj[0] posts nothing
            // more, unless hkey[0][0] is 0.
            if(MultiStopwatchAndTimerActivity.dousj[0] == 0) {
                MultiStopwatchAndTimerActivity.mHandler.postDelayed(this.this$0.mUpdateTimeTask, MultiStopwatchAndTimerActivity.tanni);
            }

            // Unlike the loop above, this one covers every slot whatever its dousj value.
            for(MultiStopwatchAndTimerActivity.array = 1; MultiStopwatchAndTimerActivity.array <= MultiStopwatchAndTimerActivity.hkey[0][0]; ++MultiStopwatchAndTimerActivity.array) {
                MultiStopwatchAndTimerActivity.taisyou1c(MultiStopwatchAndTimerActivity.array - 1, 1);
                MultiStopwatchAndTimerActivity.taisyou1c(MultiStopwatchAndTimerActivity.array - 1, 2);
                this.this$0.setalarm(MultiStopwatchAndTimerActivity.array, "", MultiStopwatchAndTimerActivity.hkey[MultiStopwatchAndTimerActivity.array][10]);
            }

            MultiStopwatchAndTimerActivity.dousj[0] = MultiStopwatchAndTimerActivity.hkey[0][0];
            // Packs three values into one long. With dousj[0] = 3, rmp[0] = 1 and munh[0] = 5 it
            // gives 30000 + 1000 + 5 = 31005. The parts stay separate only while rmp[0] is 0-9 and
            // munh[0] is below 1000.
            MultiStopwatchAndTimerActivity.hkey[0][2] = MultiStopwatchAndTimerActivity.dousj[0] * 10000L + MultiStopwatchAndTimerActivity.rmp[0] * 1000L + MultiStopwatchAndTimerActivity.munh[0];
            MultiStopwatchAndTimerActivity.editor.putLong(MultiStopwatchAndTimerActivity.key0[2], MultiStopwatchAndTimerActivity.hkey[0][2]);
            MultiStopwatchAndTimerActivity.editor.commit();
        }
        else if(which == 1) {
            this.this$0.zentait = System.currentTimeMillis();
            // i2 is 1 only while this loop runs and is set back to 0 after it; choices 2 and 3 do
            // the same.
            MultiStopwatchAndTimerActivity.i2 = 1;
            for(MultiStopwatchAndTimerActivity.array = 1; MultiStopwatchAndTimerActivity.array <= MultiStopwatchAndTimerActivity.hkey[0][0]; ++MultiStopwatchAndTimerActivity.array) {
                if(MultiStopwatchAndTimerActivity.dousj[MultiStopwatchAndTimerActivity.array] == 1) {
                    this.this$0.stop(MultiStopwatchAndTimerActivity.array - 1);
                    // A lap is taken right after the stop only when stlph is 1.
                    if(MultiStopwatchAndTimerActivity.stlph == 1) {
                        this.this$0.rap(MultiStopwatchAndTimerActivity.array - 1, MultiStopwatchAndTimerActivity.hkey[MultiStopwatchAndTimerActivity.array][6], MultiStopwatchAndTimerActivity.T2[MultiStopwatchAndTimerActivity.array]);
                    }
                }

                // This check runs for every slot, running or not.
                if(MultiStopwatchAndTimerActivity.hkey[MultiStopwatchAndTimerActivity.array][9] == 1 || MultiStopwatchAndTimerActivity.rpt[MultiStopwatchAndTimerActivity.array] == 1) {
                    this.this$0.mmpteishi(MultiStopwatchAndTimerActivity.array - 1);
                }
            }

            MultiStopwatchAndTimerActivity.i2 = 0;
        }
        else if(which == 2) {
            this.this$0.zentait = System.currentTimeMillis();
            MultiStopwatchAndTimerActivity.i2 = 1;
            for(MultiStopwatchAndTimerActivity.array = 1; MultiStopwatchAndTimerActivity.array <= MultiStopwatchAndTimerActivity.hkey[0][0]; ++MultiStopwatchAndTimerActivity.array) {
                if(MultiStopwatchAndTimerActivity.dousj[MultiStopwatchAndTimerActivity.array] == 1) {
                    this.this$0.stop(MultiStopwatchAndTimerActivity.array - 1);
                }

                if(MultiStopwatchAndTimerActivity.hkey[MultiStopwatchAndTimerActivity.array][9] == 1 || MultiStopwatchAndTimerActivity.rpt[MultiStopwatchAndTimerActivity.array] == 1) {
                    this.this$0.mmpteishi(MultiStopwatchAndTimerActivity.array - 1);
                }

                this.this$0.reset(MultiStopwatchAndTimerActivity.array - 1);
                // hkey[array][9] is read after reset(), so this test sees whatever value reset()
                // left there.
                if(MultiStopwatchAndTimerActivity.hkey[MultiStopwatchAndTimerActivity.array][9] == 1) {
                    MultiStopwatchAndTimerActivity.hkey[MultiStopwatchAndTimerActivity.array][9] = 5;
                    // Rebuilds the slot's packed code with field 9 now set to 5. For
                    // hkey[array][8] = 2, rpt = 1 and teishi = 0 it gives 20 + 5 + 100 + 0 = 125.
                    MultiStopwatchAndTimerActivity.hkey[MultiStopwatchAndTimerActivity.array][0] = MultiStopwatchAndTimerActivity.hkey[MultiStopwatchAndTimerActivity.array][8] * 10L + MultiStopwatchAndTimerActivity.hkey[MultiStopwatchAndTimerActivity.array][9] + MultiStopwatchAndTimerActivity.rpt[MultiStopwatchAndTimerActivity.array] * 100 + MultiStopwatchAndTimerActivity.teishi[MultiStopwatchAndTimerActivity.array] * 1000;
                    MultiStopwatchAndTimerActivity.taisyou1c(MultiStopwatchAndTimerActivity.array - 1, 0);
                    MultiStopwatchAndTimerActivity.animation(MultiStopwatchAndTimerActivity.array - 1, 0);
                }
            }

            MultiStopwatchAndTimerActivity.i2 = 0;
        }
        else if(which == 3) {
            this.this$0.zentait = System.currentTimeMillis();
            MultiStopwatchAndTimerActivity.i2 = 1;
            for(MultiStopwatchAndTimerActivity.array = 1; MultiStopwatchAndTimerActivity.array <= MultiStopwatchAndTimerActivity.hkey[0][0]; ++MultiStopwatchAndTimerActivity.array) {
                // Every slot gets a lap call here, whatever its dousj value, using hkey[array][6]
                // and T2[array].
                this.this$0.rap(MultiStopwatchAndTimerActivity.array - 1, MultiStopwatchAndTimerActivity.hkey[MultiStopwatchAndTimerActivity.array][6], MultiStopwatchAndTimerActivity.T2[MultiStopwatchAndTimerActivity.array]);
            }

            MultiStopwatchAndTimerActivity.i2 = 0;
        }
        else if(which == 4) {
            // Item 0 of this list is the delete_all entry and item 1 is cancel;
            // MultiStopwatchAndTimerActivity$15$1 acts only on item 0.
            String[] menuItems = new String[]{this.this$0.getString(R.string.delete_all), this.this$0.getString(R.string.cancel)};
            TextView customTitle = new TextView(this.this$0);
            customTitle.setText(this.this$0.getString(R.string.delete_all_title));
            customTitle.setTextSize(28);
            customTitle.setGravity(Gravity.CENTER);
            // show() returns at once, so buttonvisible() below runs before the user answers the
            // confirmation. The dialog is kept in m_Dlg.
            this.this$0.m_Dlg = new AlertDialog.Builder(this.this$0).setCustomTitle(customTitle).setItems(menuItems, new MultiStopwatchAndTimerActivity$15$1(this)).show();
        }
        else if(which == 5) {
            this.this$0.showRegistDialog5();
        }

        MultiStopwatchAndTimerActivity.buttonvisible();
    }
}
