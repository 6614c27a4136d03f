/*
 * Declares the app's HTTP endpoints as Retrofit calls. Each method maps to a path resolved against
 * the base URL of the Retrofit instance that builds it, and returns a Call that runs only when
 * executed or enqueued. Almost every call takes the Authorization header value from the caller.
 * The exceptions are login, the base-URL probe, the weather query and the two registration calls
 * that come before setpassword. Listing calls take a page query parameter and decode into Paginate
 * wrappers, while uploads use multipart bodies.
 */
package com.melretor.app.clickapps.web_service;

import com.melretor.app.clickapps.api_model.Bank;
import com.melretor.app.clickapps.api_model.Category;
import com.melretor.app.clickapps.api_model.Login;
import com.melretor.app.clickapps.api_model.LoginTokenValidation;
import com.melretor.app.clickapps.api_model.Order;
import com.melretor.app.clickapps.api_model.Paginate;
import com.melretor.app.clickapps.api_model.Product;
import com.melretor.app.clickapps.api_model.Slider;
import com.melretor.app.clickapps.api_model.SplashConfigAPI;
import com.melretor.app.clickapps.api_model.Ticket;
import com.melretor.app.clickapps.api_model.TicketDetail;
import com.melretor.app.clickapps.api_model.TicketDetailResponse;
import com.melretor.app.clickapps.api_model.UpdateResponse;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiInterface {

    /**
     * Posts the JSON body as it is and adds the page as a query parameter, so page 2 goes to
     * category/product?page=2; the reply decodes into one page of products.
     */
    @Headers("Accept: application/json")
    @POST("category/product")
    Call<Paginate<Product>> getProductsForListOfCategoryId(@Header("Authorization") String auth,
                                                           @Body() JsonObject body,
                                                           @Query("page") int pageNumber);

    /**
     * Has the same shape as the category lookup but targets product/get, so only the path and the
     * contents of the body differ.
     */
    @Headers("Accept: application/json")
    @POST("product/get")
    Call<Paginate<Product>> getProductsForListOfProductId(@Header("Authorization") String auth,
                                                          @Body() JsonObject body,
                                                          @Query("page") int pageNumber);
    /**
     * Hits the same product/get path with neither a body nor a page, and decodes the reply as a
     * plain list instead of a Paginate wrapper.
     */
    @Headers("Accept: application/json")
    @POST("product/get")
    Call<List<Product>> getAllProducts(@Header("Authorization") String auth);

    /**
     * The id is inserted into the path, so id 42 becomes product/single/42; Retrofit throws on a
     * null path value instead of sending the request.
     */
    @GET("product/single/{id}")
    @Headers("Accept: application/json")
    Call<JsonObject> getProduct(@Header("Authorization") String auth,
                                @Path("id") String id);

    // WEATHER
    @GET("weather")
    @Headers("Accept: application/json")
    Call<JsonObject> getWeather(@Header("Authorization") String auth);

    @GET("slider/all")
    Call<List<Slider>> getHomeSliderImages(@Header("Authorization") String auth);

    /**
     * Terms, FAQ and privacy each decode their body as a String, so the Retrofit instance needs a
     * converter able to produce String.
     */
    @GET("terms")
    @Headers("Accept: application/json")
    Call<String> get_termsOfUs(@Header("Authorization") String auth);

    @GET("faq")
    @Headers("Accept: application/json")
    Call<String> get_FAQ(@Header("Authorization") String auth);

    @GET("privacy")
    @Headers("Accept: application/json")
    Call<String> get_privacy(@Header("Authorization") String auth);

    @GET("currency")
    @Headers("Accept: application/json")
    Call<JsonObject> getMoneyUnit(@Header("Authorization") String auth);

    /**
     * Paged like the product calls: page 3 requests shop/orderlist?page=3.
     */
    @GET("shop/orderlist")
    @Headers("Accept: application/json")
    Call<Paginate<Order>> getOrderList(@Header("Authorization") String auth,@Query("page") int pageNumber);


    /**
     * A path of "." resolves to the base URL itself, so this GETs whatever that URL serves, with
     * no Authorization header.
     */
    @GET(".")
    @Headers("Accept: application/json")
    Call<JsonObject> getBaseUrlRegister();

    @GET("updateapplication")
    @Headers("Accept: application/json")
    Call<UpdateResponse> getLatestVersion(@Header("Authorization") String auth);

    /**
     * The name is appended as a query parameter, as in splash?name=value; Retrofit leaves a null
     * name out of the URL.
     */
    @GET("splash")
    @Headers("Accept: application/json")
    Call<SplashConfigAPI> getSplashConfig(@Header("Authorization") String auth,@Query("name") String name);

    @GET("user/info")
    @Headers("Accept: application/json")
    Call<JsonObject> getUserInfo(@Header("Authorization") String auth);

    @GET("orderanalistic")
    @Headers("Accept: application/json")
    Call<JsonObject> getOrderAnalysis(@Header("Authorization") String auth);

    @GET("bank")
    @Headers("Accept: application/json")
    Call<List<Bank>> getBanks(@Header("Authorization") String auth);

    /**
     * Sends the seven values as form fields under the server's exact keys, so the spellings must
     * stay as they are; a null argument drops that field from the request.
     */
    @FormUrlEncoded
    @POST("user/edit")
    @Headers("Accept: application/json")
    Call<ResponseBody> editUserInfo(@Header("Authorization") String auth,
                            @Field("name") String name,
                            @Field("famil") String family,
                            @Field("shop") String shopName,
                            @Field("phone") String phone,
                            @Field("codeposti") String codePosti,
                            @Field("codemeli") String codeMeli,
                            @Field("address") String address);

    /**
     * Its reply decodes into Login, and it takes no Authorization or Accept header.
     */
    @FormUrlEncoded
    @POST("login")
    Call<Login> login(@Field("email") String email, @Field("password") String pass, @Field("name") String name);

    /**
     * Although this is a POST, every argument goes into the query string and no Authorization
     * header is sent.
     */
    @POST("weather")
    @Headers("Accept: application/json")
    Call<JsonObject> getOpenWeatherMap(@Query(value = "id") String cityId,
                                       @Query(value = "lang") String language,
                                       @Query(value = "units") String units,
                                       @Query(value = "APPID") String apiKey);

    /////////////////////// REGISTER STEP ////////////////////////////////////

    @POST("singup")
    @Headers("Accept: application/json")
    Call<JsonObject> confirmPhoneNumber(@Query("singup_code") String singUpCode, @Query("phone") String phoneNumber);

    /**
     * The password goes in the query string, and the Authorization header is the second argument
     * here rather than the first.
     */
    @POST("setpassword")
    @Headers("Accept: application/json")
    Call<JsonObject> registerUser(@Query("password") String pass, @Header("Authorization") String auth);

    /**
     * Posts no body: all seven registration values become query parameters, and any null one is
     * left out of the URL.
     */
    @POST("registerycode")
    @Headers("Accept: application/json")
    Call<JsonObject> requestPhoneActivation(@Query("first_name") String firstName,
                                            @Query("last_name") String lastName,
                                            @Query("national_code") String nationalCode,
                                            @Query("postcode") String postCode,
                                            @Query("address") String address,
                                            @Query("activity") String activity,
                                            @Query("phone") String phoneNumber);

    @FormUrlEncoded
    @POST("user/device-info")
    @Headers("Accept: application/json")
    Call<ResponseBody> sendDeviceInfo(@Header("Authorization") String auth,
                                      @Field("fcm") String firebaseMessagingToken,
                                      @Field("Application_v") String appVersion,
                                      @Field("Android_v") String androidVersion,
                                      @Field("imei") String imei);

    /**
     * The long is written as decimal text, so 1048576 bytes becomes traffic=1048576.
     */
    @FormUrlEncoded
    @POST("settraffic")
    @Headers("Accept: application/json")
    Call<ResponseBody> sendUsedTrafficInfo(@Header("Authorization") String auth,
                                           @Field("traffic") long usedTrafficBytes);

    /**
     * Mixes a form field with a query parameter: the search text goes in the body and the page
     * goes in the URL.
     */
    @FormUrlEncoded
    @POST("shop/searchy/all")
    @Headers("Accept: application/json")
    Call<Paginate<Product>> getSearchAll(@Header("Authorization") String auth,
                                         @Field("text") String wordToSearch,
                                         @Query("page") int pageNumber);

    @GET("shop/category/all")
    @Headers("Accept: application/json")
    Call<Paginate<Category>> getAllCategories(@Header("Authorization") String auth,
                                              @Query("page") int pageNumber);

    /**
     * The category id fills the path and the page fills the query, so id 5 and page 1 give
     * shop/category/5/lvl?page=1.
     */
    @GET("shop/category/{id}/lvl")
    @Headers("Accept: application/json")
    Call<Paginate<Category>> getCategoriesForSpecialLevelId(@Header("Authorization") String auth,
                                                            @Path("id") int catId,
                                                            @Query("page") int pageNumber);

    @GET("order/factor/{factorId}")
    @Headers("Accept: application/json")
    Call<JsonObject> getFactorPDF(@Header("Authorization") String auth,
                                  @Path("factorId") String factorId);

    @GET("tickets/list")
    @Headers("Accept: application/json")
    Call<Paginate<Ticket>> getTickets(@Header("Authorization") String auth,
                                        @Query("page") int pageNumber);

    /**
     * Unlike the paged ticket list, one ticket's details come back as a plain list and take an int
     * id in the path.
     */
    @GET("tickets/TicketShow/{id}")
    @Headers("Accept: application/json")
    Call<List<TicketDetailResponse>> getTicketDetails(@Header("Authorization") String auth,
                                               @Path("id") int ticketId);

    @GET("checklogin")
    @Headers("Accept: application/json")
    Call<LoginTokenValidation> checkLoginTokenValidation(@Header("Authorization") String auth);

    @Multipart
    @POST("tickets/create")
    @Headers("Accept: application/json")
    Call<Ticket> ticketCreate(@Header("Authorization") String auth,
                              @Part MultipartBody.Part files,
                              @Part("order_id") int orderId,
                              @Part("subject") String subject,
                              @Part("text") String text);

    @Multipart
    @POST("tickets/Replay/save")
    Call<TicketDetail> ticketMessageSend(@Header("Authorization") String auth,
                             @Part MultipartBody.Part file,
                             @Part("id") int ticketId,
                             @Part("text") String text);

    /**
     * Each named argument becomes its own part through the instance's converter, and each element
     * of the files list is added as a separate unnamed part, so an empty list adds no files.
     */
    @Multipart
    @POST("shop/order")
    @Headers("Accept: application/json")
    Call<JsonObject> sendOrder(@Header("Authorization") String auth,
                               @Part("items") JsonElement items,
                               @Part("address") String address,
                               @Part("delivery_time") String deliveryTime,
                               @Part("payment_method") int paymentMethod,
                               @Part("lat") String latitude,
                               @Part("long") String longitude,
                               @Part("postal_code") long zipCode,
                               @Part("tell") String phoneNumber,
                               @Part("checkdetail") JsonElement checkDetail,
                               @Part List<MultipartBody.Part> files);
}
