package com.touchcomp.basementorservice.service.impl.geracaooutrostitulosfolha;

public class ServiceGeracaoOutrosTitulosFolhaImpl {
}
