/*
 * A single-method interface, so a request can take its url from a lambda or from any object that
 * computes it when asked.
 */
package request;

public interface UrlSupplier {
    String getRequestUrl();
}
