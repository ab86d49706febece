// Stand-in for okio's zip entry (internal, renamed): a its canonical path.
package okio.internal

import okio.Path

class e_2(@JvmField val a: Path)
