/*
 * A request holder with public mutable fields and no logic, so each field stays 0, false or null
 * until set; an AdsDTO keeps a transient link to one of these.
 */
package com.cloud.hisavana.sdk.data.bean.request;

/**
 * One ad request: the code seat (pmid), its type (adt) and how many ads it asks for.
 */
public class AdxImpBean {
    public int adt;
    public String pmid;
    public int mAdCount;
    public String requestId;
    public int requestType;
    public String triggerId;
    public String gameName;
    public String gameScene;
    public String extInfo;
    public boolean supportEw;
    public long requestTs;
    public boolean isAutoPlayVideoAd;
    public boolean offlineAdEnable;
    public int cacheAdCount;
    public boolean offlineAd;
    public int mTriggerNetState;
    public int isTimeOut;
}
