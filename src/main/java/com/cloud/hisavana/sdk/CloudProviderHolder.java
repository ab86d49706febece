package com.cloud.hisavana.sdk;

public final class CloudProviderHolder {
    public static final ImpressionReporter manager = ImpressionReporter.instance;
}
