/*
 * Uploads a person's or an event's video and its thumbnail image to an S3 bucket, then registers
 * the uploaded keys with the app's API. uploadAsset builds a fresh TransferUtility through
 * vidUploadConfig and starts the video upload through uploadRequest. The video's listener starts
 * the image upload once the video completes, and the image's listener posts the asset metadata.
 * Both the upload path and the metadata step take their keys from userAssetKeyForType, so the
 * stored and reported keys match.
 */
package com.tellarel.theleague.network;

import android.content.Context;
import android.net.Uri;

import com.amazonaws.auth.AnonymousAWSCredentials;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.activities.settings.editprofile.EditProfileFragment;
import com.tellarel.theleague.db.Event;
import com.tellarel.theleague.db.LocalAssetForUpload;
import com.tellarel.theleague.db.Person;
import com.tellarel.theleague.db.VideoAssets;
import com.tellarel.theleague.util.MediaCache;

import java.io.File;
import java.util.HashMap;

import timber.log.Timber;

public class VideoUploadManager {

    private static VideoUploadManager instance = null;

    // Prod and staging pools
    private final String prodPoolId = "us-east-1:YOUR_PROD_IDENTITY_POOL_ID";
    private final String prodBucket = "example-prod-video-assets";
    private final Regions  prodRegion = Regions.US_EAST_1;

    private final String stagingPoolId = "us-west-2:YOUR_STAGING_IDENTITY_POOL_ID";
    private final String stagingBucket = "example-staging-video-assets";
    private final Regions  stagingRegion = Regions.US_WEST_2;

    /**
     * Fixed to "prod", so every staging-or-prod choice below picks the prod pool, bucket, region
     * and base URLs.
     */
    private final String currEnvironment = "prod";

    /**
     * Taken from the application when the single instance is built, and reused for credentials and
     * the transfer utility.
     */
    private final Context mContext = LeagueApp.getAppContext();

    public static VideoUploadManager getInstance(){
        if (instance == null) instance = new VideoUploadManager();
        return instance;
    }

    /**
     * Replaces the current user's videoAssets with keys and URLs built the same way as the upload
     * keys; for personId "p1" the image URL is the base image URL plus "p1_image_0.png". It
     * dereferences the current user and the global settings, so both must be present.
     */
    private void updateVideoAssets(){
        Person currUser = CurrentSession.getCurrentUser();
        currUser.videoAssets = new VideoAssets();

        String baseVideoUrl = currEnvironment.equals("staging") ? CurrentSession.getGlobalSettings().stagingBaseVideoURL :CurrentSession.getGlobalSettings().prodBaseVideoURL;
        String baseImageUrl = currEnvironment.equals("staging") ? CurrentSession.getGlobalSettings().stagingBaseImageURL :CurrentSession.getGlobalSettings().prodBaseImageURL;

        currUser.videoAssets.image_key =  userAssetKeyForType("image");
        currUser.videoAssets.video_key =  userAssetKeyForType("video");
        currUser.videoAssets.imageUrl = baseImageUrl + userAssetKeyForType("image") + ".png";
        currUser.videoAssets.videoUrl = baseVideoUrl + userAssetKeyForType("video") + ".mp4";
    }

    private void uploadRequest(final TransferListener transferListener, final TransferUtility util, String uri, String type){
        uploadRequest(transferListener, util, uri, type, null);
    }

    /**
     * The type string picks the extension: "video" gets ".mp4" and anything else gets ".png", the
     * same suffixes that updateVideoAssets appends.
     */
    private void uploadRequest(final TransferListener transferListener, final TransferUtility util, String uri, String type, final Event event ){
        Person user = CurrentSession.getCurrentUser();
        // Without a signed-in user the call returns without telling the listener, so the chain in
        // uploadAsset just stops.
        if (user == null) return;

        try{
            Uri parsed = Uri.parse(uri);
            File profileVideo = new File(parsed.getPath());
            String key = userAssetKeyForType(type, event);
            key += type.equals("video") ?  ".mp4" : ".png";

            // Objects are written with public-read access, so they can be read by key without
            // credentials.
            TransferObserver observer = util.upload(
                currEnvironment.equals("staging") ? stagingBucket : prodBucket,
                key,
                profileVideo,
                CannedAccessControlList.PublicRead
            );
            if (transferListener != null){
                observer.setTransferListener(transferListener);
            }
        }
        catch (Exception e){
            // Parse or start failures are logged and reported to the listener.
            Timber.e(String.format("Video profile URL could not be uploaded"));
            if (transferListener != null){
                // The id -1 marks a failure before any transfer existed; both listeners in
                // uploadAsset handle it like any other error.
                transferListener.onError(-1, e);
            }
        }
    }

    private String userAssetKeyForType(String type){
        return userAssetKeyForType(type, null);
    }
    /**
     * Keys have the form id_type_0, where id is the event's id when an event is given and
     * otherwise the current person's id; for example, event "e5" with type "video" gives
     * "e5_video_0". The try count is always 0, so repeated uploads reuse the same key.
     */
    private String userAssetKeyForType(String type, Event event){

        String numTries = String.valueOf(0);
        String key;
        if (event != null) {
            key = event.event_id;
        } else {
            Person currentUser = CurrentSession.getCurrentUser();
            // With no event and no current user this returns an empty key instead of throwing.
            if (currentUser == null) return "";
            key = currentUser.personId;
        }

        key += "_" + type + "_" + numTries;
        return key;
    }

