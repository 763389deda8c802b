package com.tellarel.theleague.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.tabs.TabLayout;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.R;
import com.tellarel.theleague.activities.general.FullscreenImageViewPagerActivity;
import com.tellarel.theleague.db.ProfilePresentable;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.util.BitmapUtil;
import com.tellarel.theleague.util.MediaCache;
import com.tellarel.theleague.util.WrappedLinearLayoutManager;
import com.twilio.video.VideoView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Every constructor ends in initViews, so the child views exist before any bind or set method
 * runs, and mode starts as MODE_SCOUT until setMode changes it.
 */
public class ProfileView extends LinearLayout {
    /**
     * Only MODE_SCOUT is tested in this class: it picks the scout title and allows the age-hidden
     * subtitle, while any other value takes the profile title. The value is also handed to each
     * ProfileBulletAdapter.
     */
    public static final int MODE_SCOUT = 1;
    public static final int MODE_PROFILE = 2;
    public static final int MODE_MEMBER = 3;
    private static final String VIDEO_EXTENSION = ".mp4";
    private static final String IMAGE_EXTENSION = ".png";
    /**
     * Read from the session's global settings once, when the class is first initialized, so those
     * settings must already be loaded by then, and later changes to them are not picked up.
     */
    private static final String BASE_VIDEO_URL = CurrentSession.getGlobalSettings().prodBaseVideoURL;
    private static final String BASE_IMAGE_URL = CurrentSession.getGlobalSettings().prodBaseImageURL;

    // the first page of the view pager
    private static final Integer FIRST_PAGE_INDEX = 0;

    // load the needed watermark info
    private static Bitmap topWatermark = null;
    /**
     * Together with topWatermark this is shared by every ProfileView and written only inside
     * createWatermarkDrawable and WatermarkLoader. A load that fails leaves the bitmap from an
     * earlier call in place, so the combined drawable can be built from a bitmap chosen for
     * another watermark type.
     */
    private static Bitmap bottomWatermark = null;


    private LayoutInflater inflater;
    /**
     * Set to this on the first getView call; it only records whether that first refresh has
     * happened.
     */
    private View view;
    private Context context;

    private TextView nameText;
    private TextView descriptionText;
    private TextView shareProfileText;
    private RecyclerView infoRecycler;
    private ImageView flagImage;
    private ImageView shareProfileButton;
    private ImageView leftButton;
    private ImageView rightButton;
    private View overlay;
    private View greyOutOverlay;
    private ImageView overlayImage;
    private ImageView overlayDropShadow;
    private View customEventPicLayout;
    private TextView customEventTitle;
    private ImageView watermarkTop;
    private ImageView watermarkBottom;
    private ViewPager picturesPager;
    private TabLayout tabLayout;
    private View tabContainer;
    /**
     * Points at the player of the most recently built video page, or is null before one exists.
     * The page-change listener mutes and unmutes it, and each newly built video page replaces it.
     */
    private TextureVideoView profileVideoView;
    /**
     * Replaced by the session's current user inside updateViews when isCurrentUserProfile is set
     * and a current user exists, so in that case the object the caller passed is not what gets
     * shown.
     */
    private ProfilePresentable profile;
    /**
     * A left or right button is shown only when both its drawable and its listener are non-null;
     * otherwise it is made INVISIBLE and still keeps its space in the layout.
     */
    private Drawable leftButtonDrawable;
    private Drawable rightButtonDrawable;
    /**
     * Non-null means the overlay badge and the grey-out layer are shown; bindProfile clears it and
     * bindOverlayProfile sets it.
     */
    private Drawable overlayDrawable;
    private OnClickListener leftButtonListener;
    private OnClickListener rightButtonListener;
    private OnClickListener flagListener;
    private OnClickListener shareListener;
    private OnClickListener overlayListener;


    /**
     * When true and the profile has pictures, the pager shows only the first picture and no video
     * page.
     */
    private boolean isLimitedProfile;
    private boolean isCurrentUserProfile;
    private boolean isOverlayAtEnd;
    /**
     * Off the scout screen the share button and text are hidden, the age-hidden subtitle is not
     * used, and bulletsList is asked to add its view-owner bullets.
     */
    private boolean isOnScoutScreen = false;
    private boolean shouldShowWatermark;
    /**
     * Cleared when the pager leaves its first page and set again on return with sound on;
     * onPrepared unmutes a newly prepared video only while this is true.
     */
    private boolean shouldAutoPlayVideo = true;
    /**
     * Starts true and is flipped by the sound buttons. It outlives single pages, so a rebuilt
     * video page starts in the sound state the user last chose.
     */
    private boolean isVideoMuted = true;

    /**
     * Created only on video pages whose profile and global settings both allow sound, and null
     * before that. The page-change listener reads soundOffButton's visibility to tell whether
     * sound has been turned on.
     */
    private ImageView soundOnButton;
    private ImageView soundOffButton;

    private int mode;

    public ProfileView(Context context) {
        super(context);
        initViews(context);
    }

