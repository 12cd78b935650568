/*
 * Routes MPermissions results for AppraiseActivity: a grant for request code 1005 calls
 * pmsExternalStorageSuccess, and every other callback or code does nothing.
 */
package com.dorrivik.mall.activity;

import com.zhy.m.permission.PermissionProxy;

public class AppraiseActivity$$PermissionProxy implements PermissionProxy<AppraiseActivity> {
    public AppraiseActivity$$PermissionProxy() {
    }

    @Override
    public void grant(AppraiseActivity source, int requestCode) {
        switch(requestCode) {
            case 1005:
                source.pmsExternalStorageSuccess();
            default:
        }
    }

    @Override
    public void denied(AppraiseActivity source, int requestCode) {
    }

    @Override
    public void rationale(AppraiseActivity source, int requestCode) {
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        // No rationale is requested for any code.
        return false;
    }
}
