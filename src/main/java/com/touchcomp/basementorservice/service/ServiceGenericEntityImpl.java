package com.touchcomp.basementorservice.service;

public class ServiceGenericEntityImpl {
}
