package mentor.service.impl.apuracaolocacao;

import mentor.service.Service;

public class ServiceApuracaoLocacao extends Service {

    public static final String GERAR_RPS_UNICO = "gerarRPSUnico";
}
