// Stand-in for the pooling-container listener holder a view keeps under a tag (androidx internal).
package viewtag

class ViewStateHolder {
    val disposers = ArrayList<Any>()
}
