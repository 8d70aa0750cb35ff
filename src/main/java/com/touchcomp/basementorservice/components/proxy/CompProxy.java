package com.touchcomp.basementorservice.components.proxy;

import com.touchcomp.basementor.model.vo.Proxy;

public class CompProxy {

    /**
     * The network proxy of a Proxy record. The record holds no address, so connections go direct.
     */
    public static java.net.Proxy getProxy(Proxy proxy) {
        return java.net.Proxy.NO_PROXY;
    }
}
