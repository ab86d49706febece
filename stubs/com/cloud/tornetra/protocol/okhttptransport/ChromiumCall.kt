// Stand-in for the Cronet transport for OkHttp (a renamed copy of it): a call's request, its factory and the Cronet
// callback that settles the response futures; ResponseConverter turns a Cronet response into an OkHttp one.
package com.cloud.tornetra.protocol.okhttptransport

import com.google.common.util.concurrent.SettableFuture
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.Source
import okio.buffer
import org.chromium.net.UrlResponseInfo

class ChromiumCall(@JvmField val request: Request, @JvmField val callFactory: Factory, @JvmField val requestCallback: RequestCallback) {
    class Factory(@JvmField val responseConverter: ResponseConverter)

    class RequestCallback {
        @JvmField val responseInfoFuture: SettableFuture<UrlResponseInfo> = SettableFuture.create()
        @JvmField val bodyFuture: SettableFuture<Source> = SettableFuture.create()
        @JvmField val redirectResponseInfos = ArrayList<UrlResponseInfo>()
    }
}

class ResponseConverter {
    companion object {
        // Content encodings that Cronet decodes itself: their header and length no longer fit the body.
        @JvmField val VALUES = setOf("br", "deflate", "gzip", "x-gzip")

        @JvmStatic
        fun toResponseBuilder(request: Request, info: UrlResponseInfo, body: Source?): Response.Builder {
            // The protocol is always HTTP/1.1, and the body gets no media type or length. The
            // Cronet transport instead takes the protocol that Cronet negotiated, and the body's
            // type and length from the headers.
            val builder = Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
                .code(info.httpStatusCode).message(info.httpStatusText)
            val decoded = info.allHeadersAsList.any { it.key.equals("Content-Encoding", true) && it.value in VALUES }
            for ((name, value) in info.allHeadersAsList) {
                if (decoded && (name.equals("Content-Encoding", true) || name.equals("Content-Length", true))) continue
                builder.addHeader(name, value)
            }
            if (body != null) builder.body(body.buffer().asResponseBody(null, -1))
            return builder
        }
    }
}
