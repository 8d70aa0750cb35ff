package com.touchcomp.basementorservice.service.impl.searchclass;

public class ServiceSearchClassImpl {
}
