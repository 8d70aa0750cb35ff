package com.touchcomp.basementorservice.service.impl.tipomedidacargacte;

public class ServiceTipoMedidaCargaCteImpl {
}
