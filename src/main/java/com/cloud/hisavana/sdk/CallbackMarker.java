/*
 * Empty interface with no methods, usable only as a type marker.
 */
package com.cloud.hisavana.sdk;

public interface CallbackMarker {
}
