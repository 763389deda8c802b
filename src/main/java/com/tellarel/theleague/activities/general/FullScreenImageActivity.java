/*
 * Shows an image given as a content URI extra in full screen. After two seconds it finishes with
 * RESULT_OK, returning the URI, username and user id to the caller. The result is sent whether or
 * not the image loaded.
 */
package com.tellarel.theleague.activities.general;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.tellarel.theleague.BaseActivity;
import com.tellarel.theleague.R;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import timber.log.Timber;

public class FullScreenImageActivity extends BaseActivity {

    public static String imageArgumentExtra = "IMAGE_ARGUMENT";
    public static String usernameExtra = "USERNAME";
    public static String userIdExtra = "USER_ID";
    public static String resultUriExtra = "RESULT_ARGUMENT_URI";
    public static String resultNameExtra = "RESULT_ARGUMENT_NAME";
    // The id comes back under the key it came in with, the one the caller reads.
    public static String resultIdExtra = userIdExtra;

    /**
     * Delay, in milliseconds, between showing the image and returning the result.
     */
    private static int resultDelayMillis = 2000;

    private ImageView imageView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_screen_image_layout);

        imageView = findViewById(R.id.full_screen_image);
        Drawable image = null;
        // The extras must be present and must hold a URI string, since the image, the username and
        // the user id are all read from them without checks.
        Uri imageUri = Uri.parse(this.getIntent().getExtras().getString(imageArgumentExtra));
        String username = this.getIntent().getExtras().getString(usernameExtra);
        String userId = this.getIntent().getExtras().getString(userIdExtra);
        // try-with-resources closes the stream after the drawable is built, and an IOException
        // from that close is only logged.
        try (InputStream imageStream = getContentResolver().openInputStream(imageUri)) {
            image = Drawable.createFromStream(
                    imageStream, imageUri.toString());
            imageView.setImageDrawable(image);
        } catch (FileNotFoundException e) {
            // When the source cannot be opened, the image view stays empty, but the delayed result
            // below is still posted.
            Timber.e("FullScreenImageActivity unable to find image source");
        } catch (IOException e) {
            Timber.e("FullScreenImageActivity unable to close image source");
        }

        // The runnable runs on the main looper after resultDelayMillis. It returns the URI as a
        // string, together with the username and id it received.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent resultIntent = new Intent();
                resultIntent.putExtra(resultUriExtra, imageUri.toString());
                resultIntent.putExtra(resultNameExtra, username);
                resultIntent.putExtra(resultIdExtra, userId);
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        }, resultDelayMillis);
    }
}
