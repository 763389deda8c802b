/*
 * Declares the backend HTTP endpoints as a Retrofit interface. Each method maps one verb and
 * relative URL, and its annotated parameters become path segments, query strings, form fields,
 * multipart parts or a converter-serialized body. No request is sent until the returned Call is
 * executed or enqueued. A Call can run only once, so a retry needs clone(). Some methods share a
 * single URL and differ only in body type, such as the three PATCHes of person/me/ and the event
 * invitation PATCH, so picking the wrong method sends the wrong body to the same place.
 */
package com.tellarel.theleague.network;

import com.tellarel.theleague.db.AcceptedEvent;
import com.tellarel.theleague.db.AppStoreReview;
import com.tellarel.theleague.db.AssociatedProfile;
import com.tellarel.theleague.db.AttendingEvent;
import com.tellarel.theleague.db.Batch;
import com.tellarel.theleague.db.ChatMessage;
import com.tellarel.theleague.db.Event;
import com.tellarel.theleague.db.GoldenTicket;
import com.tellarel.theleague.db.IapURL;
import com.tellarel.theleague.db.Installation;
import com.tellarel.theleague.db.Match;
import com.tellarel.theleague.db.Note;
import com.tellarel.theleague.db.Person;
import com.tellarel.theleague.db.PersonWithAuth;
import com.tellarel.theleague.db.PotentialAcceptResponse;
import com.tellarel.theleague.db.PotentialMessage;
import com.tellarel.theleague.db.PurchaseReceipt;
import com.tellarel.theleague.db.PurchaseValidation;
import com.tellarel.theleague.db.Reason;
import com.tellarel.theleague.db.SignupInfo;
import com.tellarel.theleague.db.event.EventAttendance;
import com.tellarel.theleague.network.containers.FacebookLoginInformation;
import com.tellarel.theleague.network.containers.FriendRequestContainer;
import com.tellarel.theleague.network.containers.InstagramAccessToken;
import com.tellarel.theleague.network.containers.LinkedinSignupInformation;
import com.tellarel.theleague.network.containers.LocationInfoResponseContainer;
import com.tellarel.theleague.network.containers.PreferencesContainer;
import com.tellarel.theleague.network.containers.RejectOrAcceptContainer;
import com.tellarel.theleague.network.containers.RelationshipStatusChange;
import com.tellarel.theleague.network.containers.SaveEventMessageContainer;
import com.tellarel.theleague.network.containers.SaveMessageContainer;
import com.tellarel.theleague.network.containers.SettingsContainer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Paths have no leading slash, so Retrofit resolves each one against the base URL's path. Trailing
 * slashes are kept exactly as written, which makes person/me and person/me/ two different URLs.
 */
public interface LeagueAPI
{
    @GET("person/me")
    Call<Person> getUser();

    @POST("person/me/refresh/")
    Call<Person> refreshUser();

    @GET("person/me/matches/all/")
    Call<ArrayList<Match>> getAllMatches();

    /**
     * A null personId makes Retrofit throw IllegalArgumentException while building the request,
     * before anything is sent. Characters such as spaces are percent-encoded, so "a b" becomes
     * a%20b.
     */
    @GET("person/me/matches/person/{person_id}/")
    Call<Match> getMatch(@Path("person_id") final String personId);

    /**
     * saveSettings, saveProfile and savePreferences all PATCH the same resource. The only
     * difference is which object the converter serializes as the body, and each returns the
     * updated Person.
     */
    @PATCH("person/me/")
    Call<Person> saveSettings(@Body final SettingsContainer settings);

    @PATCH("person/me/")
    Call<Person> saveProfile(@Body final Person person);

    @PATCH("person/me/")
    Call<Person> savePreferences(@Body final PreferencesContainer preferences);

    /**
     * Form-encoded, so the three values travel as an application/x-www-form-urlencoded body, not
     * in the URL. A null onboardingGhostId is left out of the form entirely rather than sent
     * empty.
     */
    @FormUrlEncoded
    @POST("login/league")
    Call<PersonWithAuth> loginWithLeague(@Field("email") final String email,
                                     @Field("password") final String password,
                                     @Field("onboarding_ghost_id") final String onboardingGhostId);

