// Stand-in for the ad SDK's ad server, answered in-process: a fill request for a code seat it
// serves gets as many placeholder ads as it asks for, built from the request; an empty or unknown
// code seat gets the SDK's error code 4011 (code seat config is empty). No network is used.
package com.cloud.hisavana.net;

import android.net.Uri;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdServer {
    public static final AdServer instance = new AdServer();

    // The code seats this server serves, by id, with their ad type (1 native, 2 banner).
    public final Map<String, Integer> seats = new HashMap<>();

    private AdServer() {
        seats.put("hi_banner_seat", 2);
        seats.put("hi_native_seat", 1);
    }

    public String handle(String requestUrl) {
        Uri uri = Uri.parse(requestUrl);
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
            ad.put("codeSeatId", seatId);
            ad.put("source", 0);
            ad.put("firstPrice", 0.0);
            ad.put("dspType", 1);
            ad.put("fill_ts", now);
            ad.put("cacheTime", 30);
            ads.add(ad);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("ads", ads);
        body.put("code", 0);
        body.put("message", "");
        body.put("data", data);
        return new Gson().toJson(body);
    }
}
