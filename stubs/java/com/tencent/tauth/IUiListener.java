// Stand-in for the QQ Connect SDK 3.x (com.tencent.tauth): callback of login and share requests.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    default void onWarning(int code) {
    }
}
