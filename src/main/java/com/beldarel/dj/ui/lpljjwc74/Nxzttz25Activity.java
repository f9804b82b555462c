/*
 * Activity that inflates its layout when created and offers a static method that prints a
 * greeting.
 */
package com.beldarel.dj.ui.lpljjwc74;

import android.app.Activity;
import android.os.Bundle;

import com.gallalor.app.resource.R;

public class Nxzttz25Activity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.beldarel_com_beldarel_dj_ui_lpljjwc74_activity_nxzttz25);
    }

    public static void salute(String args[])
    {
        // The text is written to standard output, not shown in the layout; calling it needs no
        // Activity instance.
        System.out.println("Hello");
    }
}
