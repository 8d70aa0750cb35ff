package com.touchcomp.basementorservice.service.impl.cte;

public class ServiceCteImpl {
}
