/*
 * Receives QQ share callbacks and ignores each of them, since completion, error, cancel and
 * warning all have empty bodies.
 */
package com.dortatia.dortatia.utils.share.qq;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class TencentShareListener implements IUiListener {
        @Override
        public void onComplete(Object o) {
        }

        @Override
        public void onError(UiError uiError) {
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onWarning(int i) {
        }
    }
