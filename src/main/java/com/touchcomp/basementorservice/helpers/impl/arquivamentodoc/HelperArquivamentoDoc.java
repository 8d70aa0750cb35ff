package com.touchcomp.basementorservice.helpers.impl.arquivamentodoc;

public class HelperArquivamentoDoc {
}
