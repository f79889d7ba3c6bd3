package com.zenreria.zdzq;

import android.app.Application;

import org.litepal.LitePal;

import app.toast.ToastUtils;

/** Hands the application context at start to the pieces that need it. */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ToastUtils.init(this);
        LitePal.initialize(this);
    }
}
