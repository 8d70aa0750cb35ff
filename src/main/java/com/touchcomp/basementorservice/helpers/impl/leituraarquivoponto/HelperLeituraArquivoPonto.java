package com.touchcomp.basementorservice.helpers.impl.leituraarquivoponto;

public class HelperLeituraArquivoPonto {
}
