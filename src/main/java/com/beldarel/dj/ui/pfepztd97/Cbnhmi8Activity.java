/*
 * Activity that inflates one layout in onCreate and has a helper that always throws an unchecked
 * exception.
 */
package com.beldarel.dj.ui.pfepztd97;

import android.app.Activity;
import android.os.Bundle;

import com.gallalor.app.resource.R;

public class Cbnhmi8Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.beldarel_com_beldarel_dj_ui_pfepztd97_activity_cbnhmi8);
    }
    
        /**
         * Wraps the checked Exception, so callers need no throws clause and receive a
         * RuntimeException instead.
         */
        void throwFailure() {
        try {
            throw new java.lang.Exception("Failed");
        }
        catch (java.lang.Exception e) {
            throw new RuntimeException(e);
        }
    }

}
