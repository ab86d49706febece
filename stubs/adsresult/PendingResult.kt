// Stand-in for AdMob's pending result: completes once with a value.
package adsresult

import java.util.concurrent.CompletableFuture

class PendingResult : CompletableFuture<Any?>()
