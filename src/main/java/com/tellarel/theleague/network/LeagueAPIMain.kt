/*
 * Declares the Retrofit routes of the app's backend, grouped by section comments into login and
 * sign-up, the member's own settings and accounts, matches and potentials, and events. Paths are
 * relative to the Retrofit base URL, and a trailing slash is sent as written. Many routes appear
 * twice on one path: as a Call the caller runs with execute or enqueue, where a non-2xx reply
 * arrives as an unsuccessful Response, and as a suspend function. The two classes at the end shape
 * the waitlist reply so each member deserializes straight into the Room Person entity.
 */
package com.tellarel.theleague.network

import com.tellarel.theleague.db.AttendingEvent
import com.tellarel.theleague.db.ChatMessage
import com.tellarel.theleague.db.InstaSearchResult
import com.tellarel.theleague.db.InstagramPhotoResults
import com.tellarel.theleague.db.LastLogin
import com.tellarel.theleague.db.Match
import com.tellarel.theleague.db.MutualFriend
import com.tellarel.theleague.db.Note
import com.tellarel.theleague.db.Person
import com.tellarel.theleague.db.PersonWithAuth
import com.tellarel.theleague.db.PotentialAcceptResponse
import com.tellarel.theleague.db.Preblock
import com.tellarel.theleague.db.ProductType
import com.tellarel.theleague.db.Prospect
import com.tellarel.theleague.db.SpeedDateWaitlistStatus
import com.tellarel.theleague.db.event.EventAttendance
import com.tellarel.theleague.network.containers.FacebookLoginInformation
import com.tellarel.theleague.network.containers.LinkedinSignupInformation
import com.tellarel.theleague.network.containers.TwitterOauthCallbackContainer
import com.google.gson.annotations.SerializedName
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The service every caller gets from CurrentSession.getAPIImpl(): the routes of LeagueAPI plus
 * the ones added since. The suspend routes return the body directly and throw on a non-2xx code.
 */
interface LeagueAPIMain : LeagueAPI {

    // Login, sign-up and the onboarding stub user

    @POST("login/")
    fun loginWithFacebook(@Body information: FacebookLoginInformation): Call<Person>

    @FormUrlEncoded
    @POST("login/league/passwordless")
    fun loginWithPasswordlessEmail(@Field("email") email: String?,
                                   @Field("code") code: String?,
                                   @Field("onboarding_ghost_id") onboardingGhostId: String?): Call<PersonWithAuth>

    @FormUrlEncoded
    @POST("login/sms")
    fun loginWithSms(@Field("phone") phone: String?,
                     @Field("code") code: String?,
                     @Field("request_id") requestId: String?,
                     @Field("onboarding_ghost_id") onboardingGhostId: String?): Call<Person>

    @FormUrlEncoded
    @PUT("person/me/auth/facebook")
    fun connectWithFacebook(@Field("token") token: String?, @Field("app_id") appId: String?): Call<Person>

    @PUT("person/me/auth/linkedin/connect")
    fun connectWithLinkedIn(@Body information: LinkedinSignupInformation): Call<Person>

    @PUT("person/me/linkedin/html")
    fun updateLinkedInHTMLProfile(@Body html: String): Call<Void>

    /**
     * A POST with only query parameters; Retrofit sends it with an empty body.
     */
    @POST("onboarding/hello")
    fun getHelloOnboardingUser(@Query("device_id") deviceId: String?,
                               @Query("onboarding_ghost_id") onboardingGhostId: String?): Call<Person>

    @GET("global_settings/current/")
    fun getGlobalSettingsWithCriteria(@Query("platform") platform: String?,
                                      @Query("app_version") appVersion: String?): Call<GlobalSettings>

    /**
     * A null advertising id is left off the URL.
     */
    @GET("login/last")
    fun getLastKnownLogin(@Query("advertising_id") advertisingId: String?): Call<LastLogin>

    /**
     * Same route as getLastKnownLogin, but the suspend form returns the LastLogin body itself.
     */
    @GET("login/last")
    suspend fun getLastKnownLoginSuspend(@Query("advertising_id") advertisingId: String?): LastLogin

    /**
     * 406 means the address is taken.
     */
    @GET("signup/email_available")
    fun checkEmailAvailability(@Query("email") email: String?): Call<Void>

    /**
     * 200 means the number is registered, 418 that it is not.
     */
    @GET("login/sms/registered")
    fun checkPhoneRegistration(@Query("phone") phone: String?): Call<Void>

    @FormUrlEncoded
    @POST("sms/code")
    fun requestPhoneAuthCode(@Field("phone") phone: String?): Call<Void>

    /**
     * Unit return: the body is discarded, and normal completion means a 2xx reply.
     */
    @FormUrlEncoded
    @POST("sms/code")
    suspend fun requestPhoneAuthCodeSuspend(@Field("phone") phone: String?)

    @FormUrlEncoded
    @PUT("person/me/phone")
    fun addPhoneNumber(@Field("phone") phone: String?, @Field("code") code: String?): Call<Person>

