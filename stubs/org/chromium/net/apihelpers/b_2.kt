// Stand-in for Cronet's upload file channel provider (renamed apihelpers.b_2): h opens the channel.
package org.chromium.net.apihelpers

import java.nio.channels.FileChannel

interface b_2 {
    fun h(): FileChannel
}
