// Stand-in for the Transsion gateway's signing key: the Base64 key, its version and its MAC algorithm.
package com.transsion.infra.gateway.core.bean;

import com.transsion.infra.gateway.core.sercurity.SignAlgorithm;

public class GatewaySignKey {
    public String key;
    public String keyVersion;
    public SignAlgorithm algorithm;
}