    @POST("login/")
    Call<Person> login(@Body final FacebookLoginInformation information);

    @POST("signup/league")
    Call<PersonWithAuth> signup(@Body final SignupInfo info);

    @PATCH("signup/linkedin/")
    Call<Person> linkedinSignup(@Body final LinkedinSignupInformation information);

    /**
     * Same URL as linkedinSignup, but with an empty body instead of LinkedIn credentials.
     */
    @PATCH("signup/linkedin/")
    Call<Person> skipLinkedIn();

    @POST("login/linkedin/")
    Call<Person> loginWithLinkedIn(@Body final LinkedinSignupInformation information);

    @PUT("person/me/auth/linkedin/")
    Call<Person> updateLinkedInAuthCode(@Body final LinkedinSignupInformation information);

    @PATCH("signup/about/")
    Call<Person> saveSignupAbout(@Body final Person person);

    @PATCH("signup/preferences/")
    Call<Person> saveSignupPreferences(@Body final Person person);

    /**
     * Only accept returns a payload. reject, like every Call<Void> here, discards the response
     * body, so callers can only check the status.
     */
    @POST("person/me/potentials/{potentialID}/accept/")
    Call<PotentialAcceptResponse> accept(@Path("potentialID") final String potentialID);

    @POST("person/me/potentials/{potentialID}/reject/")
    Call<Void> reject(@Path("potentialID") final String potentialID);

    /**
     * The Note is serialized as the request body, giving the flag its accompanying text.
     */
    @POST("person/me/potentials/{potentialID}/flag")
    Call<Void> flagPotential(@Path("potentialID") final String potentialID, @Body final Note note);

    @GET("person/me/potentials/")
    Call<Batch> getCurrentPotentials();

    /**
     * This and the next method call test/ endpoints and return the same Batch shape as
     * getCurrentPotentials, so the UI can consume either.
     */
    @GET("test/me/potentials/fast")
    Call<Batch> getCurrentPotentialsFastExpiry();

    @GET("test/me/potentials/hearted/")
    Call<Batch> getCurrentPotentialsFakeHearts();

    @POST("person/me/matches/{matchID}/viewed")
    Call<Void> markMatchAsViewed(@Path("matchID") final String matchID);

    @POST("person/me/matches/{matchID}/block")
    Call<Void> blockMatch(@Path("matchID") final String matchID, @Body final Note note);

    @POST("person/me/matches/{matchID}/expire")
    Call<Void> expireMatch(@Path("matchID") final String matchID, @Body final Note note);

    @POST("person/me/matches/{matchID}/flag")
    Call<Void> flagMatch(@Path("matchID") final String matchID, @Body final Note note);

    /**
     * makeFriend and acceptFriendRequest POST to the same URL. makeFriend sends a
     * FriendRequestContainer, while acceptFriendRequest sends an empty body. A null otherPersonId
     * drops the other_person_id query parameter.
     */
    @POST("person/me/matches/{person_id}/friendship/")
    Call<Match> makeFriend(@Path("person_id") final String personId,
                           @Query("other_person_id") final String otherPersonId,
                           @Body final FriendRequestContainer friendRequest);

    @POST("person/me/matches/{person_id}/friendship/")
    Call<Match> acceptFriendRequest(@Path("person_id") final String personId,
                                    @Query("other_person_id") final String otherPersonId);

    /**
     * The part name embeds quotes to add a filename. Retrofit writes Content-Disposition as
     * form-data; name="<value>", so the header gains name="profile_picture" and
     * filename="upload.jpg", and the server receives a file upload. The part's Content-Type comes
     * from the RequestBody's media type.
     */
    @Multipart
    @POST("person/me/picture/")
    Call<Void> addPhoto(@Part("profile_picture\"; filename=\"upload.jpg\" ") RequestBody photo);

