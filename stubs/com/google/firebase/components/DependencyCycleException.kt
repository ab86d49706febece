// Stand-in for Firebase components' DependencyCycleException: the components left in a cycle.
package com.google.firebase.components

import components.ComponentDescriptor

class DependencyCycleException(val componentsInCycle: List<ComponentDescriptor>) :
    RuntimeException("Dependency cycle detected: $componentsInCycle")
