/*
 * Opens an app-market page for a package and id taken from the launching intent, then closes
 * itself. If the intent lacks a package name or a nonzero id, it reports an error and finishes.
 * When the "dl" flag is set and a backup URL is present, the backup path is used. Otherwise the
 * "ab" setting decides whether a confirm dialog is requested.
 */
package com.ss.android.downloadlib.activity;

import android.content.Intent;
import android.text.TextUtils;

import config.SdkSettings;

import market.MarketOpener;

import monitor.ErrorMonitor;

import ui.ActivityUtils;

public class JumpKllkActivity extends TTDelegateActivity {
    @Override
    protected void handleIntent() {
        Intent intent=getIntent();
        if (getIntent() == null) {
            ErrorMonitor.getInstance().reportError("handleIntent is null");
            ActivityUtils.finishActivity(this);
            return;
        }
        String packageName = intent.getStringExtra("p");
        long id= intent.getLongExtra("id",0L);

        // Finishing here also stops the rest of the handling
        if ( TextUtils.isEmpty(packageName)  || id==0L){
            ErrorMonitor.getInstance().reportError("getPackage or id is null");
            ActivityUtils.finishActivity(this);
            return;
        }

        boolean isDownloadInstalled=intent.getBooleanExtra("dl",false);
        String backUpUrl=intent.getStringExtra("bk");
        // Both the flag and a non-empty backup URL must hold; "dl" defaults to false when absent.
        if(isDownloadInstalled & !TextUtils.isEmpty(backUpUrl)){
            MarketOpener.openMarketWithBackup(this,packageName,id,backUpUrl,true);
            ActivityUtils.finishActivity(this);
            return;
        }

        int confirmDialog=SdkSettings.getSettings().optInt("ab",0);
        MarketOpener.openMarket(this,packageName,id,confirmDialog==1);

        // With the dialog requested the activity stays open; onPause closes it later.
        if(confirmDialog!=1){
            ActivityUtils.finishActivity(this);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityUtils.finishActivity(this);
    }
}
