package com.touchcomp.basementorservice.service.impl.xml;

public class SCompXmlDocumentosNFeNFCeImpl {
}