    /**
     * Builds a new Cognito-backed S3 client for each upload (an anonymous one when VIDEO_UPLOAD_ORIGIN
     * is set). The region must match the chosen pool and bucket.
     */
    private TransferUtility vidUploadConfig(){

        Regions region = currEnvironment.equals("staging") ?stagingRegion : prodRegion;
        String poolId = currEnvironment.equals("staging") ? stagingPoolId: prodPoolId;
        // The storage's address is a setting: the system property VIDEO_UPLOAD_ORIGIN (for example
        // http://127.0.0.1:8080) points the client at another server, path-style and unsigned.
        String origin = System.getProperty("VIDEO_UPLOAD_ORIGIN");

        AmazonS3Client s3 = origin != null ? new AmazonS3Client(new AnonymousAWSCredentials())
            : new AmazonS3Client(new CognitoCachingCredentialsProvider(mContext, poolId, region));
        s3.setRegion(Region.getRegion(region));
        if (origin != null) {
            // After setRegion, which resets the endpoint.
            s3.setEndpoint(origin);
            s3.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
        }

        // The upload tasks ask the SDK's network handler whether the network is up; it must exist first.
        TransferNetworkLossHandler.getInstance(mContext);
        return TransferUtility.builder()
            .s3Client(s3)
            .context(mContext)
            .build();
    }

    public void uploadAsset(final LeagueCallback callback, final LocalAssetForUpload asset){
        uploadAsset(callback, asset, null);
    }

    public void uploadAsset(final LeagueCallback callback, final LocalAssetForUpload asset, final Event event){
        // One client and transfer utility per call, shared by the video and the image upload of
        // this asset.
        final TransferUtility transferUtility = vidUploadConfig();
        // Handles the image upload, which is the last step; it acts only on COMPLETED and ignores
        // other states and progress.
        TransferListener listener = new TransferListener() {
            @Override
            public void onStateChanged(int id, TransferState state) {
                if (state != TransferState.COMPLETED) return;
                HashMap<String, Object> dict = new HashMap<>();

                try {
                    // Keys are rebuilt here without extensions, giving the same base names that
                    // uploadRequest used before adding ".mp4" or ".png".
                    dict.put("video_key",userAssetKeyForType("video", event));
                    dict.put("image_key", userAssetKeyForType("image", event));
                    dict.put("is_active", true);
                    dict.put("type", asset.type);
                    dict.put("duration", asset.duration);
                    dict.put("width", asset.width);
                    dict.put("height", asset.height);

                    if (event == null){
                        dict.put("pid",CurrentSession.getCurrentUser()!=null ? CurrentSession.getCurrentUser().personId : "");
                    }else{
                        // Video is event based, let's upload accordingly.
                        dict.put("event_id", event.event_id);
                    }

                    // Profile uploads go to addVideoAsset and also refresh the user's videoAssets;
                    // event uploads go to uploadEventVideoAsset with the event id and leave the
                    // user unchanged. The same analytics event is logged in both cases.
                    if (event == null){
                        CurrentSession.getAPIImpl().addVideoAsset(dict).enqueue(callback);
                        updateVideoAssets();
                    }else{
                        CurrentSession.getAPIImpl().uploadEventVideoAsset(event.event_id, dict).enqueue(callback);
                    }

                    EditProfileFragment.logEvent("vid_profile_uploaded");
                }catch (Exception e){
                    // A failure while building or sending the request is only printed; the
                    // callback is not invoked and no alert is shown.
                    e.printStackTrace();
                }
            }
            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
            }

            @Override
            public void onError(int id, Exception ex) {

                // Any image-upload error, including the -1 from uploadRequest, hides the progress
                // indicator and shows an alert.
                LeagueApp.hideProgressAsync();
                LeagueApp.showAlert("Upload Failed");
                EditProfileFragment.logEvent("vid_profile_upload_failed");
            }
        };

        /**
         * Upload Logic: the video is uploaded first, then its thumbnail image.
         */

        TransferListener thumbNailCallback = new TransferListener() {
            @Override
            public void onStateChanged(int id, TransferState state) {
                // The image upload starts only after the video has finished; it reuses the same
                // transfer utility and is handed the final listener.
                if ( state == TransferState.COMPLETED ){
                    if (event == null){
                        // Only profile uploads evict the cached image under the person's key;
                        // event images are not evicted.
                        MediaCache.getInstance().evict(userAssetKeyForType("image"), MediaCache.MediaType.image);
                    }

                    uploadRequest(listener, transferUtility, asset.imageURL, "image", event);
                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {}

            @Override
            public void onError(int id, Exception ex) {
                LeagueApp.hideProgressAsync();
                LeagueApp.showAlert("Upload Failed");
                EditProfileFragment.logEvent("vid_profile_upload_failed");
            }
        };

        // The cached profile video is evicted before the upload starts, because the new file is
        // stored under the same key.
        if (event == null){
            MediaCache.getInstance().evict(userAssetKeyForType("video"), MediaCache.MediaType.video);
        }

        uploadRequest(thumbNailCallback, transferUtility, asset.videoURL, "video", event);
    }
}
