/*
 * Shows the current user's preblocks as a list with one trailing "Add User" row, and lets the user
 * add or remove entries through the API. The Preblock array from the launching intent is the
 * shared state; the adapter reads it on every bind, and updatePreblocks swaps in a new array,
 * copies it onto the current Person and rebinds every row. Tapping the add row opens a prompt
 * whose single identifier is sent as an email or phone. Each other row's reject button deletes
 * that preblock on the server. onCreate must fill preblocks before the adapter is attached,
 * because getItemCount reads its length.
 */
package com.tellarel.theleague.activities.preblock;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarel.theleague.BaseActivity;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.R;
import com.tellarel.theleague.db.Person;
import com.tellarel.theleague.db.Preblock;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.LeagueCallback;
import com.tellarel.theleague.util.AppHelper;
import com.tellarel.theleague.util.PromptDialogs;
import com.tellarel.theleague.util.WrappedLinearLayoutManager;
import com.tellarel.theleague.util.logging.AppEvent;

import java.util.HashMap;

import org.apache.commons.lang3.ArrayUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class PreblockActivity extends BaseActivity {

    public static String EXTRA_PREBLOCK = "PREBLOCK_ITEMS";

    private static String LOG_SOURCE = "preblock.preblock";

    /**
     * The list has one more row than there are preblocks, and the last row is the add button: with
     * 3 preblocks, positions 0 to 2 are entries and position 3 is the add row.
     */
    private RecyclerView.Adapter adapter = new RecyclerView.Adapter() {
        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder parent, int pos) {

            PreblockViewHolder holder = (PreblockViewHolder)parent;
            // The bound index is kept on the holder so that the delete listener reads the row's
            // index when it is clicked, not the one captured when the listener was created.
            holder.position = pos;

            // itemCount is always set together with preblocks, so it equals preblocks.length and
            // this matches only the trailing add row.
            if (pos == itemCount) {
                // Recycled holders may still carry a preblock row's reject icon and delete
                // listener, so both are cleared before the row is reused as the add button.
                holder.checkView.setImageDrawable(null);
                holder.checkView.setOnClickListener(null);

                // At most 5 preblocks can exist at a time
                boolean reachedLimit = preblocks.length >= 5;

                // reachedLimit is captured at bind time, but updatePreblocks rebinds every row
                // after each add or remove, so the captured value follows the current count.
                View.OnClickListener onAddClick = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (reachedLimit) {
                            PromptDialogs.createOkPrompt(PreblockActivity.this, null, "You may only block 5 users at a time. Please remove a user in order to block another one.",
                                    "Got it!", null).show();
                        } else {
                            LeagueApp.analyticsLogger.log(new AppEvent(LOG_SOURCE,
                                    "tapped_add", person.personId));
                            // The prompt hands the entered identifiers to submitIdentifiers.
                            PromptDialogs.showBlockUserPrompt(PreblockActivity.this, this::submitIdentifiers);
                        }
                    }

                    private void submitIdentifiers(String[] ids) {
                            // Any count other than exactly one identifier is ignored without a
                            // message.
                            if (ids.length != 1) {
                                // Only a single identifier can be submitted
                            } else {
                                String id = ids[0];
                                String phone = null;
                                String email = null;
                                // Any identifier that fails the email check is sent as a phone
                                // number, and the server decides whether it is valid.
                                if (AppHelper.isValidEmail(id)) {
                                    email = id;
                                } else {
                                    phone = id;
                                }
                                if (email == null && phone == null) {
                                    // Nothing to submit
                                }
                                else {
                                    HashMap<String, String> data = new HashMap<String, String>();
                                    // Both keys are always sent, and one of them holds null.
                                    data.put("email", email);
                                    data.put("phone", phone);

                                    LeagueApp.showProgress("Blocking User...");

                                    CurrentSession.getAPIImpl().createPreblock(data).enqueue(new LeagueCallback<Preblock>() {
                                        @Override
                                        public void onRequestFailure(Call<Preblock> call, Throwable t) {
                                            LeagueApp.hideProgress();

                                            // A failed request is reported as an invalid
                                            // identifier, whatever the cause.
                                            Dialog dialog = PromptDialogs.createOkPrompt(PreblockActivity.this, "Error", "Please enter a valid email or phone number, including country code", "OK",
                                                    s -> {
                                                        logInvalidEmail(s);
                                                    });
                                            PreblockActivity.this.showDialog(dialog);

                                            Timber.e(t);
                                        }

                                        private static void logInvalidEmail(String s) {
                                        }

                                        @Override
                                        public void onRequestResponse(Call<Preblock> call, Response<Preblock> response) {
                                            LeagueApp.hideProgress();
                                            Preblock preblock = response.body();
                                            if (preblock != null) {
                                                // The new preblock is appended at the end, so with
                                                // [A, B] and a result C the list becomes [A, B, C]
                                                // and the add row moves down one position.
                                                updatePreblocks(ArrayUtils.add(preblocks, response.body()));
                                                LeagueApp.analyticsLogger.log(new AppEvent(LOG_SOURCE,
                                                        "added_preblock", person.personId, id));
                                            }
                                            else {
                                                // A response without a body is treated as a rejected
                                                // identifier.
                                                Dialog dialog = PromptDialogs.createOkPrompt(PreblockActivity.this, "Error", "Please enter a valid phone number or email.", "OK",
                                                        s -> {
                                                            logInvalidPhone(s);
                                                        });
                                                PreblockActivity.this.showDialog(dialog);
                                            }
                                        }

                                        private static void logInvalidPhone(String s) {
                                        }
                                    });
                                }
                            }
                    }
                };

                holder.bindAddButton("Add User", reachedLimit ?
                        ContextCompat.getColor(PreblockActivity.this, R.color.league_dark_gray)
                        : ContextCompat.getColor(PreblockActivity.this, R.color.league_blue), onAddClick);
                return;
            }
            // A null entry in the array closes the screen instead of binding the row.
            if (preblocks[pos] == null) {
                finish();
                return;
            }
            holder.bindText(preblocks[pos].getDisplayText());
            holder.itemView.setOnClickListener(null);
            holder.checkView.setImageDrawable(getResources().getDrawable(R.drawable.reject_button));
            holder.checkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LeagueApp.showProgress("Removing Preblock...");
                    // The preblock is looked up by the holder's current position when the button
                    // is tapped.
                    Preblock preblock = preblocks[holder.position];
                    CurrentSession.getAPIImpl().deletePreblock(preblock.personPreblockId).enqueue(new Callback<Void>() {
                        @Override
                        public void onResponse(Call<Void> call, Response<Void> response) {
                            if (response.isSuccessful()) {
                                LeagueApp.logEvent(new AppEvent(LOG_SOURCE, "removed_preblock"));
                                // ArrayUtils.remove returns a new array without that index, so [A,
                                // B, C] with position 1 becomes [A, C]. On an unsuccessful
                                // response the list is left unchanged and only the progress
                                // indicator is hidden.
                                updatePreblocks(ArrayUtils.remove(preblocks, holder.position));
                            }
                            LeagueApp.hideProgress();
                        }

                        @Override
                        public void onFailure(Call<Void> call, Throwable t) {
                            LeagueApp.hideProgress();
                            Timber.e(t);
                        }
                    });
                }
            });
        }

        @Override
        public PreblockViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
            // Every row, including the add row, uses the same item layout, and the view-type
            // argument is not used.
            View view = getLayoutInflater().inflate(R.layout.multiselect_item, parent, false);
            return new PreblockViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return preblocks.length + 1;
        }
    };

    private RecyclerView recyclerView;
    /**
     * Replaced as a whole on every change and never modified in place.
     */
    private Preblock[] preblocks;
    private int itemCount;
    private Person person;

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multiselect_layout);

        recyclerView = findViewById(R.id.recyclerview);
        // The launcher must pass EXTRA_PREBLOCK as a Preblock array, because its length is read
        // immediately.
        preblocks = (Preblock[]) getIntent().getSerializableExtra(EXTRA_PREBLOCK);
        itemCount = preblocks.length;
        person = CurrentSession.getCurrentUser();
        // Without a current user the adapter is never attached, so the screen stays empty.
        if (person == null) return;

        recyclerView.setAdapter(adapter);
        ((Button)findViewById(R.id.done)).setOnClickListener(this::onDoneClick);

        // The list is laid out vertically.
        WrappedLinearLayoutManager alm = new WrappedLinearLayoutManager("Preblock", this);
        alm.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(alm);

        adapter.notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void updatePreblocks(Preblock[] arr) {
        person.preblock = arr;
        preblocks = arr;
        itemCount = arr.length;
        if (recyclerView != null && adapter != null) {
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    private void onDoneClick(View view) {
        finish();
    }

    class PreblockViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        TextView textView;
        ImageView checkView;
        /**
         * Boxed and null until the first bind.
         */
        Integer position;

        public PreblockViewHolder(View view) {
            super(view);

            this.rootView = view;
            textView = view.findViewById(R.id.text);
            checkView = view.findViewById(R.id.check);
        }

        /**
         * The click goes on the whole row, and the colour shows whether the limit has been
         * reached.
         */
        public void bindAddButton(String text, int color, View.OnClickListener onClick) {
            textView.setText(text);
            textView.setTextColor(color);
            itemView.setOnClickListener(onClick);
        }

        public void bindText(String text) {
            textView.setText(text);
        }
    }
}
