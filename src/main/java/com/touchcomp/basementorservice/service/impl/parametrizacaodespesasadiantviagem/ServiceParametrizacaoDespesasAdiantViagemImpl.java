package com.touchcomp.basementorservice.service.impl.parametrizacaodespesasadiantviagem;

public class ServiceParametrizacaoDespesasAdiantViagemImpl {
}
