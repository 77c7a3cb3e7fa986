/*
 * Registers a Glide component through the annotated module. For GlideUrl models, it adds a factory that
 * yields InputStream data, built from OkHttpUrlLoader.Factory with a client configured with two 15-second
 * timeouts.
 */
package com.selvatec.android.utils

import okhttp3.OkHttpClient
import com.selvatec.android.network.interceptors.BackendUrlInterceptor
import android.content.Context

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.Registry

import com.bumptech.glide.load.model.GlideUrl
import java.io.InputStream
import java.util.concurrent.TimeUnit

import com.bumptech.glide.module.AppGlideModule
@GlideModule
class OkHttpLibraryGlideModule: AppGlideModule() {
    //  OKHTTP LIBRARY

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val client = OkHttpClient.Builder()
            .readTimeout(15, TimeUnit.SECONDS)
            .connectTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(BackendUrlInterceptor())
            .build()

        registry.replace(
            GlideUrl::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory(client)
        )
    }
}