    /**
     * index is a primitive int, so it is always substituted, e.g. 2 gives person/me/picture/2/.
     * The photo part uses the same filename trick as addPhoto.
     */
    @Multipart
    @PUT("person/me/picture/{index}/")
    Call<Void> replacePhoto(@Path("index") int index,
                            @Part("profile_picture\"; filename=\"upload.jpg\" ") RequestBody photo);

    /**
     * The Integer array is serialized as the body by the converter and sent as a PUT to the same
     * path addPhoto POSTs to.
     */
    @PUT("person/me/picture/")
    Call<Void> reorderPhotos(@Body final Integer[] newOrdering);

    @POST("person/me/add_android_tag/")
    Call<Void> addAndroidTag();

    @DELETE("person/me/remove_android_tag/")
    Call<Void> removeAndroidTag();

    /**
     * A null onboardingGhostId omits the query parameter, giving plain installation/logout/.
     */
    @POST("installation/logout/")
    Call<Void> logout(@Query("onboarding_ghost_id") final String onboardingGhostId);

    @PUT("installation/me/")
    Call<Void> saveInstallation(@Body final Installation installation);

    /**
     * Longitude comes before latitude in the signature, so swapped arguments still build a valid
     * URL but query the wrong place. A null Double omits its parameter.
     */
    @GET("geo/")
    Call<LocationInfoResponseContainer> getLocationDescription(
            @Query("longitude") final Double longitude,
            @Query("latitude") final Double latitude);

    /**
     * Every query value is nullable and dropped when null. For example, createdAfter null, limit
     * 20 and the rest null give message/me?limit=20.
     */
    @GET("message/me")
    Call<List<ChatMessage>> getRecentMessages(@Query("created_after") final String createdAfter,
                                              @Query("limit") final Integer limit,
                                              @Query("direction") final String direction,
                                              @Query("by") final String by);

    /**
     * Pages backwards through one conversation via created_before. Any null query argument is left
     * out of the URL, the same as in getRecentMessages.
     */
    @GET("message/me/{personID}")
    Call<List<ChatMessage>> getMessages(@Path("personID") final String otherPersonId,
                                              @Query("created_before") final String createdBefore,
                                              @Query("limit") final Integer limit,
                                              @Query("direction") final String direction,
                                              @Query("by") final String by,
                                              @Query("read") final String read);

    /**
     * The value passed in fills the {matchID} segment.
     */
    @PATCH("message/me/{matchID}")
    Call<Void> markMessagesAsViewed(@Path("matchID") final String otherPersonId);

    @PUT("message/{matchID}/mark_as_read")
    Call<Void> markReadRequest(@Path("matchID") final String otherPersonId);

    @POST("person/{messageId}/flag")
    Call<Void> flagMesageRequest(@Path("messageId") final String otherPersonId, @Body final Reason reason);

    @POST("person/{messageId}/unflag")
    Call<Void> unFlagMessageRequest(@Path("messageId") final String otherPersonId);

    /**
     * Argument order differs from URL order: the first argument fills {personID}, which is the
     * last segment. For example, saveMessage("p1", "m1", c) posts to message/m1/p1/.
     */
    @POST("message/{messageId}/{personID}/")
    Call<ChatMessage> saveMessage(@Path("personID") final String otherPersonId,
                                        @Path("messageId") final String messageId,
                                        @Body final SaveMessageContainer message);

    @DELETE("test/potentials/")
    Call<Void> resetPotentials();

    /**
     * The response type is Object, so its runtime shape depends on the converter and the server's
     * JSON, not on a declared class.
     */
    @Multipart
    @POST("person/picture/concierge/")
    Call<Object> uploadConciergePhoto(@Part("picture\"; filename=\"upload.jpg\" ")RequestBody profilePicture);

    @GET("global_settings/current/")
    Call<GlobalSettings> getGlobalSettings();

    @Multipart
    @POST("message/me/picture/match/{otherPersonID}/")
    Call<Object> saveUserUploadedPictureForPersonChat(@Part("picture\"; filename=\"upload.jpg\" ")RequestBody profilePicture
            , @Path("otherPersonID") String otherPersonID);

