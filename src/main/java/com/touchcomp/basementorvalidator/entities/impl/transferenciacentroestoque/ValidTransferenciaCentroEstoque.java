package com.touchcomp.basementorvalidator.entities.impl.transferenciacentroestoque;

public class ValidTransferenciaCentroEstoque {
}
