/*
 * Fetches a JSON object for a company name from url/{companyName} under the caller's base URL.
 */
package com.melretor.app.clickapps.web_service;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface BaseApiInterface {
    @GET("url/{companyName}")
    Call<JsonObject> getBaseUrl(@Path("companyName") String companyName);
}
