// Stand-in for the datatransport runtime's TransportContext (the backend and priority of a batch of
// events) under the name a library branch of app/tasks/BackgroundTask.kt (kind 0) uses.
package result

class AdRequest(@JvmField val backendName: String?)
