/*
 * Maps permission results for BarterActivity: a grant of request code 1005 calls
 * pmsExternalStorageSuccess, denials and rationale calls do nothing, and no rationale is ever
 * asked for.
 */
package com.dorrivik.mall.activity;

import com.zhy.m.permission.PermissionProxy;

public class BarterActivity$$PermissionProxy implements PermissionProxy<BarterActivity> {

    @Override
    public void grant(BarterActivity source, int requestCode) {
        switch (requestCode) {
            case 1005:
                source.pmsExternalStorageSuccess();
                break;
        }
    }

    @Override
    public void denied(BarterActivity source, int requestCode) {
    }

    @Override
    public void rationale(BarterActivity source, int requestCode) {
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }
}
