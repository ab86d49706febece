/*
 * Four public fields and no logic; each starts as null or 0 until it is set.
 */
package com.cloud.hisavana.sdk;

import request.FillRequest;

/**
 * The online request of one ad: its code seat, type, the request in flight and who gets the result.
 */
public final class AdxRequest {
    public String codeSeatId;
    public OfflineAdProvider owner;
    public int adType;
    public FillRequest request;
}
