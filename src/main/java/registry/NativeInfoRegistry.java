/*
 * A stateless singleton. release only clears the info's native bridge, so releasing the same info
 * twice changes nothing more. A null info throws NullPointerException.
 */
package registry;

import com.cloud.hisavana.sdk.common.bean.TaNativeInfo;

/**
 * Native infos handed to the app; a released info no longer reports to its loader.
 */
public final class NativeInfoRegistry {
    public static final NativeInfoRegistry instance = new NativeInfoRegistry();

    public void release(TaNativeInfo info) {
        info.setNativeBridge(null);
    }
}
