// Stand-in: AdMob's AdRequest.Builder under the renamed name builders.RequestBuilder (the same class as k4.c_2).
package builders

typealias RequestBuilder = k4.c_2
