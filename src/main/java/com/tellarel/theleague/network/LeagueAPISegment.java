/*
 * A Retrofit interface with one form-encoded POST to app_event/bulk. It sends a single string as
 * the batch field and declares no response body (Void).
 */
package com.tellarel.theleague.network;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LeagueAPISegment {
    @FormUrlEncoded
    @POST("app_event/bulk")
    Call<Void> sendAppEventsInBulk(@Field("batch") String batchObject);
}
