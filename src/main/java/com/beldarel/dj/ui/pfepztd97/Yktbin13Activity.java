/*
 * Activity that inflates one layout in onCreate and also has a static main that only prints a
 * greeting.
 */
package com.beldarel.dj.ui.pfepztd97;

import android.app.Activity;
import android.os.Bundle;

import com.gallalor.app.resource.R;

public class Yktbin13Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.beldarel_com_beldarel_dj_ui_pfepztd97_activity_yktbin13);
    }
    
        /**
         * Touches no activity state or layout; it writes Hello to standard output.
         */
        public static void main(String[] args) {
        System.out.println("Hello");
    }

}
