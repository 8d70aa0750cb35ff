package com.touchcomp.basementorservice.service.impl.titulo;

public class ServiceTituloImpl {
}
