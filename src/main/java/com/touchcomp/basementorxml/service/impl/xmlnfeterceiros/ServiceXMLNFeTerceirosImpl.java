package com.touchcomp.basementorxml.service.impl.xmlnfeterceiros;

public class ServiceXMLNFeTerceirosImpl {
}
