// Stand-in: AdMob's banner AdView under its other renamed name banner.BannerView2 (the same class as ads.BannerView2).
package banner

typealias BannerView2 = ads.BannerView2
