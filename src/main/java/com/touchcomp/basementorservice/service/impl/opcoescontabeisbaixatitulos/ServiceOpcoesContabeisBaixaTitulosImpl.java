package com.touchcomp.basementorservice.service.impl.opcoescontabeisbaixatitulos;

public class ServiceOpcoesContabeisBaixaTitulosImpl {
}
