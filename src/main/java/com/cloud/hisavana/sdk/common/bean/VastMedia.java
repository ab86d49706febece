/*
 * Media file of a VAST ad; mediaResource has no setter in this class.
 */
package com.cloud.hisavana.sdk.common.bean;

/**
 * One media file of a video (VAST) ad.
 */
public class VastMedia {
    private String mediaResource;

    public String getMediaResource() { return mediaResource; }
}
