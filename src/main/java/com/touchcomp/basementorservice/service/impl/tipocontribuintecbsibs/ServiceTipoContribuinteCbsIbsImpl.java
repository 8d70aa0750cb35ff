package com.touchcomp.basementorservice.service.impl.tipocontribuintecbsibs;

public class ServiceTipoContribuinteCbsIbsImpl {
}
