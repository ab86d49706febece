// Stand-in for a library's ranked item.
package items

class RankedItem(@JvmField val rank: Int)
