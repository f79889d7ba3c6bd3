// Stand-in for the ad SDK's delegate activity (ad services are not rebuilt here): an Activity
// whose onCreate hands the intent to handleIntent().
package com.ss.android.downloadlib.activity;

import android.app.Activity;
import android.os.Bundle;

public abstract class TTDelegateActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent();
    }

    protected abstract void handleIntent();
}
