package com.touchcomp.basementorservice.service.impl.tipohorareltouch;

public class ServiceTipoHoraRelTouchImpl {
}
