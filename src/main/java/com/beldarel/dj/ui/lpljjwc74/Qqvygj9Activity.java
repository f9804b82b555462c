/*
 * Activity that sets its layout on creation and has a method running a loop ten times.
 */
package com.beldarel.dj.ui.lpljjwc74;

import android.app.Activity;
import android.os.Bundle;

import com.gallalor.app.resource.R;

public class Qqvygj9Activity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.beldarel_com_beldarel_dj_ui_lpljjwc74_activity_qqvygj9);
    }

    void waitTen()
    {
        // The body is empty, so the ten passes only move i from 0 to 9 and the method then
        // returns.
        for (int i = 0; i < 10; i += 1)
        {
        }
    }
}
