// Stand-in for Play services measurement internals (a scope builder and the value it defines),
// named by a library branch of cloud/evsarix/CloudProviderManager.kt.
package com.google.android.gms.internal.measurement

import support.Scope

interface B_2 {
    fun b(value: n_2): Scope
}

class n_2
