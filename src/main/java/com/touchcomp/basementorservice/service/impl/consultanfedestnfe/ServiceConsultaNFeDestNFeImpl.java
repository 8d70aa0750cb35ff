package com.touchcomp.basementorservice.service.impl.consultanfedestnfe;

public class ServiceConsultaNFeDestNFeImpl {
}
