/*
 * Only a container for LoadTask, an immutable bundle that DefaultAdLoadRunnable reads: codeSeatId
 * and adCount shape its query, and callback receives the result.
 */
package com.cloud.hisavana.sdk;

/**
 * The default ads of a code seat, kept in default_ad; a load reads them for its callback.
 */
public final class DefaultAdRepository {
    /**
     * All fields are final, so one task describes one load and cannot change after it is built.
     */
    public static final class LoadTask {
        public final String codeSeatId;
        public final AdImpressionMarker callback;
        public final int codeSeatType;
        public final boolean useLocalDefault;
        public final int adCount;
        public final int triggerNetState;

        public LoadTask(String codeSeatId, AdImpressionMarker callback, int codeSeatType, boolean useLocalDefault, int adCount, int triggerNetState) {
            this.codeSeatId = codeSeatId;
            this.callback = callback;
            this.codeSeatType = codeSeatType;
            this.useLocalDefault = useLocalDefault;
            this.adCount = adCount;
            this.triggerNetState = triggerNetState;
        }
    }
}
