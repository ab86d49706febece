// Stand-in for the ad SDK's ad server, answered in-process: a fill request for a code seat it
// serves gets as many placeholder ads as it asks for, built from the request; an empty or unknown
// code seat gets the SDK's error code 4011 (code seat config is empty). A config request (path
// "config") gets the code seat configs of the seats it serves, a default ad request (path
// "defaultAd") one default ad per seat, and a tracking url (path "track") is recorded while the
// server is available and answered 503 while it is not. No network is used.
package com.cloud.hisavana.net;

import android.net.Uri;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class AdServer {
    public static final AdServer instance = new AdServer();

    // The code seats this server serves, by id, with their ad type (1 native, 2 banner).
    public final Map<String, Integer> seats = new HashMap<>();
    // The version of the code seat configs and of the default ads it hands out.
    public String configVersion = "1";
    public long defaultAdVersion = 1;
    // While false, tracking urls are answered 503 and not recorded.
    public volatile boolean available = true;
    public final List<String> trackedUrls = Collections.synchronizedList(new ArrayList<String>());

    private AdServer() {
        seats.put("hi_banner_seat", 2);
        seats.put("hi_native_seat", 1);
        // 1 native, 3 interstitial, 4 splash, 5 rewarded video: their ads carry a material, see material(url)
        seats.put("hi_interstitial_seat", 3);
        seats.put("hi_splash_seat", 4);
        seats.put("hi_rewarded_seat", 5);
    }

    private static final String MATERIAL = "https://material.adsdk.example/";

    // The bytes of a material url of this server (a solid image, or five seconds of silence as a
    // WAV file for a video), or null for any other url.
    public byte[] material(String url) {
        if (url == null || !url.startsWith(MATERIAL)) {
            return null;
        }
        if (url.endsWith(".wav")) {
            // 8 kHz, 8 bit, mono: one byte a sample, 128 is silence
            int rate = 8000;
            int size = rate * 5;
            java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + size).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            wav.put("RIFF".getBytes()).putInt(36 + size).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                    .putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(size);
            while (wav.hasRemaining()) {
                wav.put((byte) 128);
            }
            return wav.array();
        }
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(72, 128, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(android.graphics.Color.rgb(0x42, 0x85, 0xF4));
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    public String handle(String requestUrl) {
        Uri uri = Uri.parse(requestUrl);
        if ("config".equals(uri.getLastPathSegment())) {
            return config();
        }
        if ("defaultAd".equals(uri.getLastPathSegment())) {
            return defaultAds();
        }
        String seatId = uri.getQueryParameter("pmid");
        Map<String, Object> body = new HashMap<>();
        if (seatId == null || seatId.isEmpty() || !seats.containsKey(seatId)) {
            body.put("code", 4011);
            body.put("message", "code seat " + seatId + " is not served");
            return new Gson().toJson(body);
        }
        int count = Math.max(1, Integer.parseInt(uri.getQueryParameter("count")));
        List<Map<String, Object>> ads = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (int i = 0; i < count; i++) {
            Map<String, Object> ad = new HashMap<>();
            ad.put("adCreativeId", seatId + "-" + uri.getQueryParameter("adt") + "-" + uri.getQueryParameter("requestId") + "-" + i);
            // the landing and ad choice pages are data: urls
            ad.put("clickUrl", "data:text/html," + Uri.encode("<h1>Landing page of the ad " + ad.get("adCreativeId") + "</h1>"));
            ad.put("adChoiceClickUrl", "data:text/html," + Uri.encode("<h1>Why this ad: " + ad.get("adCreativeId") + "</h1>"));
            if (seats.get(seatId) == 5) {
                Map<String, Object> media = new HashMap<>();
                media.put("mediaResource", MATERIAL + ad.get("adCreativeId") + ".wav");
                Map<String, Object> video = new HashMap<>();
                video.put("mainAd", media);
                ad.put("videoInfo", video);
                ad.put("rewardDuration", 5);
            } else if (seats.get(seatId) == 1 || seats.get(seatId) == 3 || seats.get(seatId) == 4) {
                ad.put("adImgUrl", MATERIAL + ad.get("adCreativeId") + ".png");
                ad.put("width", 720);
                ad.put("height", 1280);
            }
            ad.put("codeSeatId", seatId);
            ad.put("source", 0);
            ad.put("firstPrice", 0.0);
            ad.put("dspType", 1);
            ad.put("fill_ts", now);
            ad.put("cacheTime", 30);
            ad.put("uuid", UUID.randomUUID().toString());
            ad.put("impressionUrl", "track?event=impression&adCreativeId=" + ad.get("adCreativeId"));
            ads.add(ad);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("ads", ads);
        body.put("code", 0);
        body.put("message", "");
        body.put("data", data);
        return new Gson().toJson(body);
    }

    private String config() {
        List<Map<String, Object>> codeSeats = new ArrayList<>();
        for (Map.Entry<String, Integer> seat : seats.entrySet()) {
            Map<String, Object> codeSeat = new HashMap<>();
            codeSeat.put("codeSeatId", seat.getKey());
            codeSeat.put("codeSeatType", seat.getValue());
            codeSeat.put("offlineAdEnable", true);
            codeSeat.put("offlineAdCacheCount", 5);
            codeSeat.put("localOfflineAdCacheCount", 5);
            codeSeat.put("adShowCountLimit", -1);
            codeSeat.put("fillTimeoutDuration", 3000);
            codeSeat.put("carouselCount", 1);
            codeSeats.add(codeSeat);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("cloudControlVersion", configVersion);
        data.put("sspUrl", "");
        data.put("defaultAdVersion", defaultAdVersion);
        data.put("codeSeats", codeSeats);
        Map<String, Object> body = new HashMap<>();
        body.put("code", 0);
        body.put("message", "");
        body.put("data", data);
        return new Gson().toJson(body);
    }

    private String defaultAds() {
        List<Map<String, Object>> ads = new ArrayList<>();
        for (Map.Entry<String, Integer> seat : seats.entrySet()) {
            Map<String, Object> ad = new HashMap<>();
            ad.put("adCreativeId", seat.getKey() + "-default-" + defaultAdVersion);
            ad.put("codeSeatId", seat.getKey());
            ad.put("source", 4);
            ad.put("uuid", UUID.randomUUID().toString());
            ads.add(ad);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("version", defaultAdVersion);
        data.put("ads", ads);
        Map<String, Object> body = new HashMap<>();
        body.put("code", 0);
        body.put("message", "");
        body.put("data", data);
        return new Gson().toJson(body);
    }

    // Answers a tracking url with an http status.
    public int track(String url) {
        if (!available) {
            return 503;
        }
        trackedUrls.add(url);
        return 200;
    }
}
