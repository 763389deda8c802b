/*
 * Runs paged Instagram profile searches against the API, publishing each page through
 * lastQueryResult and the running list of all profiles for the current search through
 * cachedInstaSearchResults. queryWithString starts a new search: it empties the cache and the
 * friendship status cache, posts null, then requests the first page, while loadNextQuery requests
 * the nextQuery carried by the last page. A response is kept only if its text matches the latest
 * request. It is then processed on a background thread under cacheLock, which numbers the profiles
 * by their cache position before posting both values.
 */
package com.tellarel.theleague.activities.instagram;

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

    private static String appEventPresenter = "search";
    private static String appEventSubPresenter = "insta.";

    private static String eventFetched = appEventSubPresenter + "fetch";

    /**
     * Package-private so the fragment can observe and read them directly.
     */
    MutableLiveData<InstaSearchCachedResults> cachedInstaSearchResults;
    MutableLiveData<InstaSearchResult> lastQueryResult;
    /**
     * Latest request; responses whose query text differs from it are dropped.
     */
    private InstaSearchQuery lastQueryRequest;
    /**
     * Guards workingCache, which is written from the background thread and cleared from the
     * caller's thread.
     */
    private final Object cacheLock = new Object();
    private InstaSearchCachedResults workingCache;

    public InstagramSearchViewModel() {
        super();
        cachedInstaSearchResults = new MutableLiveData<>();
        lastQueryResult = new MutableLiveData<>();
    }

    public void queryWithString(String query) {
        resetCache(query);

        InstaSearchQuery searchQuery = new InstaSearchQuery(query, query);
        makeQuery(searchQuery);
    }

    public void loadNextQuery() {
        // A no-op before the first page arrives and right after a reset, since both leave the
        // value null.
        if (lastQueryResult.getValue() == null) {
            return;
        }

        InstaSearchQuery searchQuery = lastQueryResult.getValue().nextQuery;
        if (searchQuery == null) {
            return;
        }

        makeQuery(searchQuery);
    }

    private void resetCache(String query) {
        synchronized (cacheLock) {
            // Prefers the working cache, then the published one, then a fresh one; the profile
            // list is cleared in place.
            InstaSearchCachedResults cache = workingCache != null ? workingCache : cachedInstaSearchResults.getValue();
            if (cache == null){
                cache = new InstaSearchCachedResults();
            }
            cache.getProfiles().clear();
            cache.queryText = query;
        }

        // setValue runs synchronously, so this must be called on the main thread; the fragment's
        // observer ignores null.
        lastQueryResult.setValue(null);
        FriendshipStatusCache.clear();
    }

    private void makeQuery(InstaSearchQuery searchQuery) {
        lastQueryRequest = searchQuery;

        LeagueApp.analyticsHelper.logAppEvent(new AppEvent(appEventPresenter, eventFetched, searchQuery.text, String.valueOf(searchQuery.offset), String.valueOf(searchQuery.limit)));

        Call<InstaSearchResult> searchRequest = CurrentSession.getAPIImpl().searchInstagramProfiles(searchQuery.text, searchQuery.offset, searchQuery.limit);
        searchRequest.enqueue(new LeagueCallback<InstaSearchResult>() {
            @Override
            public void onRequestResponse(Call<InstaSearchResult> call, Response<InstaSearchResult> response) {
                // Error responses post nothing, so the list keeps its current items.
                if (response.errorBody() != null) {
                    return;
                }

                InstaSearchResult result = response.body();
                // Matching is by text only, so later pages of the same search also pass.
                if (result.query.text.equals(lastQueryRequest.text)) {
                    // ignore responses to outdated queries
                    processQueryResultsAndPost(result);
                }
            }

            @Override
            public void onRequestFailure(Call<InstaSearchResult> call, Throwable t) {

            }
        });
    }

    private void processQueryResultsAndPost(final InstaSearchResult searchResult) {
        // Runs off the main thread, which is why the results are published with postValue rather
        // than setValue.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (cacheLock) {
                    InstaSearchCachedResults cache = workingCache != null ? workingCache : cachedInstaSearchResults.getValue();
                    if (cache == null) {
                        cache = new InstaSearchCachedResults();
                        cache.queryText = searchResult.query.text;
                    }

                    ArrayList<AssociatedProfile> profiles = searchResult.getProfiles();
                    // A null profile list becomes empty and is set back, so readers of the result
                    // always get a list.
                    if (profiles == null) {
                        profiles = new ArrayList<>();
                    }

                    // Numbering continues from the cache: with 30 cached profiles, a page of 20
                    // gets testingIndex 30 to 49.
                    int index = cache.getProfiles().size();
                    for (int i=0; i<profiles.size(); i++) {
                        FriendshipStatusCache.update(profiles.get(i).personID);
                        profiles.get(i).testingIndex = index + i;
                    }
                    searchResult.setProfiles(profiles);

                    cache.getProfiles().addAll(profiles);
                    workingCache = cache;

                    // postValue delivers on the main thread, and if several posts happen before
                    // delivery only the latest value is delivered.
                    lastQueryResult.postValue(searchResult);
                    cachedInstaSearchResults.postValue(cache);
                }
            }
        });
    }
}
