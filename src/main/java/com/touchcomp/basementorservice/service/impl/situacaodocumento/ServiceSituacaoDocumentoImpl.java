package com.touchcomp.basementorservice.service.impl.situacaodocumento;

public class ServiceSituacaoDocumentoImpl {
}
