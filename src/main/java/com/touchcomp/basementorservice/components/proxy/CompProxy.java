package com.touchcomp.basementorservice.components.proxy;

import com.touchcomp.basementor.model.vo.Proxy;
import com.touchcomp.basementortools.model.net.ProxyNet;

public class CompProxy {

    /**
     * The network proxy of a Proxy record. The record holds no address, so connections go direct.
     */
    public static java.net.Proxy getProxy(Proxy proxy) {
        return java.net.Proxy.NO_PROXY;
    }

    /**
     * The proxy of the program's own connections (e-mail, HTTP); null, a direct connection, as
     * the record holds no address.
     */
    public static ProxyNet getProxyNet(Proxy proxy) {
        return null;
    }
}
