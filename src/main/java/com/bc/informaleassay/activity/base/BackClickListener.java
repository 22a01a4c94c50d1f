/*
 * Closes the titled activity by calling finish on it when its top-bar back icon is tapped.
 */
package com.bc.informaleassay.activity.base;

import android.view.View;

/**
 * 返回键
 */
final class BackClickListener implements View.OnClickListener {
    private TitledActivity activity;

    BackClickListener(TitledActivity activity) {
        this.activity =activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
