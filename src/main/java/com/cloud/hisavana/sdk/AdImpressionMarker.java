package com.cloud.hisavana.sdk;

/**
 * Marker interface with no members. TaskRunnable implements it.
 */
public interface AdImpressionMarker {}