    /**
     * Both methods pass an org.json JSONObject as the body, so what reaches the server depends on
     * how the configured converter serializes that type.
     */
    @PUT("person/me/appsflyer")
    Call<Void> saveAppsFlyerData(
            @Body final JSONObject appsFlyerData
    );
    @PUT("person/me/branch")
    Call<Void> saveBranchData(
            @Body final JSONObject appsFlyerData
    );

    @PATCH("person/me/relationship/")
    Call<Person> changeRelationship(@Body final RelationshipStatusChange relationshipStatusChange);

    /**
     * Unlike changeRelationship, this targets an explicit personId instead of person/me and uses
     * POST instead of PATCH.
     */
    @POST("person/{personId}/relationship/")
    Call<Person> changeRelationshipSkip24HourRestriction(
            @Path("personId") final String personId,
            @Body final RelationshipStatusChange relationshipStatusChange);

    @PUT("event")
    Call<Event> createEvent(@Body final Event event);

    @GET("event/{event_id}/")
    Call<Event> getEvent(@Path("event_id") final String eventId);

    @PUT("event/{eventId}/message/")
    Call<ChatMessage> saveEventMessage(@Path("eventId") final String eventId,
                                  @Body final SaveEventMessageContainer saveEventMessageContainer);

    @POST("event/{eventId}/person/me")
    Call<AcceptedEvent> acceptEvent(@Path("eventId") final String eventId);

    /**
     * acceptRejectEvent and markEventMessagesAsViewed PATCH the same invitation URL. The body
     * type, RejectOrAcceptContainer or AttendingEvent.Viewed, is the only difference between them.
     */
    @PATCH("event/{eventID}/invitation/{eventInvitationID}")
    Call<Void> acceptRejectEvent(@Path("eventID") String eventID,
                                 @Path("eventInvitationID") String eventInvitationID,
                                 @Body final RejectOrAcceptContainer rejectOrAccept);

    @GET("person/me/events/")
    Call<ArrayList<Event>> getAvailableEvents();

    @GET("person/me/groups/")
    Call<ArrayList<Event>> getAvailableGroups();

    /**
     * Same paging parameters as getMessages, with null query values omitted.
     */
    @GET("event/{eventId}/message/")
    Call<List<ChatMessage>> getEventMessages(@Path("eventId") final String eventId,
                                        @Query("created_before") final String createdBefore,
                                        @Query("limit") final Integer limit,
                                        @Query("direction") final String direction,
                                        @Query("by") final String by,
                                        @Query("read") final String read);

    @PATCH("event/{eventID}/invitation/{eventInvitationID}")
    Call<Void> markEventMessagesAsViewed(@Path("eventID") String eventID,
                                  @Path("eventInvitationID") String eventInvitationID,
                                  @Body final AttendingEvent.Viewed viewed);

    /**
     * offset is a boxed Integer, so null omits it from the query.
     */
    @GET("event/{eventId}/person/")
    Call<List<AssociatedProfile>> getAllAttendingEvent(@Path("eventId") final String eventId,
                                    @Query("offset") final Integer offset);

    /**
     * The boolean is written as true or false in the query, e.g. person/me/event/?accepted=true.
     */
    @GET("person/me/event/")
    Call<ArrayList<AttendingEvent>> getAttendingEvents(@Query("accepted") boolean accepted);


    /**
     * limit is a primitive and always sent, while a null offset or sortByOrNull is omitted. For
     * example, limit 20 with both nulls gives person/me/matches/expired/?limit=20.
     */
    @GET("person/me/matches/expired/")
    Call<ArrayList<Match>> getAllExpiredMatches(@Query("limit") final int limit, @Query("offset") final Integer offset,
                                                @Query("sort_by") final String sortByOrNull);

    @DELETE("event/{eventId}/invitation/{invitationId}")
    Call<Void> expireEvent(@Path("eventId") final String eventId,
                           @Path("invitationId") final String invitationId);

    @PATCH("event/{eventId}/notification/turn_off")
    Call<Void> disableEventNotifications(@Path("eventId") final String eventId);

    @PATCH("event/{eventId}/notification/turn_on")
    Call<Void> enableEventNotifications(@Path("eventId") final String eventId);

