/*
 * Glide app module that sends GlideUrl loads through OkHttp and bounds the memory cache. Glide
 * calls registerComponents to replace its URL-to-stream loader with an OkHttpUrlLoader on a
 * default-built OkHttpClient, and calls applyOptions to size the cache.
 */
package ag.saitow.tyres.android.base.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import okhttp3.OkHttpClient
import java.io.InputStream

@GlideModule
class TyresAppGlideModule: AppGlideModule() {
    init {
        lazy(TrustManagerProvider::createTrustManager)
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val builder = OkHttpClient.Builder()

        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(builder.build()))
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // 10L * 1024 * 1024 gives a 10,485,760-byte LRU cache.
        builder.setMemoryCache(LruResourceCache(10L * 1024 * 1024))
    }
}
