package com.dortatia.dortatia.network.retrofit

import android.content.Context

import com.dortatia.dortatia.utils.WifiUtil

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * @describe 对网络请求处理
 */
class NetworkCacheInterceptor(var context : Context?) : Interceptor {
    private var mContext : Context? = context
    override fun intercept(chain: Interceptor.Chain?): Response {
        var response: Response? = null
        var request = chain?.request()
        if (!WifiUtil.isContent(mContext)) {
            request = request?.newBuilder()?.cacheControl(CacheControl.FORCE_CACHE)?.build()
        }
        val networkResponse = chain?.proceed(request)
        if (WifiUtil.isContent(mContext)) {
            response = networkResponse?.newBuilder()?.removeHeader("Cache-Control")?.removeHeader("Pragma")?.addHeader("Cache-Control", "max-age=30")?.build()
        } else {
            // 60 * 60 * 24 * 7 = 604800 seconds, which is seven days.
            val maxStale = (60 * 60 * 24 * 7).toString()
            response = networkResponse?.newBuilder()?.removeHeader("Cache-Control")?.removeHeader("Pragma")?.header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)?.build()
        }
        return response!!
    }
}