    @FormUrlEncoded
    @PUT("person/me/phone")
    suspend fun addPhoneNumberSuspend(@Field("phone") phone: String?, @Field("code") code: String?): Person?

    // The current member's settings and linked accounts

    @PATCH("person/me/sms_opt_in")
    fun setSMSOptIn(@Body payload: Map<String, @JvmSuppressWildcards Any?>): Call<Person>

    @PATCH("person/me/sms_opt_in")
    suspend fun setSMSOptInSuspend(@Body payload: Map<String, @JvmSuppressWildcards Boolean>): Person

    @PATCH("person/me/hide")
    fun hideUser(): Call<Person>

    @PATCH("person/me/unhide")
    fun unhideUser(): Call<Person>

    @DELETE("person/me/badge/apple")
    fun unlinkAppleBadge(): Call<Void>

    @DELETE("person/me/badge/google")
    fun unlinkGoogleBadge(): Call<Void>

    @PUT("person/me/badge/apple")
    fun relinkAppleBadge(): Call<Void>

    @PUT("person/me/badge/google")
    fun relinkGoogleBadge(): Call<Void>

    @POST("person/me/preblock")
    fun createPreblock(@Body data: Map<String, String?>): Call<Preblock>

    @DELETE("person/me/preblock/{preblock_id}")
    fun deletePreblock(@Path("preblock_id") personPreblockId: String?): Call<Void>

    @POST("person/me/video_asset")
    fun addVideoAsset(@Body asset: Map<String, @JvmSuppressWildcards Any?>): Call<Void>

    @DELETE("person/me/video_asset")
    fun deleteVideoAsset(): Call<Void>

    @FormUrlEncoded
    @PUT("person/me/auth/amazon")
    fun syncAmazon(@Field("token") token: String?): Call<Void>

    @FormUrlEncoded
    @PUT("person/me/auth/snapchat")
    fun syncSnapchat(@Field("code") code: String?, @Field("code_verifier") codeVerifier: String?): Call<Void>

    @PUT("person/me/auth/twitter")
    fun syncTwitter(@Body callback: TwitterOauthCallbackContainer): Call<Void>

    @FormUrlEncoded
    @PUT("person/me/auth/instagram/code")
    fun syncInstagramWithUpdatedAPI(@Field("code") code: String?): Call<Person>

    @GET("person/me/instagram/photos")
    fun getRecentInstagramPhotos(@Query("code") code: String?): Call<InstagramPhotoResults>

    /**
     * offset and limit are nullable, and a null one is omitted from the URL.
     */
    @GET("instagram/search")
    fun searchInstagramProfiles(@Query("text") text: String?,
                                @Query("offset") offset: Int?,
                                @Query("limit") limit: Int?): Call<InstaSearchResult>

    @GET("payment/product_types")
    fun getPurchasableProductTypes(@Query("provider") provider: String?): Call<List<ProductType>>

    /**
     * The date goes out as the form text given; no date conversion happens here.
     */
    @FormUrlEncoded
    @POST("speed_date/opt_in")
    fun optInForNextSpeedDate(@Field("date") date: String?): Call<SpeedDateWaitlistStatus>

    // Matches, likes-you, prospects and potentials

    @GET("person/me/matches/all/")
    suspend fun getAllMatchesSuspend(): ArrayList<Match>

    /**
     * limit and offset are required Ints and always sent; latitude and longitude are left off the
     * URL when null.
     */
    @GET("person/me/matches/hearted/")
    fun getAllHeartedMatches(@Query("limit") limit: Int,
                             @Query("offset") offset: Int,
                             @Query("sort_by") sortBy: String?,
                             @Query("latitude") latitude: Double?,
                             @Query("longitude") longitude: Double?): Call<ArrayList<MutualFriend>>

    @GET("person/me/prospects/")
    fun getProspects(@Query("limit") limit: Int,
                     @Query("offset") offset: Int,
                     @Query("sort_by") sortBy: String?): Call<ArrayList<Prospect>>

    /**
     * Null flags are omitted. The reply's members arrive already in the Room Person shape, so no
     * mapping is needed before storing them.
     */
    @GET("person/me/potentials/waitlist/")
    suspend fun getWaitlistPotentials(@Query("waitlist") waitlist: Boolean?,
                                      @Query("events") events: Boolean?): WaitlistPotentials

    /**
     * The Call form parses a PotentialAcceptResponse, while acceptPersonSuspend on the same path
     * discards the body.
     */
    @POST("person/me/likes_you/{person_id}/accept")
    fun acceptPerson(@Path("person_id") personId: String?): Call<PotentialAcceptResponse>

    @POST("person/me/likes_you/{person_id}/accept")
    suspend fun acceptPersonSuspend(@Path("person_id") personId: String?)

    @POST("person/me/likes_you/{person_id}/reject")
    fun rejectPerson(@Path("person_id") personId: String?): Call<Void>

