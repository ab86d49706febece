// Stand-in for an injection factory that holds one instance.
package instances

class InstanceHolder(@JvmField val instance: Any?)
