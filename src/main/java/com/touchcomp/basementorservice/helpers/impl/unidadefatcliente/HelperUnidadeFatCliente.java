package com.touchcomp.basementorservice.helpers.impl.unidadefatcliente;

public class HelperUnidadeFatCliente {
}
