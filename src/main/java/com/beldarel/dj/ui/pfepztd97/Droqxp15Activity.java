/*
 * Activity showing one layout, with a helper that returns the current time as a Date.
 */
package com.beldarel.dj.ui.pfepztd97;

import android.app.Activity;
import android.os.Bundle;

import com.gallalor.app.resource.R;

import java.util.Date;

public class Droqxp15Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.beldarel_com_beldarel_dj_ui_pfepztd97_activity_droqxp15);
    }
    
        /**
         * Each call builds a new Date set to the moment of the call.
         */
        Date currentDate() {
        return new Date();
    }

}
