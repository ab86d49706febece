// Stand-in for kotlin-reflect's KClass to Class mapping as a library branch of
// cloud/evsarix/CloudProviderManager.kt calls it.
package reflection

import kotlin.reflect.KClass

object ClassMapping {
    fun javaClassOf(kClass: KClass<*>): Class<*> = kClass.java
}
