/*
 * Builds at class load a table from each OpenState ordinal to 1, 2 or 3 for OPEN_PS, OPEN_OTHER
 * and OPEN_FAILED. Each entry is guarded against NoSuchFieldError, so a missing constant leaves
 * its slot at 0.
 */
package com.cloud.hisavana.sdk;

// Maps OpenState ordinals to the case labels of a switch over OpenState.
public abstract class OpenStateSwitchMap {
    public static final int[] $SwitchMap$com$cloud$tornetra$sdk$OpenState = new int[OpenState.values().length];

    static {
        try {
            $SwitchMap$com$cloud$tornetra$sdk$OpenState[OpenState.OPEN_PS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$cloud$tornetra$sdk$OpenState[OpenState.OPEN_OTHER.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$cloud$tornetra$sdk$OpenState[OpenState.OPEN_FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
    }
}
