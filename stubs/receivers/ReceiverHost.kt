// Stand-in for a library's receiver host: value holds its receivers (by filter) or its handler.
package receivers

class ReceiverHost(@JvmField val value: Any?)
