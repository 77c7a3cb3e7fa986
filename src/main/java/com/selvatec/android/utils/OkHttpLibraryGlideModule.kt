/*
 * Registers a Glide component through the annotated module. For g_2 models, it adds a factory that
 * yields InputStream data, built from b_2.a_2 with a client configured with two 15-second
 * timeouts.
 */
package com.selvatec.android.utils

import okhttp3.OkHttpClient
import android.content.Context

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.c_2
import com.bumptech.glide.integration.okhttp3.b_2
import com.bumptech.glide.j_2

import com.bumptech.glide.load.model.GlideUrl
import java.io.InputStream
import java.util.concurrent.TimeUnit

import com.bumptech.glide.module.AppGlideModule
@GlideModule
class OkHttpLibraryGlideModule: AppGlideModule() {
    //  OKHTTP LIBRARY

    override fun registerComponents(context: Context, glide: c_2, registry: j_2) {
        val client = OkHttpClient.a_2()
            .N(15, TimeUnit.SECONDS)
            .f(15, TimeUnit.SECONDS)
            .c()

        registry.r(
            GlideUrl::class.java,
            InputStream::class.java,
            b_2.a_2(client)
        )
    }
}
