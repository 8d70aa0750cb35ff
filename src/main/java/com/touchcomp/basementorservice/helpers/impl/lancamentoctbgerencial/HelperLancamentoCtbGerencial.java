package com.touchcomp.basementorservice.helpers.impl.lancamentoctbgerencial;

public class HelperLancamentoCtbGerencial {
}
