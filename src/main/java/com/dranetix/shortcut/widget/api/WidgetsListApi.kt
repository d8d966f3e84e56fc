package com.dranetix.shortcut.widget.api

import com.dranetix.shortcut.widget.model.WidgetsListBean
import network.Resp
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit leaves a null query value out of the URL, and page number and size are sent as strings.
 */
interface WidgetsListApi {
    /** [categories] null: every category. */
    @GET("widgets")
    suspend fun getWidgetsList(
        @Query("categories") categories: String?,
        @Query("pagenum") pagenum: String,
        @Query("pagesize") pagesize: String
    ): Resp<WidgetsListBean>
}
