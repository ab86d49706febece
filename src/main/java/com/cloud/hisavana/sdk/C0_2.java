package com.cloud.hisavana.sdk;

import java.util.ArrayList;

/**
 * Receives a list the SDK has gathered, with its tag.
 */
public interface C0_2 {
    void b(String tag, ArrayList<?> list);
}
