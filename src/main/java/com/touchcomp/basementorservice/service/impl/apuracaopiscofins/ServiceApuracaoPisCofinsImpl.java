package com.touchcomp.basementorservice.service.impl.apuracaopiscofins;

public class ServiceApuracaoPisCofinsImpl {
}
