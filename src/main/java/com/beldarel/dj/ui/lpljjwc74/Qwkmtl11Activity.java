/*
 * Activity that sets its layout on creation and has a method that wraps a checked exception in an
 * unchecked one.
 */
package com.beldarel.dj.ui.lpljjwc74;

import android.app.Activity;
import android.os.Bundle;

import com.gallalor.app.resource.R;

/**
 * Shows usage of wrapping an inner exception.
 */
public class Qwkmtl11Activity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The superclass call must come first in onCreate; setContentView then inflates the
        // layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.beldarel_com_beldarel_dj_ui_lpljjwc74_activity_qwkmtl11);
    }

    void faultWrapped()
    {
        try
        {
            throw new Exception("Failed");
        }
        catch (Exception ex)
        {
            // The original exception is kept as the cause, so its details survive; the method
            // always exits by throwing.
            throw new RuntimeException(ex);
        }
    }
}
