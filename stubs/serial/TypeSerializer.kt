// Stand-in for kotlinx.serialization's KSerializer as a library branch of
// cloud/evsarix/CloudProviderManager.kt names it.
package serial

interface TypeSerializer
