package com.touchcomp.basementorservice.service.impl.repositoriobi;

public class SCompEnvioRepositorioBI {
}
