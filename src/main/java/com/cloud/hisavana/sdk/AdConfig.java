/*
 * Builds one shared config holder when the class loads, with a fresh false flag and the request
 * URL and style flag read from stored preferences, defaulting to empty and false.
 */
package com.cloud.hisavana.sdk;

import java.util.concurrent.atomic.AtomicBoolean;

import prefs.Preferences;

public abstract class AdConfig {
    public static final AdConfigHolder config;

    static {
        AdConfigHolder holder = new AdConfigHolder();
        holder.flag=new AtomicBoolean(false);
        holder.requestUrl=Preferences.instance.getString("tornetraRequestUrl", "");
        holder.showRuStyle = Preferences.instance.getBoolean("show_ru_style", false);
        config=holder;
    }

}
