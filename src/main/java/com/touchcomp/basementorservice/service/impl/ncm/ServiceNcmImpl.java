package com.touchcomp.basementorservice.service.impl.ncm;

public class ServiceNcmImpl {
}
