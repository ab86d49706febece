/*
 * Runs one of three background jobs, chosen by taskType, and casts payload to the type that job
 * expects. Type 0 receives a CloudConfigSaveTask after its code seats are saved. It stores the
 * cloud-control version, the SSP URL, the network A/B flag, the preconnect flag and the anti-fraud
 * switches, then passes the seats to AdConfigHolder. Type 1 looks up a BaseAd's code-seat config
 * and posts it in a DispatchTask. Every other type deletes unreferenced offline ad files and then
 * clears the ThreadPool's inProgress flag.
 */
package com.cloud.hisavana.sdk;

import android.text.TextUtils;
import android.util.Log;

import com.cloud.hisavana.net.NetGroup;
import com.cloud.hisavana.sdk.common.util.CommonUtils;
import com.cloud.hisavana.sdk.data.bean.response.ConfigCodeSeatDTO;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import antifraud.AntiFraudManager;
import cloud.evsarix.CloudProviderManager;
import app.util.AppUtils;
import config.AppConfig;
import dispatch.ThreadPool;
import prefs.Preferences;
import provider.DispatchTask;
import result.BaseLogger;
import result.NetworkUtils;

public final class BackgroundTask implements Runnable {
    /**
     * Payload must be a CloudConfigSaveTask for 0, a BaseAd for 1, and a ThreadPool for any other
     * value, or the cast in run throws ClassCastException.
     */
    public final int taskType;
    public final Object payload;

