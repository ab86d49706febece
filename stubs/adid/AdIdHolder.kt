// Stand-in for the Transsion core's advertising id cache.
package adid

object AdIdHolder {
    @JvmField var advertisingId: String? = null
}
