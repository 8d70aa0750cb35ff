package com.touchcomp.basementorservice.service.impl.borderotitulos;

public class ServiceBorderoTitulosImpl {
}
