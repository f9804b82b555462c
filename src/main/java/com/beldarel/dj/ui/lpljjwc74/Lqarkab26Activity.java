/*
 * Activity that inflates its layout when created and has a method with a ten-step loop.
 */
package com.beldarel.dj.ui.lpljjwc74;

import android.app.Activity;
import android.os.Bundle;

import com.gallalor.app.resource.R;

public class Lqarkab26Activity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.beldarel_com_beldarel_dj_ui_lpljjwc74_activity_lqarkab26);
    }

    void countTen()
    {
        // The loop has an empty body because of the semicolon; i counts from 0 through 9.
        for (int i = 0; i < 10; i += 1);
    }
}
