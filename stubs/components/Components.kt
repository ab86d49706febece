// Stand-in for Firebase components' internal graph parts (a component's descriptor, its graph node,
// a dependency and its key), named by AppUtils.validateGraph.
package components

class ComponentDescriptor(
    val dependencies: Set<Any>,
    val type: Int,
    val requirements: Set<Requirement>,
)

class Requirement(val dependency: Any, val kind: Int, val type: Int)

class ComponentNode(val descriptor: ComponentDescriptor) {
    val dependencies = HashSet<ComponentNode>()
    val dependents = HashSet<ComponentNode>()
}

data class DependencyKey(val anInterface: Any, val isSet: Boolean)
