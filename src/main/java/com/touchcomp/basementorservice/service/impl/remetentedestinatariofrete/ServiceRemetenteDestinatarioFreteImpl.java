package com.touchcomp.basementorservice.service.impl.remetentedestinatariofrete;

public class ServiceRemetenteDestinatarioFreteImpl {
}