    public BackgroundTask(Object payload, int taskType) {
        this.taskType = taskType;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (taskType){
            case 0:
                CloudConfigSaveTask t = (CloudConfigSaveTask) payload;
                // The version and URL are written into the shared configHolder first, because the
                // A/B check and the Preferences writes below read them back from there.
                t.manager.configHolder.cloudControlVersion = t.totalConfig.getCloudControlVersion();
                t.manager.configHolder.sspUrl = t.totalConfig.getSspUrl();
                boolean isEnableBackupDomain = ((CloudConfigSaveTask) payload).totalConfig.getAbTestEnable();

                // 仅当 ssp 域名非空且为主域名或 quic 域名时才开启 abTest
                boolean realAbTestVal = false;
                // When the server sends false, false is stored, which replaces any earlier true.
                if (isEnableBackupDomain) {
                    String sspUrl = ((CloudConfigSaveTask) payload).manager.configHolder.sspUrl;
                    realAbTestVal = sspUrl != null && !kotlin.text.StringsKt.isBlank(sspUrl)
                            && (kotlin.text.StringsKt.contains(sspUrl, "api.adsdk.example", true)
                            || kotlin.text.StringsKt.contains(sspUrl, "api-quic.adsdk.example", true));
                }
                Preferences.instance.putBoolean("abTestEnable", realAbTestVal);
                // Besides the stored value, the static NetGroup flag is set, so code that reads
                // NetGroup.abTestEnabled sees the change at once.
                NetGroup.abTestEnabled = realAbTestVal;
                BaseLogger.debug("NetGroup abTestEnable = " + realAbTestVal);
                // The same version string is saved under two keys.
                Preferences.instance.putString("tornetraCurrentCloudControlVersion", t.manager.configHolder.cloudControlVersion);
                Preferences.instance.putString("new_tornetra_ver", t.manager.configHolder.cloudControlVersion);
                Preferences.instance.putString("tornetraRequestUrl", t.manager.configHolder.sspUrl);
                // A null preconnect value leaves the stored preLoadNet setting unchanged.
                if (((CloudConfigSaveTask) payload).totalConfig.getPreConnectEnable() != null) {
                    Preferences.instance.putBoolean("preLoadNet", ((CloudConfigSaveTask) payload).totalConfig.getPreConnectEnable());
                }
                // 云控配置项中的反作弊功能开关
                Boolean isOpenAntiFraud = ((CloudConfigSaveTask) payload).totalConfig.getAntifraudPowerEnable();
                if (isOpenAntiFraud != null) {
                    boolean openAntiFraud = isOpenAntiFraud;
                    AntiFraudManager.log("cloud isOpenAntiFraud = " + openAntiFraud);
                    // Acts only when the switch was never set or has changed, so repeating the
                    // same value neither restarts anti-fraud nor rewrites the preference.
                    if (AntiFraudManager.antiFraudEnabled == null || AntiFraudManager.antiFraudEnabled != openAntiFraud) {
                        AntiFraudManager.antiFraudEnabled = isOpenAntiFraud;
                        // Anti-fraud starts at once only when it is being turned on and the
                        // manager is already initialized; in other cases only the switch is
                        // recorded.
                        if (openAntiFraud && AntiFraudManager.initialized.get()) {
                            AntiFraudManager.log("saveAntiFraudSwitch --> non preload");
                            AntiFraudManager.start();
                        }
                        Preferences.instance.putBoolean("is_open_anti_fraud_sp_key", openAntiFraud);
                    }
                }

                // 云控配置项中反作弊子功能的开关，以二进制串表示
                String result = ((CloudConfigSaveTask) payload).totalConfig.getAntifraudSubfunctionControl();
                if (!TextUtils.isEmpty(result)) {
                    try {
                        // 先判断字符串是不是一个二进制串
                        Integer.parseInt(result, 2);
                        // Strips leading zeros, so "00101" becomes "101"; for "000" indexOf
                        // returns -1, substring(-1) throws, and the catch logs it.
                        int firstOneIndex = result.indexOf("1");
                        result = result.substring(firstOneIndex);
                        if (!TextUtils.isEmpty(result)) {
                            AntiFraudManager.applySubfunctionControl(result);
                        }
                    } catch (Exception e) {
                        AdLogger.getInstance().log(5, "ssp_load", "parsing AntifraudSubfunctionControl failed:" + Log.getStackTraceString(e));
                    }
                }
                // The seats are those that CloudConfigSaveTask has already merged and cached,
                // passed on together with the request's configType.
                List<ConfigCodeSeatDTO> codeSeats = t.response.getData().getCodeSeats();
                int i = t.manager.configType;
                AdConfigHolder.updateCodeSeats(i, codeSeats);
        return;
            case 1:
                ConfigCodeSeatDTO dto1 = CloudProviderManager.getInstance().getConfigById
                        (((BaseAd) payload).codeSeatId);
                // Posts the seat config looked up by the ad's codeSeatId in a DispatchTask of type
                // 6, with this task as its first argument.
                NetworkUtils.post(new DispatchTask(this, 6, dto1, false));
        return;
            default:
                AdLogger.getInstance().log(3, "OfflineAdManager", "clearZipFile，ad download logic is done.");
                // Builds the path <files dir>/offline_zip, whose entry names are treated as ad
                // keys.
                StringBuilder sb2 = new StringBuilder();
                sb2.append(com.cloud.hisavana.sdk.common.util.CommonUtils
                        .getFilesPath(AppUtils.getContext())).append(File.separator).append("offline_zip");
                String ZipFilePathDir = sb2.toString();
                File file = new File(ZipFilePathDir);
                try {
                    if (file.exists() && file.isDirectory()) {
                        String[] list = file.list();
                        if (null != list && list.length > 0) {
                            final SharedHolder offlineManager = SharedHolder.instance;
                            // 删除不再被引用的离线广告文件
                            for (String adKey : list) {
                                // An entry is removed only when SharedHolder does not report its
                                // name as referenced; directories go through deleteDir and plain
                                // files through delete.
                                if (!offlineManager.isReferenced(adKey)) {
                                    if (AppConfig.isDebugMode()) {
                                        AdLogger.getInstance().log(3, "OfflineAdManager", "clearZipFile，delete file:" + adKey);
                                    }
                                    File delete = new File(ZipFilePathDir + File.separator + adKey);
                                    if (delete.exists()) {
                                        if (delete.isDirectory()) {
                                            com.cloud.hisavana.sdk.common.util.CommonUtils.deleteDir(delete);
                                        } else {
                                            delete.delete();
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // An exception stops the sweep over the remaining entries, but the flag below
                    // is still cleared.
                    AdLogger.getInstance().error("OfflineAdManager", Log.getStackTraceString(e));
                }
                // inProgress is reset whether the sweep finished or threw an Exception.
                AtomicBoolean atomicBoolean = ((ThreadPool) payload).inProgress;
                atomicBoolean.set(false);
                return;
        }
    }
}
