/*
 * Asks the server for update information on an I/O thread and handles the reply on the Android
 * main thread. A reply only leads to a prompt when its code is 100, the activity is still alive,
 * and the server's version code is above the installed one with a positive level; UpdateApkHelper
 * then takes over with that level. Errors are only printed, and completion does nothing.
 */
package com.dortatia.dortatia.utils.update;

import android.app.Activity;

import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.PackageUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @des 检查app更新的帮助类
 */

public class UpdateChecker {
    private Activity mActivity;

    public UpdateChecker(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void startCheck() {
        RetroAdapter.getService()
                .checkUpdate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ModelBase<UpdateInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ModelBase<UpdateInfo> updateInfoModelBase) {
                        // A null reply or any code other than 100 ends the check without a prompt.
                        if (updateInfoModelBase == null || updateInfoModelBase.getCode() != 100)
                            return;

                        // The activity passed to the constructor is used to show the prompt, so a
                        // null or finishing activity skips it.
                        if (mActivity == null || mActivity.isFinishing()) return;

                        UpdateInfo dateInfo = updateInfoModelBase.getData();
                        int versionCode = PackageUtil.getVersionCode();

                        // The server sends version_code as a string. For example, a reply of "12"
                        // with installed code 10 and level 1 shows the prompt, while level 0 or an
                        // installed code of 12 does not. A negative installed code also skips the
                        // prompt.
                        if (versionCode >= 0 && Integer.parseInt(dateInfo.version_code) > versionCode && dateInfo.level > 0){
                                new UpdateApkHelper(mActivity,dateInfo)
                                .confirmUpdate(dateInfo.level);
                        }
                    }
                });


    }
}
