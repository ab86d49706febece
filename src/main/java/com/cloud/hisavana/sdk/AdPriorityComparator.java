/*
 * A Comparator for sorting ad lists that compares first by first price and then by the offline
 * flag.
 */
package com.cloud.hisavana.sdk;

import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import java.util.Comparator;

/**
 * Orders ads best first: higher price first, and an online ad before an offline one at the same
 * price.
 */
public final class AdPriorityComparator implements Comparator<AdsDTO> {
    public final int type;

    public AdPriorityComparator(int type) {
        this.type = type;
    }

    @Override
    public int compare(AdsDTO a, AdsDTO b) {
        // Comparing b with a makes the order descending: prices 2.0 and 1.5 give a negative
        // result, so 2.0 sorts first; a null price counts as 0.0.
        int byPrice = Double.compare(price(b), price(a));
        if (byPrice != 0) {
            return byPrice;
        }
        // Boolean.compare puts false before true.
        return Boolean.compare(a.isOfflineAd(), b.isOfflineAd());
    }

    private static double price(AdsDTO ad) {
        return ad.getFirstPrice() == null ? 0.0 : ad.getFirstPrice();
    }
}
