// Stand-in for Play services' dynamite loader thread (renamed into okio's package): a thread in the given group.
package okio

class b_2(group: ThreadGroup, name: String) : Thread(group, name)
