package com.touchcomp.basementorservice.service.impl.naturezaoperacaomanifestocte;

public class ServiceNaturezaOperacaoManifestoCteImpl {
}
