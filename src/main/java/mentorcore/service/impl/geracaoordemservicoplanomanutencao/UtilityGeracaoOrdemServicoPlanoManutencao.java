package mentorcore.service.impl.geracaoordemservicoplanomanutencao;

public class UtilityGeracaoOrdemServicoPlanoManutencao {
}
