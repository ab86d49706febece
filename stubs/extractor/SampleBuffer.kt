// Stand-in for media3's sample queue as a track output, handed out by a library branch of
// cloud/evsarix/CloudProviderManager.kt.
package extractor

import output.TrackSink

class SampleBuffer : TrackSink
