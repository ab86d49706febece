// Stand-in for a library's handler host.
package events

class HandlerHost(@JvmField val handler: Any?)
