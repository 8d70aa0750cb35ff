package com.touchcomp.basementorservice.helpers.impl.pessoa;

public class HelperPessoa {
}
