/*
 * Shows the waitlist ("limbo") info sheet by filling the title, subtitle, subaction, action and
 * bullet views inherited from InfoSheetFragment, so super.onCreateView must run before any of them
 * are touched. One bullet opens a yes/no dialog whose answer sets three notification flags on the
 * current user and sends them to the server through saveSettings. The action button shows a
 * spinner and fetches the user again. When the state is no longer Limbo, it stores the new user
 * and posts two EventBus events. The spinner field is shared by the code that shows it and the two
 * callbacks that dismiss it.
 */
package com.tellarel.theleague.activities.infosheet;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.R;
import com.tellarel.theleague.db.Person;
import com.tellarel.theleague.db.UserState;
import com.tellarel.theleague.eventbus.IntegerEvent;
import com.tellarel.theleague.eventbus.BooleanFlagEvent;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.LeagueCallback;
import com.tellarel.theleague.network.containers.SettingsContainer;
import com.tellarel.theleague.util.ConfirmationUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class LimboInfoSheet extends InfoSheetFragment {

    /**
     * Spinner shown by the action button and dismissed by either request callback; it is
     * reassigned on every tap, so the callbacks dismiss whichever spinner was created last.
     */
    public KProgressHUD hudDialog;

    /**
     * Colour built from R.color.league_blue once per view creation and reused as the icon of every
     * bullet.
     */
    private ColorDrawable leagueBlueColor;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Captured once here; the notification bullet and its dialog callbacks change this object
        // rather than reading the session again.
        final Person currentUser = CurrentSession.getCurrentUser();

        // Only the first name is upper-cased, e.g. a first name "dana" gives "DANA, YOU'RE ON
        // DECK".
        title.setText(currentUser.getFirstName().toUpperCase() + ", YOU'RE ON DECK");
        subaction.setText("We're drafting your first week of prospects\n(This process can take a few days)");
        action.setText("Check Progress");
        subtitle.setText("Get excited — you’re literally next in line.");

        leagueBlueColor = new ColorDrawable(ContextCompat.getColor(getContext(), R.color.league_blue));

        addBullet(leagueBlueColor, "Update your pics. Mirror selfie? Let’s not.");

        addBullet(leagueBlueColor, "Consider being less picky if you want to shorten your wait time.");

        addBullet(leagueBlueColor, "Update your interests. Movie quotes? Pet peeves? Go crazy.");

        addBullet(leagueBlueColor, "Enable push notifications to find out when we're ready for you.", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Without notification settings there are no flags to change, so the tap does
                // nothing and no dialog appears.
                if(currentUser == null || currentUser.appSettings == null || currentUser.appSettings.notificationsSettings == null) {
                    return;
                }

                Person sessionUser = CurrentSession.getCurrentUser();
                // Reads the session user again at tap time: a user whose region is live is asked
                // about leaving the waitlist, while anyone else, including a null session user, is
                // asked about launch in their city.
                String notificationPromptRegionSpecific = sessionUser != null && sessionUser.isRegionLive() ? "Do you want to receive a push notification when you get off the waitlist?" : "Do you want to receive a push notification when The League is live in your city?";

                LeagueApp.showDialog(ConfirmationUtil.createSimpleYesNoDialog(getActivity(), "Push Notifications", notificationPromptRegionSpecific, "Yes", "No", new ConfirmationUtil.YesNoConfirmationCallback() {
                    @Override
                    public void onYes(String answer) {
                        // Yes turns all three flags on and No turns all three off; both answers
                        // then upload the whole appSettings object.
                        currentUser.appSettings.notificationsSettings.notifyConcierge = true;
                        currentUser.appSettings.notificationsSettings.notifyMatch = true;
                        currentUser.appSettings.notificationsSettings.notifyHappyHour = true;

                        saveSettings(currentUser);
                    }

                    @Override
                    public void onNo() {
                        currentUser.appSettings.notificationsSettings.notifyConcierge = false;
                        currentUser.appSettings.notificationsSettings.notifyMatch = false;
                        currentUser.appSettings.notificationsSettings.notifyHappyHour = false;

                        saveSettings(currentUser);
                    }
                }));

            }
        });

        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner is created on the UI thread; a failure while building it is only
                // logged, so the progress request below is still sent.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            hudDialog = KProgressHUD.create(getActivity())
                                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                                    .setLabel("Checking Progress ...")
                                    .setCancellable(true)
                                    .setAnimationSpeed(2)
                                    .setDimAmount(0.5f)
                                    .show();
                        } catch (Exception ex) {
                            Timber.e(ex);
                        }
                    }
                });

                // Kept so both callbacks can post to the UI thread through the activity from tap
                // time, even if getActivity() returns null by then.
                final Activity hudActivity = getActivity();
                Call<Person> call = CurrentSession.getAPIImpl().getUser();
                call.enqueue(new LeagueCallback<Person>() {
                    @Override
                    public void onRequestResponse(Call<Person> call, Response<Person> response) {
                        hudActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Dismissal happens whatever the response status; an error
                                    // from dismissing is logged rather than thrown.
                                    hudDialog.dismiss();
                                } catch (Exception ex) {
                                    Timber.e(ex);
                                }
                            }
                        });
                        Person user = response.body();
                        // A null body or a user still in Limbo changes nothing, so the sheet stays
                        // open and no events are posted.
                        if (user != null && user.userState != UserState.Limbo) {
                            // The fresh user is stored before the events are posted, so anything
                            // that handles them and reads the session sees the new state.
                            CurrentSession.updateCurrentUser(user);

                            // if the user is not in limbo anymore, show the home page!
                            EventBus.getDefault().post(new BooleanFlagEvent(true));

                            EventBus.getDefault().post(new IntegerEvent());
                        }
                    }

                    @Override
                    public void onRequestFailure(Call<Person> call, Throwable t) {
                        Timber.e("Limbo/Progress, failed: " + t.getMessage());
                        hudActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    hudDialog.dismiss();
                                } catch (Exception ex) {
                                    Timber.e(ex);
                                }
                            }
                        });
                        // A failed request only shows this snackbar; the stored user is left as it
                        // was.
                        LeagueApp.showSnackbar("Failed to check progress");
                    }
                });
            }
        });

        return view;
    }

    /**
     * Sends the user's appSettings wrapped in a SettingsContainer; the returned Person body is not
     * read, and the outcome is reported only by a snackbar and, on failure, a log line.
     */
    protected void saveSettings(Person currentUser) {
        Call<Person> call = CurrentSession.getAPIImpl().saveSettings(new SettingsContainer(currentUser.appSettings));
        call.enqueue(new LeagueCallback<Person>(getActivity()) {
            @Override
            public void onRequestResponse(Call<Person> call, Response<Person> response) {
               LeagueApp.showSnackbar("Updated notifications");
            }

            @Override
            public void onRequestFailure(Call<Person> call, Throwable t) {
                Timber.e("Limbo/Preferences, failed: " + t.getMessage());
                LeagueApp.showSnackbar("Failed to update notifications");
            }
        });

    }
}