    public ProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ProfileView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);

    }

    /**
     * The four-argument LinearLayout constructor exists only from API 21, which the annotation
     * records; like the others it ends in initViews.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ProfileView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * Looked up from the inflated layout in initViews and left public so other classes can reach
     * the live video views directly.
     */
    public VideoView primaryVideoView;
    public VideoView thumbnailVideoView;
    public TextView videoTimerText;
    public ImageButton videoMuteButton;
    public ImageView videoDoubleMatchImage;

    /**
     * Builds one drawable from a top and a bottom watermark bitmap for the given type. Returns
     * null when that type's settings switch is off, or when either static bitmap is still null
     * after loading. watermarkType must not be null, because a switch on a null enum throws
     * NullPointerException; the adapter below checks getWatermarkType() before calling. It may
     * download, so callers run it off the main thread, one at a time over the shared bitmaps.
     */
    public static synchronized Drawable createWatermarkDrawable( int width, int height, WatermarkType watermarkType ) {

        // Identity matrices, used only when width or height is zero; both bitmaps are then drawn
        // unscaled at the top-left corner.
        Matrix topMatrix = new Matrix();
        Matrix botMatrix = new Matrix();

        // if we loaded the bitmaps succesfully then return
        // the resulting watermark
        switch (watermarkType) {
            // Each settings-driven case follows one pattern. It returns null when its settings
            // switch is off. For the top and then the bottom bitmap, it takes a bundled drawable
            // when the setting holds that drawable's fixed name, and otherwise treats the setting
            // as a URL and downloads it.
            case Compatible:
                if (!CurrentSession.getGlobalSettings().isMostCompatibleWatermarkActive) {
                    return null;
                }

                // load top medium compatible watermark
                if (CurrentSession.getGlobalSettings().mostCompatibleWatermarkTop.equals("compatible-top")) {
                    BitmapDrawable topWatermarkDrawable = (BitmapDrawable)ContextCompat
                            .getDrawable( LeagueApp.getAppContext(), R.drawable.compatible_top1 );

                    if( topWatermarkDrawable != null ) {
                        topWatermark = topWatermarkDrawable.getBitmap();
                    }

                } else {
                    // Any other settings value is treated as a URL. WatermarkLoader writes
                    // topWatermark itself, and join blocks this thread until the download ends,
                    // which also makes that write visible here.
                    WatermarkLoader loader = new WatermarkLoader(CurrentSession.getGlobalSettings().mostCompatibleWatermarkTop, true);
                    Thread loadThread = new Thread(loader);
                    loadThread.start();
                    try {
                        // If this thread is interrupted while waiting, the trace is printed and
                        // the method goes on without waiting for the loader to finish.
                        loadThread.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // load bot medium compatible watermark
                if (CurrentSession.getGlobalSettings().mostCompatibleWatermarkBot.equals("compatible-bot")) {
                    BitmapDrawable bottomWatermarkDrawable = (BitmapDrawable)ContextCompat
                            .getDrawable( LeagueApp.getAppContext(), R.drawable.compatible_bot1 );

                    if( bottomWatermarkDrawable != null ) {

                        bottomWatermark = bottomWatermarkDrawable.getBitmap();
                    }

                } else {
                    WatermarkLoader loader = new WatermarkLoader(CurrentSession.getGlobalSettings().mostCompatibleWatermarkBot, false);
                    Thread loadThread = new Thread(loader);
                    loadThread.start();
                    try {
                        loadThread.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Same steps as the Compatible case under the all-hearts switch and settings. The
            // bottom bitmap is matched against the same fixed name and bundled drawable that
            // Compatible uses, and the FromBoost, AllStar and NewUser cases do the same.
            case AllHearts:
                // load top all-hearts watermark
                if (!CurrentSession.getGlobalSettings().isAllHeartsWatermarkActive) {
                    return null;
                }

                // load top medium all hearts watermark
                if (CurrentSession.getGlobalSettings().allHeartsWatermarkTop.equals("allhearts-top")) {
                    BitmapDrawable topWatermarkDrawable = (BitmapDrawable)ContextCompat
                            .getDrawable( LeagueApp.getAppContext(), R.drawable.heartedfirst_top );

                    if( topWatermarkDrawable != null ) {

                        topWatermark = topWatermarkDrawable.getBitmap();
                    }

                } else {
                    WatermarkLoader loader = new WatermarkLoader(CurrentSession.getGlobalSettings().allHeartsWatermarkTop, true);
                    Thread loadThread = new Thread(loader);
                    loadThread.start();
                    try {
                        loadThread.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // load bot medium all hearts watermark
                if (CurrentSession.getGlobalSettings().allHeartsWatermarkBot.equals("compatible-bot")) {
                    BitmapDrawable bottomWatermarkDrawable = (BitmapDrawable)ContextCompat
                            .getDrawable( LeagueApp.getAppContext(), R.drawable.compatible_bot1 );

                    if( bottomWatermarkDrawable != null ) {
                        bottomWatermark = bottomWatermarkDrawable.getBitmap();
                    }

                } else {
                    WatermarkLoader loader = new WatermarkLoader(CurrentSession.getGlobalSettings().allHeartsWatermarkBot, false);
                    Thread loadThread = new Thread(loader);
                    loadThread.start();
                    try {
                        loadThread.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                break;

            // Gated by its own settings switch, with its own fixed top name and bundled top
            // drawable.
            case FromBoost:
                // load top from-boost watermark
                if (!CurrentSession.getGlobalSettings().isFromBoostWatermarkActive) {
                    return null;
                }

                // load top medium from boost watermark
                if (CurrentSession.getGlobalSettings().fromBoostWatermarkTop.equals("fromboost-top")) {
                    BitmapDrawable topWatermarkDrawable = (BitmapDrawable)ContextCompat
                            .getDrawable( LeagueApp.getAppContext(), R.drawable.fromboost_top );

                    if( topWatermarkDrawable != null ) {

                        topWatermark = topWatermarkDrawable.getBitmap();
                    }

                } else {
                    WatermarkLoader loader = new WatermarkLoader(CurrentSession.getGlobalSettings().fromBoostWatermarkTop, true);
                    Thread loadThread = new Thread(loader);
                    loadThread.start();
                    try {
                        loadThread.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // load bot medium from boost watermark
                if (CurrentSession.getGlobalSettings().fromBoostWatermarkBot.equals("compatible-bot")) {
                    BitmapDrawable bottomWatermarkDrawable = (BitmapDrawable)ContextCompat
                            .getDrawable( LeagueApp.getAppContext(), R.drawable.compatible_bot1 );

                    if( bottomWatermarkDrawable != null ) {
                        bottomWatermark = bottomWatermarkDrawable.getBitmap();
                    }

                } else {
                    WatermarkLoader loader = new WatermarkLoader(CurrentSession.getGlobalSettings().fromBoostWatermarkBot, false);
                    Thread loadThread = new Thread(loader);
                    loadThread.start();
                    try {
                        loadThread.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                break;

            // Same pattern under the all-star switch, top setting and bundled top drawable.
            case AllStar:
                // load top all-star watermark
                if (!CurrentSession.getGlobalSettings().isAllStarWatermarkActive) {
                    return null;
                }

                // load top medium all star watermark
                if (CurrentSession.getGlobalSettings().allStarWatermarkTop.equals("allstar-top")) {
                    BitmapDrawable topWatermarkDrawable = (BitmapDrawable)ContextCompat
                            .getDrawable( LeagueApp.getAppContext(), R.drawable.allstar_top );

                    if( topWatermarkDrawable != null ) {

                        topWatermark = topWatermarkDrawable.getBitmap();
                    }

                } else {
                    WatermarkLoader loader = new WatermarkLoader(CurrentSession.getGlobalSettings().allStarWatermarkTop, true);
                    Thread loadThread = new Thread(loader);
                    loadThread.start();
                    try {
                        loadThread.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // load bot medium all star watermark
                if (CurrentSession.getGlobalSettings().allStarWatermarkBot.equals("compatible-bot")) {
                    BitmapDrawable bottomWatermarkDrawable = (BitmapDrawable)ContextCompat
                            .getDrawable( LeagueApp.getAppContext(), R.drawable.compatible_bot1 );

                    if( bottomWatermarkDrawable != null ) {
                        bottomWatermark = bottomWatermarkDrawable.getBitmap();
                    }

                } else {
                    WatermarkLoader loader = new WatermarkLoader(CurrentSession.getGlobalSettings().allStarWatermarkBot, false);
                    Thread loadThread = new Thread(loader);
                    loadThread.start();
                    try {
                        loadThread.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                break;

            // Same pattern under the new-user switch, top setting and bundled top drawable.
            case NewUser:
                // load top new-user watermark
                if (!CurrentSession.getGlobalSettings().isNewUserWatermarkActive) {
                    return null;
                }

                // load top medium new user watermark
                if (CurrentSession.getGlobalSettings().newUserWatermarkTop.equals("newuser-top")) {
                    BitmapDrawable topWatermarkDrawable = (BitmapDrawable)ContextCompat
                            .getDrawable( LeagueApp.getAppContext(), R.drawable.newuser_top );

                    if( topWatermarkDrawable != null ) {

                        topWatermark = topWatermarkDrawable.getBitmap();
                    }

                } else {
                    WatermarkLoader loader = new WatermarkLoader(CurrentSession.getGlobalSettings().newUserWatermarkTop, true);
                    Thread loadThread = new Thread(loader);
                    loadThread.start();
                    try {
                        loadThread.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // load bot medium new user watermark
                if (CurrentSession.getGlobalSettings().newUserWatermarkBot.equals("compatible-bot")) {
                    BitmapDrawable bottomWatermarkDrawable = (BitmapDrawable)ContextCompat
                            .getDrawable( LeagueApp.getAppContext(), R.drawable.compatible_bot1 );

                    if( bottomWatermarkDrawable != null ) {
                        bottomWatermark = bottomWatermarkDrawable.getBitmap();
                    }

                } else {
                    WatermarkLoader loader = new WatermarkLoader(CurrentSession.getGlobalSettings().newUserWatermarkBot, false);
                    Thread loadThread = new Thread(loader);
                    loadThread.start();
                    try {
                        loadThread.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                break;

            // This case has no settings switch and downloads nothing. Both bitmaps come from
            // bundled drawables, and any exception while loading them is printed, leaving the
            // previous bitmaps in place.
            case SpeedDate:
                try {
                    BitmapDrawable topWatermarkDrawable = (BitmapDrawable)ContextCompat
                            .getDrawable( LeagueApp.getAppContext(), R.drawable.speeddate_top );

                    if( topWatermarkDrawable != null ) {

                        topWatermark = topWatermarkDrawable.getBitmap();
                    }

                    // load bot medium speed date watermark
                    BitmapDrawable bottomWatermarkDrawable = (BitmapDrawable)ContextCompat
                            .getDrawable( LeagueApp.getAppContext(), R.drawable.compatible_bot1 );

                    if( bottomWatermarkDrawable != null ) {
                        bottomWatermark = bottomWatermarkDrawable.getBitmap();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

        // Both bitmaps must be present. After a failed load, either one may still hold a bitmap
        // from an earlier call rather than null.
        if (topWatermark != null && bottomWatermark != null) {
            Bitmap resultingBitmap;

            // create a bitmap of watermarks with desired width and height
            if (height != 0 && width != 0) {
                resultingBitmap = Bitmap.createBitmap(width, height, topWatermark.getConfig());

                Canvas canvas = new Canvas(resultingBitmap);
                Rect srcTopRect = new Rect(0, 0, topWatermark.getWidth(), topWatermark.getHeight());
                Rect srcBottomRect = new Rect(0, 0, bottomWatermark.getWidth(), bottomWatermark.getHeight());
                Rect dstTopRect = new Rect(0, 0, width, height);

                Rect dstBottomRect = new Rect(0, height - bottomWatermark.getHeight(),
                        width, height);
                canvas.drawBitmap( topWatermark, srcTopRect, dstTopRect, null );
                canvas.drawBitmap( bottomWatermark, srcBottomRect, dstBottomRect, null );

            } else {
                // Fallback when either dimension is zero: the result takes the top bitmap's size,
                // and both bitmaps are drawn unscaled at the origin. The bottom one therefore
                // covers the upper-left part of the top one and is clipped where it is larger.
                resultingBitmap = Bitmap.createBitmap( topWatermark.getWidth(), topWatermark.getHeight(), topWatermark.getConfig() );

                Canvas comboImage = new Canvas( resultingBitmap );
                comboImage.drawBitmap( topWatermark, topMatrix, null );
                comboImage.drawBitmap( bottomWatermark, botMatrix, null );
            }
            // The combined bitmap is freshly created, so later changes to the static bitmaps do
            // not alter a drawable already returned.
            Drawable finalWatermarkDrawable = new BitmapDrawable( null, resultingBitmap );
            return finalWatermarkDrawable;
        }
        return null;
    }

    /**
     * An enumeration of the possible watermark types
     */
    public enum WatermarkType {
        Compatible,
        AllHearts,
        SpeedDate,
        FromBoost,
        AllStar,
        NewUser;

        /**
         * Maps a string to a type by exact, case-sensitive match; null and any unknown string give
         * null. For example, "compatible" gives Compatible, while "Compatible" with a capital C
         * gives null.
         */
        public static WatermarkType stringToWatermarkType(String string) {
            if( string == null ) {
                return null;
            }
            switch (string) {
                case "compatible":
                    return WatermarkType.Compatible;
                case "all_hearts":
                    return WatermarkType.AllHearts;
                case "speed_date":
                    return WatermarkType.SpeedDate;
                case "fromboost":
                    return WatermarkType.FromBoost;
                case "allstar":
                    return WatermarkType.AllStar;
                case "new_user":
                    return WatermarkType.NewUser;
            }
            return null;
        }
    }

    /**
     * Must run before anything else touches the child fields, since every one of them is found in
     * the layout it inflates. It also clears the limited-profile and watermark flags and sets
     * scout mode.
     */
    private void initViews(Context context) {
        this.context = context;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated children directly to this LinearLayout,
        // which is why findViewById works on this right after.
        inflater.inflate( R.layout.profile_layout, this );

        this.isLimitedProfile = false;
        this.shouldShowWatermark = false;
        this.nameText = findViewById( R.id.name );
        this.descriptionText = findViewById( R.id.description );
        this.shareProfileText = findViewById( R.id.share_profile_text  );
        this.infoRecycler = findViewById( R.id.profile_info );
        this.flagImage = findViewById( R.id.flag_profile );
        this.shareProfileButton = findViewById( R.id.share_profile_button );
        this.leftButton = findViewById( R.id.left_button );
        this.rightButton = findViewById( R.id.right_button );
        this.overlay = findViewById( R.id.overlay );
        this.overlayImage = findViewById( R.id.overlay_image );
        this.overlayDropShadow = findViewById( R.id.overlay_dropshadow );
        this.customEventPicLayout = findViewById(R.id.custom_event_profile_pic_layout);
        this.customEventTitle = findViewById(R.id.custom_event_title);
        this.watermarkTop = findViewById(R.id.watermark_top);
        this.watermarkBottom = findViewById(R.id.watermark_bot);
        this.picturesPager = findViewById( R.id.pictures_slider_pager );
        picturesPager.setClipToPadding(false);
        picturesPager.setPageMargin(0);
        // Keeps up to three pages on each side of the current one instantiated, so the video page
        // is not destroyed until the user is more than three pages away.
        picturesPager.setOffscreenPageLimit(3);
        // Only page selection matters here; the scroll callbacks are left empty.
        picturesPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // stop playing the video profile so that the videos
                // do not overlap and play simultaneously
                if (position != FIRST_PAGE_INDEX) {
                    if (profileVideoView != null) {
                        shouldAutoPlayVideo = false;
                        profileVideoView.mute();
                    }
                } else {
                    // restart the video after going to the first page of the view pager
                    // do not play the video if the sound is off
                    if (profileVideoView != null) {
                        // soundOffButton is shown once sound has been turned on, so returning to
                        // the first page restores sound only in that case. With sound off, or with
                        // no sound buttons, the video stays muted and autoplay stays cleared.
                        if (soundOffButton != null && soundOffButton.getVisibility() == View.VISIBLE) {
                            shouldAutoPlayVideo = true;
                            profileVideoView.unmute();
                        }
                    }
                }

            }
        });
        this.tabLayout = findViewById( R.id.tab_layout );
        this.tabContainer = findViewById( R.id.tab_container );
        this.mode = MODE_SCOUT;
        this.greyOutOverlay = findViewById(R.id.grey_out_overlay);
        this.primaryVideoView = findViewById(R.id.league_live_primary_video_view);
        this.thumbnailVideoView = findViewById(R.id.league_live_thumbnail_video_view);
        this.videoTimerText = findViewById(R.id.videoTimerTextView);
        this.videoMuteButton = findViewById(R.id.videoMuteButton);
        this.videoDoubleMatchImage = findViewById(R.id.videoDoubleMatchImg);
    }

    /**
     * Loads the top and bottom watermark bitmaps from their given URL
     */
    private static class WatermarkLoader implements Runnable {

        /**
         * Full URL string taken from the settings; a malformed one makes the URL constructor
         * throw, which run catches.
         */
        private String url;
        private Boolean isTopWatermark;

        public WatermarkLoader(String url, Boolean isTopWatermark) {
            this.url = url;
            this.isTopWatermark = isTopWatermark;
        }

        /**
         * Runs on its own thread and writes the shared static bitmap directly. decodeStream
         * returns null for data it cannot decode, which replaces the earlier bitmap with null. A
         * URL or connection failure is printed and leaves the field unchanged, and
         * try-with-resources closes the stream either way.
         */
        @Override
        public void run() {
            try {
                URL requestUrl = new URL(this.url);
                try (InputStream stream = requestUrl.openConnection().getInputStream()) {
                    if (isTopWatermark) {
                        topWatermark = BitmapFactory.decodeStream(stream);
                    } else {
                        bottomWatermark = BitmapFactory.decodeStream(stream);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Cached and bound on the first call; later calls return the same view without binding it
     * again.
     */
    public View getView() {
        if( this.view == null ) {
            this.view = this;
            // Uses whatever profile, buttons and flags were stored before this first call.
            this.updateViews();
        }
        return this.view;
    }

    /**
     * Sets up a normal card. It stores the profile, both buttons, the flag and share listeners and
     * the current-user flag, clears any overlay, then refreshes every view.
     */
    public void bindProfile( ProfilePresentable profile,
                             Drawable leftButtonDrawable,
                             Drawable rightButtonDrawable,
                             OnClickListener leftButtonListener,
                             OnClickListener rightButtonListener,
                             OnClickListener flagListener,
                             OnClickListener shareListener,
                             boolean isCurrentUserProfile) {
        this.profile = profile;
        this.leftButtonListener = leftButtonListener;
        this.leftButtonDrawable = leftButtonDrawable;
        this.rightButtonListener = rightButtonListener;
        this.rightButtonDrawable = rightButtonDrawable;
        this.overlayDrawable = null;
        this.isOverlayAtEnd = false;
        this.overlayListener = null;
        this.flagListener = flagListener;
        this.shareListener = shareListener;
        this.isCurrentUserProfile = isCurrentUserProfile;
        this.updateViews();
    }

    /**
     * Sets up a card with an overlay badge in a bottom corner and no side buttons, then refreshes.
     * isCurrentUserProfile keeps whatever value it had before.
     */
    public void bindOverlayProfile(ProfilePresentable profile,
                                   Drawable overlayDrawable,
                                   boolean isOverlayAtEnd,
                                   OnClickListener overlayListener,
                                   OnClickListener flagListener,
                                   OnClickListener shareListener) {
        this.profile = profile;
        this.leftButtonListener = null;
        this.leftButtonDrawable = null;
        this.rightButtonListener = null;
        this.rightButtonDrawable = null;
        this.overlayDrawable = overlayDrawable;
        this.isOverlayAtEnd = isOverlayAtEnd;
        this.overlayListener = overlayListener;
        this.flagListener = flagListener;
        this.shareListener = shareListener;
        this.updateViews();
    }

    /**
     * A null resource id clears the drawable, which hides the button. The call triggers a full
     * updateViews, so the pager adapter and bullet list are rebuilt too.
     */
    public void setLeftButton( @Nullable Integer resID, @Nullable OnClickListener listener ) {
        this.leftButtonDrawable = resID != null? ContextCompat.getDrawable( getContext(), resID ) : null;
        this.leftButtonListener = listener;
        this.updateViews();
    }

    public void setRightButton( @Nullable Integer resID, @Nullable OnClickListener listener ) {
        this.rightButtonDrawable = resID != null? ContextCompat.getDrawable( getContext(), resID ) : null;
        this.rightButtonListener = listener;
        this.updateViews();
    }

    /**
     * Only stores the flag; it takes effect on the next updateViews, so call it before binding.
     */
    public void setIsLimitedProfile( boolean isLimitedProfile ) {
        this.isLimitedProfile = isLimitedProfile;
    }

    /**
     * Only stores the flag for the next updateViews; it also changes the subtitle, share controls
     * and bullets chosen there.
     */
    public void setIsOnScoutScreen( boolean isOnScoutScreen ) {
        this.isOnScoutScreen = isOnScoutScreen;
    }

    /**
     * Only stores the mode; the title, subtitle and bullet adapter pick it up on the next
     * updateViews.
     */
    public void setMode( int mode ) {
        this.mode = mode;
    }

    /**
     * Only stores the flag; the next updateViews hands it to the new MediaPagerAdapter.
     */
    public void setShouldShowWatermark( boolean shouldShowWatermark ) {
        this.shouldShowWatermark = shouldShowWatermark;
    }

    public void updateViews() {
        // Links the tab dots to the pager with autoRefresh on, so the tabs follow the adapter that
        // is set further down.
        this.tabLayout.setupWithViewPager( this.picturesPager, true );
        if (this.isCurrentUserProfile && CurrentSession.getCurrentUser() != null) {
            this.profile = CurrentSession.getCurrentUser();
        }
        if( this.leftButtonListener != null && this.leftButtonDrawable != null ) {
            this.leftButton.setVisibility( VISIBLE );
            this.leftButton.setImageDrawable( this.leftButtonDrawable );
            this.leftButton.setOnClickListener( this.leftButtonListener );
        } else {
            this.leftButton.setVisibility( INVISIBLE );
        }
        if( this.rightButtonListener != null && rightButtonDrawable != null) {
            this.rightButton.setVisibility( VISIBLE );
            this.rightButton.setImageDrawable( this.rightButtonDrawable );
            this.rightButton.setOnClickListener( this.rightButtonListener );
        } else {
            this.rightButton.setVisibility( INVISIBLE );
        }

        // A concierge profile hides the flag entirely. Without a flag listener, both the flag and
        // the tab container become INVISIBLE, and the tab container is made visible again only for
        // a person with more than one picture.
        if(this.flagListener != null ) {
            if( this.profile != null && this.profile.isConcierge()) {
                this.flagImage.setVisibility( GONE );
            } else {
                this.flagImage.setVisibility( VISIBLE );
                this.flagImage.setOnClickListener( this.flagListener );
            }
        } else {
            this.flagImage.setVisibility( INVISIBLE );
            this.tabContainer.setVisibility( INVISIBLE );
        }
        // Share controls need both the global switch and a listener. With both, they are shown
        // only on the scout screen and are otherwise kept INVISIBLE so they still take space;
        // without either, they are GONE.
        if (CurrentSession.getGlobalSettings().isShareProfileEnabled && shareListener!= null) {
            this.shareProfileButton.setVisibility(isOnScoutScreen ? VISIBLE : INVISIBLE );
            this.shareProfileText.setVisibility(isOnScoutScreen ? VISIBLE : INVISIBLE );
            this.shareProfileButton.setOnClickListener(this.shareListener);
            this.shareProfileText.setOnClickListener(this.shareListener);
        } else {
            this.shareProfileButton.setVisibility(GONE);
            this.shareProfileText.setVisibility(GONE);
        }
        // When an overlay is shown, the badge sits bottom-right when isOverlayAtEnd is set and
        // bottom-left otherwise. The cast expects the overlay's parent in the layout to be a
        // FrameLayout.
        if( this.overlayDrawable != null ) {
            this.greyOutOverlay.setVisibility(VISIBLE);
            this.overlay.setVisibility( VISIBLE );
            this.overlayImage.setImageDrawable( this.overlayDrawable );
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)this.overlay.getLayoutParams();
            layoutParams.gravity = this.isOverlayAtEnd ? Gravity.BOTTOM | Gravity.RIGHT : Gravity.BOTTOM | Gravity.LEFT;
            this.overlay.setLayoutParams( layoutParams );
            // Without a listener the badge is dimmed to half opacity, is not clickable and has no
            // drop shadow. With one, it is fully opaque, raised by an elevation of 10 pixels and
            // shadowed.
            if( this.overlayListener == null ) {
                this.overlay.setOnClickListener( null );
                this.overlay.setAlpha( 0.5f );
                this.overlayDropShadow.setVisibility( GONE );
            } else {
                this.overlay.setAlpha( 1f );
                this.overlay.setOnClickListener( this.overlayListener );
                ViewCompat.setElevation( this.overlay, 10 );
                this.overlayDropShadow.setVisibility( VISIBLE );
            }
        } else {
            this.greyOutOverlay.setVisibility(INVISIBLE);
            this.overlay.setVisibility( INVISIBLE );
        }

        if( this.profile != null ) {
            if (this.profile.isPerson() && this.profile.getPictures().size() > 1) {
                this.tabContainer.setVisibility(VISIBLE);
            }
            // Watermark images are hidden for people and on devices below API 26. For other
            // profiles the top image is chosen by checking, in order, member-created group,
            // member-created event, online event, and finally the default; the bottom one is only
            // made visible.
            if (this.profile.isPerson() || Build.VERSION.SDK_INT < 26) {
                this.watermarkTop.setVisibility(GONE);
                this.watermarkBottom.setVisibility(GONE);
            } else {
                if (this.profile.isMemberCreated()) {
                    if (this.profile.isGroup()) {
                        this.watermarkTop.setBackgroundResource(R.drawable.member_group_top);
                    } else {
                        this.watermarkTop.setBackgroundResource(R.drawable.member_event_top);
                    }
                } else if (this.profile.isOnlineEvent()) {
                    this.watermarkTop.setBackgroundResource(R.drawable.online_event_top);
                } else {
                    this.watermarkTop.setBackgroundResource(R.drawable.league_watermark);
                }
                this.watermarkTop.setVisibility(VISIBLE);
                this.watermarkBottom.setVisibility(VISIBLE);
            }
            // A non-person profile without pictures gets a text card showing its name instead of
            // the pager. The text size steps down with name length: 30 for over 60 characters, 35
            // for 46 to 60, and 50 otherwise. For example, a 50-character name gets 35, and
            // setTextSize here takes sp units.
            if( this.profile.getPictures().size() == 0 && !this.profile.isPerson()) {
                String eventTitle = this.profile.name();
                if( eventTitle.length() > 60) {
                    this.customEventTitle.setTextSize(30);
                } else if (eventTitle.length() > 45) {
                    this.customEventTitle.setTextSize(35);
                } else {
                    this.customEventTitle.setTextSize(50);
                }
                this.customEventTitle.setText(this.profile.name());
                this.customEventTitle.setVisibility(VISIBLE);
                this.customEventPicLayout.setVisibility(VISIBLE);
                if( this.profile.isGroup()) {
                    this.customEventPicLayout.setBackgroundResource(R.drawable.member_created_group_background);
                } else {
                    this.customEventPicLayout.setBackgroundResource(R.drawable.member_created_event_background);
                }
                this.picturesPager.setVisibility( INVISIBLE );
            } else {
                // Copied so the lists built below never change the profile's own list.
                ArrayList<String> images = new ArrayList<>(this.profile.getPictures());

                ArrayList<String> pictures = new ArrayList<>();
                ArrayList<String> mediaUrls = new ArrayList<>();
                Boolean isVideoSoundEnabled = this.profile.isVideoProfileSoundEnabled();

                Boolean isVideoActive = this.profile.isVideoProfileActive();
                String videoURL = this.profile.getVideoKey();
                String imageURL = this.profile.getImageKey();

                // Builds the page keys. No pictures gives a single null key, shown as a
                // placeholder, and a limited profile gets just its first picture. Otherwise an
                // active, globally enabled video adds the "VideoAsset" marker before all pictures.
                // For example, three pictures with video give keys VideoAsset, p1, p2, p3 and
                // media keys video key, image key.
                if( images.size() == 0 ) {
                    // if there are no images, add a null entry for
                    // a "no-image" placeholder
                    pictures.add(null);

                } else if (isLimitedProfile) {
                    // if this is a limited profile, only show
                    // the first picture of the user
                    pictures.add(images.get(0));
                } else {
                    if( isVideoActive && CurrentSession.getGlobalSettings().isVideoProfileEnabled) {
                        // if this is a regular profile and the user has
                        // set up their video profile, then add the video
                        // profile as the first slide of their view pager
                        mediaUrls.add(videoURL);
                        // The adapter reads the video key at index 0 and the thumbnail image key
                        // at index 1, so both must be added whenever the marker is added.
                        mediaUrls.add(imageURL);
                        pictures.add("VideoAsset");
                    }
                    pictures.addAll( images );
                }
                this.customEventPicLayout.setVisibility(GONE);
                this.customEventTitle.setVisibility(GONE);
                // A new adapter is created on each refresh, so the ViewPager destroys the old
                // adapter's pages and builds new ones, including a new video player.
                MediaPagerAdapter adapter = new MediaPagerAdapter(this.getContext(),
                        pictures,
                        this.isCurrentUserProfile,
                        this.profile.isInstagramLinked(),
                        this.profile.getInstagramHandle(),
                        mediaUrls,
                        this.profile,
                        this.shouldShowWatermark,
                        isVideoSoundEnabled);
                this.picturesPager.setAdapter( adapter );

                this.picturesPager.setVisibility( VISIBLE );
            }

            this.nameText.setText( this.mode == MODE_SCOUT ? profile.getScoutTitle() : profile.getProfileTitle() );
            // Check if we hide age if we are Scout Flow
            if (this.mode == MODE_SCOUT && profile.isAgeHidden() && isOnScoutScreen) {
                this.descriptionText.setText( profile.ageHiddenSubtitle() );
            } else {
                this.descriptionText.setText( profile.profileSubtitle() );
            }
            // The view-owner bullets are requested only off the scout screen.
            boolean shouldAddViewOwnerBullets = !isOnScoutScreen;

            List<ProfilePresentable.BulletItem> bullets = profile.bulletsList( shouldAddViewOwnerBullets, this.isOnScoutScreen);

            LinearLayoutManager layoutManager = new WrappedLinearLayoutManager("ProfileView", this.getContext(), LinearLayoutManager.VERTICAL, false);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL );
            this.infoRecycler.setLayoutManager(layoutManager);
            this.infoRecycler.setAdapter( new ProfileBulletAdapter( this.getContext(), bullets, this.isCurrentUserProfile, this.mode, this.profile ) );
        } else {
            // With no profile, only the two text fields are cleared; the pager, bullets and
            // watermarks keep what an earlier refresh set.
            this.nameText.setText( "" );
            this.descriptionText.setText( "" );
        }


    }

    /**
     * Inner, non-static adapter, so its pages can set the outer profileVideoView and sound buttons
     * and read isVideoMuted and shouldAutoPlayVideo. Each page key is null for a placeholder
     * image, the "VideoAsset" marker for the video page, or an image key. mediaKeys is read only
     * on the video page.
     */
    public class MediaPagerAdapter extends PagerAdapter {
        private Context context;
        /**
         * Both initial lists are replaced by the constructor's arguments.
         */
        private ArrayList<String> videoAndImageKeys = new ArrayList<String>();
        private ArrayList<String> mediaKeys = new ArrayList<String>();
        private boolean isCurrentUser;
        private boolean isInstagramLinked;
        private String instagramHandle;
        /**
         * The profile's own sound flag; the global sound setting is checked separately when the
         * buttons are built.
         */
        private boolean isSoundEnabled;

        private ProfilePresentable profile;

        private boolean showWatermark;

        public MediaPagerAdapter( Context context,
                                  ArrayList<String> videoAndImageKeys,
                                  boolean isCurrentUser,
                                  boolean isInstagramLinked,
                                  String instagramHandle,
                                  ArrayList<String> mediaKeys,
                                  ProfilePresentable profile,
                                  boolean showWatermark,
                                  boolean isSoundEnabled)
        {
            this.context = context;
            this.videoAndImageKeys = videoAndImageKeys;
            this.isCurrentUser = isCurrentUser;
            this.isInstagramLinked = isInstagramLinked;
            this.instagramHandle = instagramHandle;
            this.mediaKeys = mediaKeys;
            this.profile = profile;
            this.showWatermark = showWatermark;
            this.isSoundEnabled = isSoundEnabled;
        }

        /**
         * instantiateItem returns the page view itself as its key, so a page matches its key only
         * by identity.
         */
        @Override
        public boolean isViewFromObject( View view, Object object ) {
            return view == object;
        }

        @Override
        public int getCount() {
            // One page per key, including the null placeholder and the video marker.
            return this.videoAndImageKeys.size();
        }

        /**
         * Opens the fullscreen gallery at the tapped picture. When the first key is the video
         * marker, the marker is dropped and the index shifts down by one: with keys VideoAsset, a,
         * b, a tap on position 2 sends index 1 and the list a, b. The sublist is copied because
         * the intent extra needs an ArrayList.
         */
        private void openFullscreen( int position, View view ) {
            Intent intent = new Intent( this.context, FullscreenImageViewPagerActivity.class );
            ArrayList<String> images;
            if ("VideoAsset".equals(videoAndImageKeys.get(0))) {
                // if there is a video asset then pass in
                // an array with the correct index for the images
                intent.putExtra("IMAGE_INDEX", position - 1);
                images = new ArrayList<>(videoAndImageKeys.subList(1, videoAndImageKeys.size()));
            } else {
                intent.putExtra("IMAGE_INDEX", position);
                images = videoAndImageKeys;
            }
            intent.putStringArrayListExtra( "IMAGES", images);
            intent.putExtra( "ACTIVITY_TYPE", 1 );
            // Watermark extras are added only when the profile has a type and this adapter was
            // told to show watermarks; the enum is passed as a Serializable extra.
            if(this.profile.getWatermarkType() != null && this.showWatermark) {
                intent.putExtra("WATERMARK", profile.getWatermarkType());
                intent.putExtra("SHOULD_SHOW_WATERMARK", this.showWatermark);
            }

            this.context.startActivity( intent );
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position ) {
            String img = videoAndImageKeys.get(position);
            View layout;

            // Runs for every page instantiated, clearing any padding on the pager itself.
            container.setPadding(0, 0, 0, 0);

            if(!"VideoAsset".equals( img ) ) {
                ImageView photoContainer = new ImageView( this.context );

                ViewGroup.LayoutParams params =
                        new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT );
                photoContainer.setLayoutParams( params );
                photoContainer.setAdjustViewBounds( true );
                photoContainer.setPadding( 0, 0, 0, 0 );
                photoContainer.setCropToPadding( true );
                photoContainer.setScaleType( ImageView.ScaleType.CENTER_CROP );

                // Placeholder page: it shows the bad-image drawable and gets no click listener, so
                // it never opens the fullscreen gallery.
                if( img == null ) {
                    // set the photo to a "Photo Unavailable" icon
                    photoContainer.setImageDrawable( ContextCompat
                            .getDrawable( this.context, R.drawable.bad_image) );

                    container.addView( photoContainer );
                    layout = photoContainer;

                } else {

                    // Loading is handed to BitmapUtil with this ProfileView, the image key and the
                    // target view.
                    BitmapUtil.loadPhotoGlideView(ProfileView.this, img, photoContainer);

                    // Captures this page's position for openFullscreen.
                    photoContainer.setOnClickListener((view) -> {
                        this.openFullscreen( position, view );
                    });
                    // Only the page at position 0 can carry a watermark, so when a video page
                    // comes first no picture is watermarked. For example, with keys VideoAsset, a,
                    // the picture a sits at position 1 and stays plain.
                    if (this.profile.getWatermarkType() != null && position == 0 && this.showWatermark) {
                        RelativeLayout watermarkLayout = new RelativeLayout(this.context);

                        RelativeLayout.LayoutParams watermarkLayoutParams =
                                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        watermarkLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        watermarkLayout.setLayoutParams(watermarkLayoutParams);

                        ViewGroup.LayoutParams watermarkContainerParams =
                                new ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT);

                        ImageView watermarkContainer = new ImageView(this.context);
                        watermarkContainer.setLayoutParams(watermarkContainerParams);
                        watermarkContainer.setAdjustViewBounds(true);
                        watermarkContainer.setPadding(0, 0, 0, 0);

                        // photoContainer was just created and has not been laid out, so both sizes
                        // read 0 here and createWatermarkDrawable takes its unscaled branch.
                        int watermarkWidth = photoContainer.getWidth();
                        int watermarkHeight = photoContainer.getHeight();
                        WatermarkType watermarkType = this.profile.getWatermarkType();
                        // Building the drawable may download, so it runs on a new thread. The
                        // synchronized method lets one such thread at a time touch the static
                        // bitmaps, and post hands the result back to the UI thread. A null result
                        // leaves the watermark image empty.
                        new Thread(() -> {
                            Drawable watermarkDrawable = createWatermarkDrawable(watermarkWidth, watermarkHeight, watermarkType);
                            watermarkContainer.post(() -> watermarkContainer.setImageDrawable(watermarkDrawable));
                        }).start();
                        // The photo is added first and the watermark second, so the watermark
                        // draws above the photo.
                        watermarkLayout.addView(photoContainer, 0);
                        watermarkLayout.addView(watermarkContainer, 1);
                        container.addView(watermarkLayout);
                        layout = watermarkLayout;
                    } else {
                        container.addView( photoContainer );
                        layout = photoContainer;
                    }
                }
            } else {
                // User has a profile video, let's set it as the first element in the view pager
                RelativeLayout layoutContainer = new RelativeLayout(this.context);
                // Video page: the player sits at index 0 and the thumbnail above it at index 1
                // until the video is prepared. The sound buttons, when built, sit above both.
                RelativeLayout.LayoutParams layoutContainerParams =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutContainerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                layoutContainer.setLayoutParams(layoutContainerParams);

                ViewGroup.LayoutParams thumbnailParams =
                        new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                ImageView thumbnailImageView = new ImageView(this.context);
                thumbnailImageView.setLayoutParams(thumbnailParams);

                thumbnailImageView.setAdjustViewBounds(true);
                thumbnailImageView.setPadding(0, 0, 0, 0);
                thumbnailImageView.setCropToPadding(true);
                thumbnailImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                thumbnailImageView.setBackgroundResource(R.drawable.video_rounded_corner);
                // The thumbnail comes from the image key at media index 1. It is shown from a
                // ready bitmap, with the bad-image drawable on error, or from a file path through
                // Glide. An IllegalArgumentException on the file-path route is printed rather than
                // thrown out of the callback.
                MediaCache.getInstance().loadImage(mediaKeys.get(1), new MediaCache.MediaCallback() {
                    @Override
                    public void onImageReady(Bitmap image) {
                        RequestBuilder glideRequest = (RequestBuilder) Glide.with(context)
                                .asBitmap()
                                .load(image)
                                .error(R.drawable.bad_image);
                        glideRequest.into(thumbnailImageView);
                    }

                    @Override
                    public void onVideoReady(String filePath) {
                        try {
                            Glide.with(context).asBitmap().load(filePath).into(thumbnailImageView);
                        } catch (IllegalArgumentException exc) {
                            exc.printStackTrace();
                        }
                    }
                });
                // A new player is made for each video page built. The outer field now points at
                // it, so the page-change listener and sound buttons act on the newest one.
                profileVideoView = new TextureVideoView(context);
                ViewGroup.LayoutParams videoViewParams =
                        new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                profileVideoView.setLayoutParams(videoViewParams);
                profileVideoView.setPadding(0, 0, 0, 0);

                layoutContainer.addView(profileVideoView, 0);
                layoutContainer.addView(thumbnailImageView, 1);


                // Sound buttons exist only when both the profile and the global settings allow
                // sound. Otherwise the page has no sound controls, and the outer button fields
                // keep whatever they held.
                if( isSoundEnabled && CurrentSession.getGlobalSettings().isVideoProfileSoundEnabled) {

                    soundOffButton = new ImageView(context);
                    soundOnButton = new ImageView(context);

                    // Both buttons share one set of layout params and the same bottom-right spot;
                    // the visibility switches below keep one of them showing.
                    RelativeLayout.LayoutParams soundButtonParams =
                            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    soundButtonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    soundButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    soundOffButton.setLayoutParams(soundButtonParams);
                    soundOffButton.setBackgroundResource(R.drawable.ic_mute_off);

                    soundOnButton.setLayoutParams(soundButtonParams);
                    soundOnButton.setBackgroundResource(R.drawable.ic_mute_on);

                    layoutContainer.addView(soundOffButton, 2);
                    layoutContainer.addView(soundOnButton, 3);

                    // Only the muted state is applied here. When sound had already been turned on,
                    // both buttons stay visible until onPrepared or a tap sets them.
                    if( isVideoMuted ) {
                        soundOnButton.setVisibility(View.VISIBLE);
                        soundOffButton.setVisibility(View.GONE);
                    }
                    // Turning sound on shows the off button. That visibility is what the
                    // page-change listener reads to restore sound when the pager returns to the
                    // first page.
                    soundOnButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            soundOnButton.setVisibility(View.GONE);
                            soundOffButton.setVisibility(View.VISIBLE);
                            profileVideoView.unmute();
                            isVideoMuted = false;
                        }
                    });
                    soundOffButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            soundOnButton.setVisibility(View.VISIBLE);
                            soundOffButton.setVisibility(View.GONE);
                            profileVideoView.mute();
                            isVideoMuted = true;
                        }
                    });
                }

                // Fetches the video by the key at media index 0 and gives the resulting file path
                // to the player; image callbacks are ignored.
                MediaCache.getInstance().loadVideo(mediaKeys.get(0), new MediaCache.MediaCallback() {
                    @Override
                    public void onImageReady(Bitmap bitmap) {

                    }

                    @Override
                    public void onVideoReady(String filePath) {
                        profileVideoView.setDataSource(filePath);
                    }
                });

                // The listener below is added to the thumbnail's tree observer and kept in the
                // container's tag so it can be removed later.
                ViewTreeObserver vto = thumbnailImageView.getViewTreeObserver();
                // This listener stays registered until the page is destroyed and runs on every
                // layout pass of the tree. It asks for the video again only while the player is
                // not playing.
                ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (!profileVideoView.isPlaying()) {
                            MediaCache.getInstance().loadVideo(mediaKeys.get(0), new MediaCache.MediaCallback() {
                                @Override
                                public void onImageReady(Bitmap bitmap) {

                                }

                                @Override
                                public void onVideoReady(String filePath) {
                                    profileVideoView.setDataSource(filePath);
                                }
                            });
                        }
                    }
                };
                vto.addOnGlobalLayoutListener(layoutListener);
                // The tag lets destroyItem find and remove this listener; image pages carry no
                // tag.
                layoutContainer.setTag(layoutListener);
                // Once the video is prepared, the thumbnail is hidden and the video starts muted.
                // Sound is turned on only when the profile allows sound, autoplay has not been
                // cleared by leaving the first page, and the user last chose sound on. Playback
                // then loops.
                profileVideoView.setListener(new TextureVideoView.PreparedListener() {
                    @Override
                    public void onPrepared() {
                        thumbnailImageView.setVisibility(View.GONE);
                        profileVideoView.playMuted();
                        if (isSoundEnabled && shouldAutoPlayVideo && !isVideoMuted) {
                            profileVideoView.unmute();
                            soundOnButton.setVisibility(View.GONE);
                            soundOffButton.setVisibility(View.VISIBLE);
                        }
                        profileVideoView.setLooping(true);
                    }
                });
                container.addView(layoutContainer);
                layout = layoutContainer;
            }
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the video page's layout listener before dropping the view, so it stops
            // requesting the video on later layout passes.
            Object layoutListener = ((View) object).getTag();
            if (layoutListener instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                ((View) object).getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) layoutListener);
            }
            container.removeView((View) object);
        }
    }

}
