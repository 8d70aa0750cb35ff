package com.touchcomp.basementorservice.service.impl.cadastrorateiovalorplanosaude;

public class ServiceCadastroRateioValorPlanoSaudeImpl {
}
