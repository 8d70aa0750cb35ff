package com.touchcomp.basementorversao.service.impl.versoes;

public class ServiceVersaoVersoesImpl {
}
