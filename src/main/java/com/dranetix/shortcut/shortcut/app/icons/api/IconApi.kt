package com.dranetix.shortcut.shortcut.app.icons.api

import com.dranetix.shortcut.shortcut.app.icons.model.IconList
import network.Resp
import retrofit2.http.GET
import retrofit2.http.Query

interface IconApi {
    @GET("icons")
    suspend fun getIcons(@Query("pagenum") pagenum: String, @Query("pagesize") pagesize: String): Resp<IconList>
}
