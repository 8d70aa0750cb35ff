package com.touchcomp.basementorservice.service.impl.confmodelofichatecnicaproduto;

public class ServiceItemConfModeloFichaTecnicaProdutoImpl {
}
