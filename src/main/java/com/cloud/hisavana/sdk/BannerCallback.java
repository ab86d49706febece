/*
 * A single-method hook, so callers can pass a lambda or an anonymous class.
 */
package com.cloud.hisavana.sdk;

/**
 * What a banner does when its adm page fails to render.
 */
public interface BannerCallback {
    void onRenderError();
}
