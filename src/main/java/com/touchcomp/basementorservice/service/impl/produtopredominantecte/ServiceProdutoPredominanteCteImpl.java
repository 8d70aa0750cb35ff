package com.touchcomp.basementorservice.service.impl.produtopredominantecte;

public class ServiceProdutoPredominanteCteImpl {
}
