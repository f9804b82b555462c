/*
 * Activity showing one layout, with a helper that prints how the wall clock moved.
 */
package com.beldarel.dj.ui.pfepztd97;

import android.app.Activity;
import android.os.Bundle;

import com.gallalor.app.resource.R;

public class Spzhas18Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.beldarel_com_beldarel_dj_ui_pfepztd97_activity_spzhas18);
    }
    
        void compareTimes() {
        final long oldMillis = System.currentTimeMillis();
        // Runs only if the wall clock was set back since the first read.
        if (System.currentTimeMillis() < oldMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == oldMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

}
