package com.touchcomp.basementorservice.service.impl.spedpiscofins;

public class ServiceSpedPisCofinsImpl {
}
