package com.touchcomp.basementorservice.service.impl.cadastrorateiopensaoalimenticia;

public class ServiceCadastroRateioPensaoAlimenticiaImpl {
}
