/*
 * Callback interface that hands over an untyped list together with its tag.
 */
package com.cloud.hisavana.sdk;

import java.util.ArrayList;

/**
 * Receives a list the SDK has gathered, with its tag.
 */
public interface ListReceiver {
    void receive(String tag, ArrayList<?> list);
}
