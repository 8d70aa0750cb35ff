package com.touchcomp.basementorwebtasks.service.interfaces;

public interface ServiceTASKGeracaoArquivosBI {
}
