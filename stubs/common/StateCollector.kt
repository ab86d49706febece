// Stand-in for OMID's state collector: the state builder and the view reader a tree walk uses.
package common

import com.transsion.core.pool.e_2
import state.StateFactory

class StateCollector {
    @JvmField val stateFactory: Any = StateFactory()
    @JvmField val viewReader: Any = e_2(null, 0)
}
