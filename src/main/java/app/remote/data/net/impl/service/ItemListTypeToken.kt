/*
 * Captures the generic type ApiResponse<AppConfig> so Gson can rebuild it despite erasure.
 */
package app.remote.data.net.impl.service

import app.network.model3.ApiResponse
import app.analytics.model.AppConfig
import com.google.gson.reflect.TypeToken

private class ItemListTypeToken : TypeToken<ApiResponse<AppConfig>>() {}
