package com.touchcomp.basementorservice.helpers.impl.unidadefatfornecedor;

public class HelperUnidadeFatFornecedor {
}
