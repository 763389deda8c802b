/*
 * Turns a profile's bullet list into recycler rows that are built in code rather than inflated
 * from a layout. The constructor does all the data work once: it copies the list, then walks it
 * with a list iterator to drop or rewrite the placeholder rows, so positions stay fixed from then
 * on. onCreateViewHolder builds a two-text column, and onBindViewHolder fills it from the
 * rewritten list, parsing each value as HTML so that its links can be tapped.
 */
package com.tellarel.theleague.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.method.LinkMovementMethod;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarel.theleague.db.Event;
import com.tellarel.theleague.db.MutualFriend;
import com.tellarel.theleague.db.event.EventAttendance;
import com.tellarel.theleague.db.ProfilePresentable;
import com.tellarel.theleague.util.ProfileTextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * The details list of ProfileView: one row per bullet, its title in bold over its value, the value
 * cut to the bullet's maxLines. The profile, its mode and whether it is the member's own come with
 * it from the view. The mutual-friends row, found by its title, shows the profile's mutual friends
 * and an event's matches row the member's matches going; each is left out when there are none.
 */
public class ProfileBulletAdapter extends RecyclerView.Adapter<ProfileBulletAdapter.BulletHolder> {

    private final Context context;
    private final List<ProfilePresentable.BulletItem> bullets;
    final boolean isCurrentUserProfile;
    final int mode;
    final ProfilePresentable profile;

    public ProfileBulletAdapter(Context context, List<ProfilePresentable.BulletItem> bullets, boolean isCurrentUserProfile, int mode, ProfilePresentable profile) {
        this.context = context;
        // Copying into a new list lets the iterator below remove and replace rows without changing
        // the caller's list.
        this.bullets = new ArrayList<>(bullets);
        this.isCurrentUserProfile = isCurrentUserProfile;
        this.mode = mode;
        this.profile = profile;
        // Both name lists are built before the loop so that the loop can tell which placeholder
        // matched by identity (shown == names) instead of comparing titles again.
        List<String> names = namesOf(profile.getMutualFriends());
        // Only an Event carries attendance, so for any other profile the matches list is empty and
        // a matches placeholder there is removed.
        EventAttendance attendance = profile instanceof Event ? ((Event) profile).eventAttendance : null;
        List<String> matches = namesOf(attendance == null ? null : attendance.matches);
        for (ListIterator<ProfilePresentable.BulletItem> row = this.bullets.listIterator(); row.hasNext(); ) {
            String title = row.next().getTitle();
            // shown stays null for ordinary bullets, which are kept as they are; for a placeholder
            // it is the list of names that matches it. For example, a mutual-friends bullet on a
            // profile with two mutual friends becomes a Mutual Friends row listing both names, and
            // the same bullet on a profile with none is removed.
            List<String> shown = ProfileTextUtils.mutualFriendsPlaceholder.equals(title) ? names
                    : Event.MATCHES_PLACEHOLDER.equals(title) ? matches : null;
            if (shown != null && shown.isEmpty()) {
                row.remove();
            } else if (shown != null) {
                // set replaces the current row in place through the iterator, so the following
                // rows keep their order; the heading is chosen by which name list matched.
                row.set(new ProfilePresentable.BulletItem(shown == names ? "Mutual Friends" : "Matches Going", ProfileTextUtils.joinItems(shown, shown.size(), null)));
            }
        }
    }

    /**
     * A null list is treated as empty, so a missing list removes its row just as an empty one
     * does.
     */
    private static List<String> namesOf(List<MutualFriend> people) {
        List<String> names = new ArrayList<>();
        for (MutualFriend person : people == null ? new ArrayList<MutualFriend>() : people) {
            names.add(person.getName());
        }
        return names;
    }

    static class BulletHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView value;

        BulletHolder(LinearLayout row, TextView title, TextView value) {
            super(row);
            this.title = title;
            this.value = value;
        }
    }

    @NonNull
    @Override
    public BulletHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(context);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        TextView value = new TextView(context);
        // This makes the link spans made by HtmlCompat respond to taps; without it they would be
        // drawn but would do nothing.
        value.setMovementMethod(LinkMovementMethod.getInstance());
        row.addView(title);
        row.addView(value);
        return new BulletHolder(row, title, value);
    }

    @Override
    public void onBindViewHolder(@NonNull BulletHolder holder, int position) {
        ProfilePresentable.BulletItem bullet = bullets.get(position);
        holder.title.setText(bullet.getTitle());
        // Visibility is set both ways on every bind because holders are reused, and a recycled
        // holder may still show an earlier bullet's title.
        holder.title.setVisibility(bullet.getTitle() == null ? TextView.GONE : TextView.VISIBLE);
        // Values are HTML (ProfileTextUtils and Event write league:// links into them); line breaks stay
        holder.value.setText(bullet.getValue() == null ? null : HtmlCompat.fromHtml(bullet.getValue().replace("\n", "<br>"), HtmlCompat.FROM_HTML_MODE_LEGACY));
        // The line limit is also set on every bind, since a reused holder may carry another
        // bullet's limit.
        holder.value.setMaxLines(bullet.getMaxLines());
    }

    @Override
    public int getItemCount() {
        return bullets == null ? 0 : bullets.size();
    }
}
