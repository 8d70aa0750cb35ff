package com.touchcomp.basementorservice.service.impl.reinfr2099;

public class ServiceReinfR2099Impl {
}
