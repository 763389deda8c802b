/*
 * Reads the photo list, the mode and the watermark from the launching Intent, then gives the pager
 * an adapter that builds one fragment per photo only when that page is needed. In confirm mode it
 * also adds a title and a send button to the header. The send handler reads the pager's position
 * when tapped, so the result is whichever page is showing, not the IMAGE_INDEX the pager started
 * on.
 */
package com.tellarel.theleague.activities.general;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tellarel.theleague.databinding.ViewPagerBinding;
import com.tellarel.theleague.views.ProfileView;

import java.util.ArrayList;

/**
 * Pages through full-screen photos (IMAGES, starting at IMAGE_INDEX), one
 * FullscreenImageViewPagerFragment each, with the profile's WATERMARK on them when
 * SHOULD_SHOW_WATERMARK is set. ACTIVITY_TYPE 1 only shows them; 2 asks to confirm a photo before it
 * is sent: the header shows TITLE and a send button, which returns the shown photo's Uri under the
 * "data" extra.
 */
public class FullscreenImageViewPagerActivity extends AppCompatActivity {

    public static final int TYPE_VIEW = 1;
    public static final int TYPE_CONFIRM = 2;

    private ViewPagerBinding binding;
    private ArrayList<String> images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ViewPagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        // A missing IMAGES extra becomes an empty list. getCount then returns 0, and confirm
        // finishes without a result.
        images = intent.getStringArrayListExtra("IMAGES");
        if (images == null) {
            images = new ArrayList<>();
        }
        // Any value other than TYPE_CONFIRM, including a missing extra, gets the view-only layout
        // with no header widgets.
        int type = intent.getIntExtra("ACTIVITY_TYPE", TYPE_VIEW);
        // The watermark stays null unless the flag is true. Even with the flag set, a missing
        // WATERMARK extra gives null, and a Serializable of another type fails the cast.
        ProfileView.WatermarkType watermark = intent.getBooleanExtra("SHOULD_SHOW_WATERMARK", false)
                ? (ProfileView.WatermarkType) intent.getSerializableExtra("WATERMARK") : null;

        // With this behaviour only the visible page's fragment is resumed, and its neighbours are
        // kept started.
        binding.pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // The url and watermark go in through arguments, so the FragmentManager can
                // recreate the fragment with them after a configuration change.
                FullscreenImageViewPagerFragment fragment = new FullscreenImageViewPagerFragment();
                Bundle args = new Bundle();
                args.putString("url", images.get(position));
                args.putSerializable(FullscreenImageViewPagerFragment.WATERMARK_KEY, watermark);
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return images.size();
            }
        });
        // Defaults to the first photo. ViewPager clamps an index past the end to the last page.
        binding.pager.setCurrentItem(intent.getIntExtra("IMAGE_INDEX", 0));

        if (type == TYPE_CONFIRM) {
            TextView title = new TextView(this);
            title.setText(intent.getStringExtra("TITLE"));
            title.setTextColor(Color.WHITE);
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // These rules are RelativeLayout ones: the title is centred vertically and the button
            // sits at the end, so binding.text is expected to be a RelativeLayout.
            titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
            binding.text.addView(title, titleParams);

            Button send = new Button(this);
            send.setText("Send");
            RelativeLayout.LayoutParams sendParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            sendParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            binding.text.addView(send, sendParams);
            send.setOnClickListener(v -> confirm());
        }
    }

    /**
     * With no photos it finishes without calling setResult, so the caller sees RESULT_CANCELED.
     * For example, with images ["a", "b", "c"] and the user swiped to page 2, the result carries
     * Uri.parse("c").
     */
    private void confirm() {
        if (images.isEmpty()) {
            finish();
            return;
        }
        Intent result = new Intent();
        result.putExtra("data", Uri.parse(images.get(binding.pager.getCurrentItem())));
        setResult(RESULT_OK, result);
        finish();
    }
}
