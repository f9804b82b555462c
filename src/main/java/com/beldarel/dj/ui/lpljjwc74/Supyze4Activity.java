/*
 * Activity that inflates its layout when created and can return the current date and time.
 */
package com.beldarel.dj.ui.lpljjwc74;

import android.app.Activity;
import android.os.Bundle;

import com.gallalor.app.resource.R;

import java.util.Date;

public class Supyze4Activity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.beldarel_com_beldarel_dj_ui_lpljjwc74_activity_supyze4);
    }

    Date dateNow()
    {
        // Each call builds a new Date from the clock at that moment, so repeated calls give
        // separate objects.
        return (new Date());
    }
}
