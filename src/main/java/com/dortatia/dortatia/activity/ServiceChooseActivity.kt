/*
 * Screen with two text views that switch the app's backend between the online and test services
 * through the ServiceManager singleton. initView registers the activity as click listener on both
 * views, and onClick hands the chosen service constant and this activity as context to
 * switchService.
 */
package com.dortatia.dortatia.activity

import android.view.View
import android.widget.TextView

import com.dortatia.dortatia.R
import com.dortatia.dortatia.base.BaseNewActivity
import com.dortatia.dortatia.base.ServiceManager

/**
 * @describe 测试环境切换
 */
class ServiceChooseActivity : BaseNewActivity(),View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_service_choose
    }

    override fun initView(){
        findViewById<TextView>(R.id.tvOnline).setOnClickListener(this)
        findViewById<TextView>(R.id.tvOffline).setOnClickListener(this)
    }

    override fun initData() {

    }

    /**
     * tvOnline passes SERVICE_ONLINE and tvOffline passes SERVICE_TEST to switchService; a click
     * from any other view does nothing.
     */
    override fun onClick(v: View?) {
        // Each click looks the view up again and compares it by equality with the clicked view.
        if(v == findViewById<TextView>(R.id.tvOnline)){
            ServiceManager.getInstance().switchService(ServiceManager.SERVICE_ONLINE, this)
        }else if(v == findViewById<TextView>(R.id.tvOffline)){
            ServiceManager.getInstance().switchService(ServiceManager.SERVICE_TEST, this)
        }
    }
}
