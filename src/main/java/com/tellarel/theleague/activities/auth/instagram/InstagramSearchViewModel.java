/*
 * Runs a paged profile search against the backend and gathers the pages into one cached list,
 * which it exposes through LiveData. startSearch resets the cached list and the friendship cache,
 * and fetchResults then records the query as current and enqueues the request. A response whose
 * query text still matches currentQuery goes to mergeResults on a background thread, which appends
 * the profiles and posts both the latest page and the gathered list. loadNextPage follows the
 * nextQuery of the last posted page. currentQuery is shared by callers, the network callback and
 * the background task, and startSearch and the merge lock on the view model.
 */
package com.tellarel.theleague.activities.auth.instagram;

import android.os.AsyncTask;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.db.AssociatedProfile;
import com.tellarel.theleague.db.FriendshipStatusCache;
import com.tellarel.theleague.db.InstaSearchCachedResults;
import com.tellarel.theleague.db.InstaSearchQuery;
import com.tellarel.theleague.db.InstaSearchResult;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.LeagueCallback;
import com.tellarel.theleague.util.logging.AppEvent;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class InstagramSearchViewModel extends ViewModel {
    private static String searchEventName = "search";
    private static String logPrefix = "insta.";
    private static String fetchEventName = logPrefix + "fetch";
    /**
     * Gathered profiles for the current query text; observers get a new value after each merged
     * page.
     */
    MutableLiveData<InstaSearchCachedResults> cachedResults = new MutableLiveData<>();
    /**
     * Latest page received; its nextQuery drives loadNextPage, and null means no page of the
     * current search has arrived yet.
     */
    MutableLiveData<InstaSearchResult> searchResult = new MutableLiveData<>();
    private InstaSearchQuery currentQuery;

    private void fetchResults(InstaSearchQuery query) {
        // Set before the request is sent, so a late response to an earlier query is dropped, both
        // in the callback and again in mergeResults.
        currentQuery = query;
        LeagueApp.analyticsLogger.logEvent(new AppEvent(searchEventName, fetchEventName, query.text, String.valueOf(query.offset), String.valueOf(query.limit)));
        CurrentSession.getAPIImpl().searchInstagramProfiles(query.text, query.offset, query.limit).enqueue(new LeagueCallback<InstaSearchResult>() {
            @Override
            public void onRequestFailure(Call<InstaSearchResult> call, Throwable t) {

            }

            @Override
            public void onRequestResponse(Call<InstaSearchResult> call, Response<InstaSearchResult> r) {
                // An error response leaves both LiveData values unchanged.
                if (r.errorBody() != null) {
                    return;
                }
                InstaSearchResult result = r.body();

                // Ignore responses for a query that is no longer current
                if (result.query.text.equals(currentQuery.text)) {
                    mergeResults(result);
                }
            }
        });
    }

    private void mergeResults(final InstaSearchResult searchResultValue) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (InstagramSearchViewModel.this) {
                // Ignore pages for a search that has since been replaced
                if (!searchResultValue.query.text.equals(currentQuery.text)) {
                    return;
                }
                InstaSearchCachedResults v = cachedResults.getValue();
                // Starts a fresh list when none exists or the cached one holds another query text,
                // so pages from different searches are never mixed.
                if (v == null || !searchResultValue.query.text.equals(v.queryText)) {
                    v = new InstaSearchCachedResults();
                    v.queryText = searchResultValue.query.text;
                }

                ArrayList<AssociatedProfile> profiles_ = searchResultValue.getProfiles();
                if (profiles_ == null) {
                    profiles_ = new ArrayList<>();
                }

                // The existing count gives each new profile a running index: with 20 cached and 10
                // new, the new ones get 20 to 29.
                int pos = v.getProfiles().size();

                for (int i = 0; i < profiles_.size(); ++i) {
                    FriendshipStatusCache.update(profiles_.get(i).personID);
                    profiles_.get(i).testingIndex = pos + i;
                }

                searchResultValue.setProfiles(profiles_);

                v.getProfiles().addAll(profiles_);

                // postValue is needed because this runs off the main thread; observers see the
                // page and the list as two separate updates.
                searchResult.postValue(searchResultValue);
                cachedResults.postValue(v);
                }
            }
        });
    }

    private void resetSearch(String query) {
        InstaSearchCachedResults v = cachedResults.getValue();
        if (v == null) {
            v = new InstaSearchCachedResults();
        }
        // Clears the gathered list in place; mergeResults then extends it with the new query's
        // pages.
        v.getProfiles().clear();
        v.queryText = query;
        // Clearing the last page makes loadNextPage do nothing until the first page of the new
        // search arrives.
        searchResult.setValue(null);

        FriendshipStatusCache.clear();
    }

    public void loadNextPage() {
        InstaSearchResult result = this.searchResult.getValue();
        // Nothing more to load if no page has arrived yet or the last page had no next query.
        if (result == null) {
            return;
        }
        InstaSearchQuery nextQuery = result.nextQuery;
        if (nextQuery == null) {
            return;
        }
        fetchResults(nextQuery);
    }

    public void startSearch(String query) {
        // Uses the same lock as mergeResults, so a reset never interleaves with a merge that is
        // running.
        synchronized (this) {
        resetSearch(query);
        fetchResults(new InstaSearchQuery(query, query));
        }
    }
}
