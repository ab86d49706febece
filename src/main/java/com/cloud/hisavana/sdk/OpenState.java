/*
 * Three outcomes of opening an ad's click target.
 */
package com.cloud.hisavana.sdk;

// How a click target was opened: in the Palm Store, in another app or page, or not at all.
public enum OpenState {
    OPEN_PS,
    OPEN_OTHER,
    OPEN_FAILED
}
