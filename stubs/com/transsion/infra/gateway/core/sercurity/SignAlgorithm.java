// Stand-in for the Transsion gateway's signing algorithms; name is the JCE Mac name.
package com.transsion.infra.gateway.core.sercurity;

public enum SignAlgorithm {
    HMAC_SHA256("HmacSHA256");

    public final String name;

    SignAlgorithm(String name) {
        this.name = name;
    }
}
