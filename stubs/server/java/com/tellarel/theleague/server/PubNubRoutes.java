package com.tellarel.theleague.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stands in for the realtime messaging service (PubNub) that PubNubManager reaches, which can't be
 * had here: the publish, subscribe, leave, push-registration and time routes that the real
 * pubnub-gson SDK calls, on the same local server. A published message is kept with its timetoken;
 * a subscribe call answers at once with what was published on its channels after its timetoken, or
 * waits up to POLL_MS for one. The app points its SDK here with the PUBNUB_ORIGIN system property.
 */
class PubNubRoutes {

    private static final long POLL_MS = 5000;

    private static final class Published {
        final long timetoken;
        final String channel;
        final JsonElement payload;
        final String publisher;

        Published(long timetoken, String channel, JsonElement payload, String publisher) {
            this.timetoken = timetoken;
            this.channel = channel;
            this.payload = payload;
            this.publisher = publisher;
        }
    }

    private final List<Published> published = new ArrayList<>();
    private long lastTimetoken = System.currentTimeMillis() * 10000L;

    static boolean serves(String path) {
        return path.startsWith("/publish/") || path.startsWith("/v2/subscribe/")
                || path.startsWith("/v2/presence/") || path.startsWith("/v1/push/") || path.equals("/time/0");
    }

    /** Not synchronized on the backend: a subscribe call may wait for a message. */
    MockResponse handle(RecordedRequest request) throws InterruptedException {
        HttpUrl url = request.getRequestUrl();
        List<String> parts = url.pathSegments();
        String path = url.encodedPath();
        if (path.equals("/time/0")) {
            return json("[" + nextTimetoken() + "]");
        }
        if (path.startsWith("/publish/") && parts.size() >= 6) {
            // publish/{pubKey}/{subKey}/0/{channel}/0/{message} (segments come decoded), or a POST body
            String message = parts.size() >= 7 ? parts.get(6) : request.getBody().readUtf8();
            JsonElement payload = JsonParser.parseString(message);
            long timetoken = publish(parts.get(4), payload, url.queryParameter("uuid"));
            return json("[1,\"Sent\",\"" + timetoken + "\"]");
        }
        if (path.startsWith("/v2/subscribe/") && parts.size() >= 4) {
            return subscribe(Arrays.asList(parts.get(3).split(",")), url.queryParameter("tt"), parts.get(2));
        }
        if (path.startsWith("/v1/push/")) {
            return json("[1,\"Modified Channels\"]");
        }
        // presence: leave and heartbeat
        return json("{\"status\":200,\"message\":\"OK\",\"service\":\"Presence\"}");
    }

    private synchronized long nextTimetoken() {
        lastTimetoken = Math.max(lastTimetoken + 1, System.currentTimeMillis() * 10000L);
        return lastTimetoken;
    }

    synchronized long publish(String channel, JsonElement payload, String publisher) {
        long timetoken = nextTimetoken();
        published.add(new Published(timetoken, channel, payload, publisher));
        LocalBackend.log("realtime message on " + channel + ": " + payload);
        notifyAll();
        return timetoken;
    }

    private synchronized MockResponse subscribe(List<String> channels, String tt, String subKey) throws InterruptedException {
        long since = tt == null || tt.equals("0") ? -1 : Long.parseLong(tt);
        if (since < 0) {
            // the first call only learns the current timetoken
            return json(envelope(lastTimetoken, new JsonArray()).toString());
        }
        long deadline = System.currentTimeMillis() + POLL_MS;
        while (true) {
            JsonArray messages = new JsonArray();
            long newest = since;
            for (Published p : published) {
                if (p.timetoken > since && channels.contains(p.channel)) {
                    JsonObject m = new JsonObject();
                    m.addProperty("a", "1");
                    m.addProperty("f", 0);
                    m.addProperty("i", p.publisher);
                    m.addProperty("k", subKey);
                    m.addProperty("c", p.channel);
                    m.add("d", p.payload);
                    JsonObject meta = new JsonObject();
                    meta.addProperty("t", String.valueOf(p.timetoken));
                    meta.addProperty("r", 1);
                    m.add("p", meta);
                    messages.add(m);
                    newest = Math.max(newest, p.timetoken);
                }
            }
            long left = deadline - System.currentTimeMillis();
            if (messages.size() > 0 || left <= 0) {
                return json(envelope(newest, messages).toString());
            }
            wait(left);
        }
    }

    private static JsonObject envelope(long timetoken, JsonArray messages) {
        JsonObject t = new JsonObject();
        t.addProperty("t", String.valueOf(timetoken));
        t.addProperty("r", 1);
        JsonObject body = new JsonObject();
        body.add("t", t);
        body.add("m", messages);
        return body;
    }

    private static MockResponse json(String body) {
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json").setBody(body);
    }
}
