package com.touchcomp.basementorservice.service.impl.businessintelligencepref;

public class ServiceBusinessIntelligencePrefImpl {
}
