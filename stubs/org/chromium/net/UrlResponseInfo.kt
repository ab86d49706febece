// Stand-in for Cronet's UrlResponseInfo: the URL chain, status and headers of a response.
package org.chromium.net

class UrlResponseInfo(
    val urlChain: List<String>,
    val httpStatusCode: Int,
    val httpStatusText: String,
    val allHeadersAsList: List<Map.Entry<String, String>>,
)
