// Stand-in for Transsion Athena's registered app ids.
package config

object AppIds {
    @JvmField val registered = ArrayList<Int>()
}