    @POST("person/me/likes_you/{person_id}/reject")
    suspend fun rejectPersonSuspend(@Path("person_id") personId: String?)

    @POST("person/me/instant_match/{person_id}")
    fun instantMatch(@Path("person_id") personId: String?): Call<Void>

    @POST("person/me/instant_match/{person_id}")
    suspend fun instantMatchSuspend(@Path("person_id") personId: String?)

    @POST("person/me/power_move/{person_id}")
    fun powerMove(@Path("person_id") personId: String?): Call<Void>

    @POST("person/me/power_move/{person_id}")
    suspend fun powerMoveSuspend(@Path("person_id") personId: String?)

    @POST("person/{person_id}/flag_person")
    fun flagPerson(@Path("person_id") personId: String?, @Body note: Note): Call<Void>

    @POST("person/{person_id}/flag_person")
    suspend fun flagPersonSuspend(@Path("person_id") personId: String?, @Body note: Note)

    @POST("person/me/matches/{matchID}/flag")
    suspend fun flagMatchSuspend(@Path("matchID") matchId: String?, @Body note: Note)

    @POST("person/me/matches/{matchID}/expire")
    suspend fun expireMatchSuspend(@Path("matchID") matchId: String?, @Body note: Note)

    @POST("person/me/matches/{matchID}/block")
    suspend fun blockMatchSuspend(@Path("matchID") matchId: String?, @Body note: Note)

    @POST("person/me/matches/{matchId}/unexpire")
    suspend fun unexpireMatchSuspend(@Path("matchId") matchId: String?)

    /**
     * Marks by the id in the path; markMatchViewedSuspend uses a different route and sends the
     * whole Match as JSON.
     */
    @POST("person/me/matches/{matchID}/viewed")
    suspend fun markMatchAsViewedSuspend(@Path("matchID") matchId: String?)

    /**
     * Marks the match in the body as viewed.
     */
    @POST("person/me/matches/viewed")
    suspend fun markMatchViewedSuspend(@Body match: Match)

    // Events and groups

    @GET("person/me/event/")
    suspend fun getAttendingEventsSuspend(@Query("accepted") accepted: Boolean): List<AttendingEvent>

    @GET("person/me/event/match")
    suspend fun getMatchesAttendingEventsSuspend(@Query("event_ids") eventIds: List<String>): List<EventAttendance>

    @GET("person/me/event/friend")
    suspend fun getFriendsAttendingEventsSuspend(@Query("event_ids") eventIds: List<String>): List<EventAttendance>

    @DELETE("event/{eventId}/invitation/{invitationId}")
    suspend fun expireEventSuspend(@Path("eventId") eventId: String?, @Path("invitationId") invitationId: String?)

    @PATCH("event/{eventID}/invitation/{eventInvitationID}")
    suspend fun markEventMessagesAsViewedSuspend(@Path("eventID") eventId: String?,
                                                 @Path("eventInvitationID") eventInvitationId: String?,
                                                 @Body viewed: AttendingEvent.Viewed)

    /**
     * Every paging and filter parameter is nullable, and each null one is left out of the URL.
     */
    @GET("event/{eventId}/message/")
    fun getEventMessagesAfter(@Path("eventId") eventId: String?,
                              @Query("created_after") createdAfter: String?,
                              @Query("limit") limit: Int?,
                              @Query("direction") direction: String?,
                              @Query("by") by: String?,
                              @Query("read") read: String?): Call<List<ChatMessage>>

    /**
     * Removal sends a Note body, like the flag, expire and block routes.
     */
    @POST("event/{eventId}/person/{personId}/remove")
    fun kickPersonFromEvent(@Path("eventId") eventId: String?,
                            @Path("personId") personId: String?,
                            @Body note: Note): Call<Void>

    @POST("event/{eventId}/video_asset")
    fun uploadEventVideoAsset(@Path("eventId") eventId: String?,
                              @Body asset: Map<String, @JvmSuppressWildcards Any?>): Call<Void>

    /**
     * Retrofit builds the part header as form-data; name="value". The quote characters in this
     * name end the name at picture and add filename="upload.jpg", so the server receives the part
     * as a file upload named upload.jpg.
     */
    @Multipart
    @POST("event/{eventId}/picture")
    fun uploadEventPhoto(@Path("eventId") eventId: String?,
                         @Part("picture\"; filename=\"upload.jpg\" ") picture: RequestBody): Call<Void>
}

/**
 * The waitlist batch of getWaitlistPotentials: each potential carries its member in the Room shape.
 */
class WaitlistPotentials(@SerializedName("potentials") val potentials: List<WaitlistPotential>)

/**
 * There is no no-argument constructor, so Gson allocates the object without running this
 * constructor and sets the fields by reflection; a missing potential_id or profile leaves a
 * non-null Kotlin property holding null.
 */
class WaitlistPotential(
    @SerializedName("potential_id") val potentialId: String,
    @SerializedName("profile") val person: com.tellarel.theleague.db2.model.Person
)
