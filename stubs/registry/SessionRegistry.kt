// Stand-in for OMID's registry of ad sessions.
package registry

import session.AdSession

class SessionRegistry {
    @JvmField val sessions = ArrayList<AdSession>()

    companion object {
        @JvmField val instance = SessionRegistry()
    }
}
