// Stand-in for AdMob's client registry (renamed clients.ClientRegistry): the client entry point.
package clients

object ClientRegistry {
    @JvmField val client = S2.r.f.b
}
