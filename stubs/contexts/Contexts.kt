// Stand-in for an injected component built from the app context and its configuration.
package contexts

import android.content.Context

class ComponentConfig

class ContextComponent(val context: Context, val config: ComponentConfig)
