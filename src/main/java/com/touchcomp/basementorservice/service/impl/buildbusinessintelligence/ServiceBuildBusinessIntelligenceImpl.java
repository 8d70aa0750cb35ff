package com.touchcomp.basementorservice.service.impl.buildbusinessintelligence;

public class ServiceBuildBusinessIntelligenceImpl {
}
