package com.touchcomp.basementorservice.helpers.impl.endereco;

public class HelperEndereco {
}
