package com.touchcomp.basementorservice.service.impl.paramtribcbsibs;

public class ServiceParamTribCbsIbsImpl {
}
