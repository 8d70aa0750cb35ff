package com.touchcomp.basementorvalidator.entities.impl.fornecedor;

public class ValidFornecedor {
}
