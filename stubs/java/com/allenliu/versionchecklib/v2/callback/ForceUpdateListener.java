// Stand-in for AllenVersionChecker v2 (com.allenliu.versionchecklib): told when the user turns down an update that is forced.
package com.allenliu.versionchecklib.v2.callback;

public interface ForceUpdateListener {
    void onShouldForceUpdate();
}
