// Stand-in for media3's track output and its discarding form, returned by a library branch of
// cloud/evsarix/CloudProviderManager.kt.
package output

interface TrackSink

class DiscardingSink : TrackSink
