package com.touchcomp.basementorservice.service.impl.leadtimefornecedoraval;

public class ServiceLeadTimeFornecedorAvalImpl {
}
