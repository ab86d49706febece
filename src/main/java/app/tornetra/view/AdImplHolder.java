package app.tornetra.view;

import com.cloud.hisavana.sdk.M_2;

/**
 * Mutable holder for an M_2; adImpl stays null until someone assigns it.
 */
public final class AdImplHolder {
    public M_2 adImpl;
}
