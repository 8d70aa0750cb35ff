package com.touchcomp.basementorservice.service.impl.reinfr2060;

public class ServiceReinfR2060Impl {
}
