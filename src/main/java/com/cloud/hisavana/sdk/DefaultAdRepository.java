package com.cloud.hisavana.sdk;

/**
 * The default ads of a code seat. This build stores none, so a load only runs its callback.
 */
public final class DefaultAdRepository {
    public static final class LoadTask {
        public final String codeSeatId;
        public final Runnable callback;
        public final int codeSeatType;
        public final boolean useLocalDefault;
        public final int adCount;
        public final int triggerNetState;

        public LoadTask(String codeSeatId, Runnable callback, int codeSeatType, boolean useLocalDefault, int adCount, int triggerNetState) {
            this.codeSeatId = codeSeatId;
            this.callback = callback;
            this.codeSeatType = codeSeatType;
            this.useLocalDefault = useLocalDefault;
            this.adCount = adCount;
            this.triggerNetState = triggerNetState;
        }
    }
}
