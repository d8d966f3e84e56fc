package network

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The one Retrofit client of the content server (themes, icon packs, widget templates, ad configuration).
 */
object ApiProvider {
    /** The content server: the stand-in (stubs/server) on this machine. */
    const val BASE_URL = "http://127.0.0.1:8765/"

    val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    inline fun <reified T> getApi(): T = retrofit.create(T::class.java)
}
