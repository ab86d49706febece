// Stand-in for a library listener under a renamed name (owner, kind).
package com.google.android.exoplayer2

class t_2(val owner: Any?, val kind: Int)
