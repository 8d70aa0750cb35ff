package com.touchcomp.basementorservice.helpers.impl.fornecedor;

public class HelperFornecedor {
}