    @POST("person/me/matches/{matchId}/unexpire")
    Call<Void> unexpireMatch(@Path("matchId") final String matchId);

    @GET("person/me/iap-url")
    Call<IapURL> getIapURL(@Query("tag") final String tag,
                           @Query("presenter") final String presenter);

    @POST("person/me/app_store_review")
    Call<Void> sendAppStoreReviewStatus(@Body final AppStoreReview review);

    /**
     * A raw RequestBody bypasses the converter: its bytes and media type are sent exactly as built
     * by the caller.
     */
    @PUT("person/me/save_branch_referral")
    Call<Person> saveBranchReferral(@Body final RequestBody linkParamsObject);

    @GET("person/{person_id}/public/")
    Call<Person> getProfile(@Path("person_id") final String personId);

    @Multipart
    @POST("message/me/picture/event/{eventID}")
    Call<Object> saveUserUploadedPictureForEventChat(@Part("picture\"; filename=\"upload.jpg\" ")RequestBody profilePicture
            , @Path("eventID") String eventID);

    /**
     * Retrofit repeats an array query once per element, so {"a","b"} gives
     * event_ids=a&event_ids=b. Null elements are skipped, and a null array omits the parameter.
     */
    @GET("person/me/event/match")
    Call<ArrayList<EventAttendance>> getMatchesAttendingEvents(@Query("event_ids") final String[] eventIds);

    @GET("person/me/event/friend")
    Call<ArrayList<EventAttendance>> getFriendsAttendingEvents(@Query("event_ids") final String[] eventIds);

    @PATCH("person/me/disable/")
    Call<Void> disable();

    @PATCH("person/me/enable/")
    Call<Void> enable();

    @PATCH("person/me/email/{escapedEmail}")
    Call<Void> changeEmail(@Path("escapedEmail") final String escapedEmail);

    @POST("golden_ticket")
    Call<GoldenTicket> postGoldenTicket(@Body GoldenTicket goldenTicket);

    @GET("payment/products")
    Call<List<String>> getPurchasableProducts(@Query("provider") final String provider);

    @POST("person/me/leagueData")
    Call<Void> getLeagueData();

    /**
     * The email travels as a form field in the POST body.
     */
    @FormUrlEncoded
    @POST("login/league/request_reset_token")
    Call<Void> requestPasswordReset(@Field("email") final String email);

    @PATCH("person/me/timeout")
    Call<Void> requestTimeout();

    /**
     * skipQueue, undoReject and sendMessageToPotential all act on one potential identified by
     * path. Only sendMessageToPotential carries a body.
     */
    @POST("person/me/potentials/{potentialId}/skip")
    Call<Void> skipQueue(@Path("potentialId") final String potentialId);

    @POST("person/me/potentials/{potentialId}/undo")
    Call<Void> undoReject(@Path("potentialId") final String potentialId);

    @POST("person/me/potentials/{potentialId}/message")
    Call<Void> sendMessageToPotential(@Path("potentialId") final String potentialId, @Body final PotentialMessage message);

    /**
     * The receipt is serialized as the body, and the PurchaseValidation response carries the
     * server's verdict on it.
     */
    @POST("payment/me/purchase_a")
    Call<PurchaseValidation> validatePurchase(@Body final PurchaseReceipt purchaseReceipt);

    @PUT("golden_ticket/{ticketId}/redeem")
    Call<Person> redeemGoldenTicket(@Path("ticketId") final String ticketId);

    /**
     * product_id is sent as a form field, and a null product id drops it from the form.
     */
    @FormUrlEncoded
    @POST("ticket/me/purchase")
    Call<PurchaseValidation> ticketedPurchaseRequest(@Field("product_id") final String productId);

    /**
     * PUT links Instagram using the token body, and the DELETE on the same path below unlinks it
     * with no body.
     */
    @PUT("person/me/auth/instagram")
    Call<Void> syncInstagram(@Body final InstagramAccessToken linkParamsObject);

    @DELETE("person/me/auth/instagram")
    Call<Void> unlinkInstagram();
}
