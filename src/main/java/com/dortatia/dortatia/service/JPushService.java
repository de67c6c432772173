/*
 * Empty subclass of the JPush SDK's common service, adding no behavior.
 */
package com.dortatia.dortatia.service;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {
}
