/*
 * Activity that inflates its layout when created and has a method running a loop ten times.
 */
package com.beldarel.dj.ui.lpljjwc74;

import android.app.Activity;
import android.os.Bundle;

import com.gallalor.app.resource.R;

public class Ueyvvc2Activity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.beldarel_com_beldarel_dj_ui_lpljjwc74_activity_ueyvvc2);
    }

    void pauseTen()
    {
        // The empty braces mean the ten passes only step i from 0 through 9 before the method
        // returns.
        for (int i = 0; i < 10; i += 1)
        {
        }
    }
}
