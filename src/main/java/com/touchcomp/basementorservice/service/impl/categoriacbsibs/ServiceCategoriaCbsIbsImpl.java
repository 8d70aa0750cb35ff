package com.touchcomp.basementorservice.service.impl.categoriacbsibs;

public class ServiceCategoriaCbsIbsImpl {
}
