package com.dortatia.dortatia.network.retrofit

import com.dortatia.dortatia.network.RetroAdapter
import com.dortatia.dortatia.network.RetroApiService

/**
 * @describe Kotlin entry to the app's one Retrofit service, the same one RetroAdapter hands out
 */
class RetrofitClient private constructor() {

    fun getService(): RetroApiService {
        return RetroAdapter.getService()
    }

    companion object {
        private var sInstance: RetrofitClient? = null

        @Synchronized
        fun getInstance(): RetrofitClient {
            var client = sInstance
            if (client == null) {
                client = RetrofitClient()
                sInstance = client
            }
            return client
        }
    }
}
