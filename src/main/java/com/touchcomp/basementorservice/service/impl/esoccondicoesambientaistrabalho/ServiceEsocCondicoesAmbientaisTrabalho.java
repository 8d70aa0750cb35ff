package com.touchcomp.basementorservice.service.impl.esoccondicoesambientaistrabalho;

public class ServiceEsocCondicoesAmbientaisTrabalho {
}
