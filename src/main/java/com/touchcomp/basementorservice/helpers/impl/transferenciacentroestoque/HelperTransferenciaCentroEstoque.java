package com.touchcomp.basementorservice.helpers.impl.transferenciacentroestoque;

public class HelperTransferenciaCentroEstoque {
}
