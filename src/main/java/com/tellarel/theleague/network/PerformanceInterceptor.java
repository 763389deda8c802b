/*
 * Counts outgoing requests per full URL inside the OkHttp interceptor chain and can log the
 * totals, highest first. Counting happens under a lock on the map, since requests may pass through
 * on several threads at once.
 */
package com.tellarel.theleague.network;

import androidx.core.util.Pair;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.Response;

import timber.log.Timber;

public class PerformanceInterceptor implements Interceptor {

    /**
     * Keyed by the full URL text, query included, so one endpoint called with different parameters
     * is counted separately.
     */
    private HashMap<String, Integer> apiCallCount = new HashMap<>();

    @Override
    public Response intercept(Chain chain) throws IOException {
        String url = chain.request().url().toString();

        synchronized (apiCallCount) {
            // Seeds a new URL at zero, so the increment below always finds a value.
            if(!apiCallCount.containsKey(url)){
                apiCallCount.put(url, 0);
            }

            try {
                apiCallCount.put(url, apiCallCount.get(url) + 1);
            } catch (Exception e){

            }
        }

        // The request is passed on unchanged; counting has no effect on the response.
        Response response = chain.proceed(chain.request());

        return response;
    }

    public void printCounts() {
        ArrayList<Pair<String, Integer>> tbrSorted = new ArrayList<>();
        // Copies the pairs under the lock and sorts the copy outside it.
        synchronized (apiCallCount) {
            for (String s : apiCallCount.keySet()) {
                tbrSorted.add(new Pair<>(s, apiCallCount.get(s)));
            }
        }
        Collections.sort(tbrSorted, new Comparator<Pair<String, Integer>>() {
            @Override
            public int compare(Pair<String, Integer> o1, Pair<String, Integer> o2) {
                // Comparing the second pair's count to the first's gives descending order.
                return o2.second.compareTo(o1.second);
            }
        });

        String newLine = System.getProperty("line.separator");
        StringBuilder logMessage = new StringBuilder();
        logMessage.append("--- API COUNT ---").append(newLine);
        for (Pair<String, Integer> iFace : tbrSorted) {
            logMessage.append(String.format("%d: %s", iFace.second, iFace.first)).append(newLine);
        }
        logMessage.append("-----------------\n");

        Timber.d(logMessage.toString());
    }
}
