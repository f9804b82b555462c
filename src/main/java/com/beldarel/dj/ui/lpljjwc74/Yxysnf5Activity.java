/*
 * Activity that inflates its layout when created and can print a message comparing two readings of
 * the wall clock.
 */
package com.beldarel.dj.ui.lpljjwc74;

import android.app.Activity;
import android.os.Bundle;

import com.gallalor.app.resource.R;

public class Yxysnf5Activity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.beldarel_com_beldarel_dj_ui_lpljjwc74_activity_yxysnf5);
    }

    void reportClockSkew()
    {
        // Baseline reading in milliseconds since the epoch; the wall clock can be adjusted, so a
        // later reading is not guaranteed to be larger.
        long startTime = System.currentTimeMillis();
        // Each test reads the clock again, so the else-if compares a different reading than the
        // if; a reading within the same millisecond as startTime prints the middle message.
        if (System.currentTimeMillis() < startTime)
        {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == startTime)
        {
            System.out.println("Time stood still!");
        }
        else
        {
            System.out.println("Ok, time still moving forward");
        }
    }
}
