package com.cloud.hisavana.sdk;

public abstract class ResourceIds {
    // Attribute resource ids
    public static final int[] attrs = {2130969281};
}
