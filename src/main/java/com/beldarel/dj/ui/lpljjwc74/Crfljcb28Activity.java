/*
 * Activity that inflates its layout when created and can return the current time as a Date.
 */
package com.beldarel.dj.ui.lpljjwc74;

import android.app.Activity;
import android.os.Bundle;

import com.gallalor.app.resource.R;

import java.util.Date;

public class Crfljcb28Activity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.beldarel_com_beldarel_dj_ui_lpljjwc74_activity_crfljcb28);
    }

    Date currentDate()
    {
        // Each call builds a new Date set to the clock reading at that moment.
        return (new Date());
    }
}
