// Stand-in for JPush 3.x (cn.jpush.android): the push SDK's long-running service, which apps subclass and declare; here it holds no connection.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
