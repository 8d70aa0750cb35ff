package com.touchcomp.basementorservice.helpers.impl.deparafornecedor;

public class HelperDeParaFornecedor {
}
