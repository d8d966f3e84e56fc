package com.dranetix.shortcut.shortcut.app.themes.api

import com.dranetix.shortcut.shortcut.app.themes.model.ThemeBean
import network.Resp
import retrofit2.http.GET
import retrofit2.http.Query

interface ThemeApi {
    @GET("themes")
    suspend fun getThemes(@Query("pagenum") pagenum: String, @Query("pagesize") pagesize: String): Resp<ThemeBean>
}
