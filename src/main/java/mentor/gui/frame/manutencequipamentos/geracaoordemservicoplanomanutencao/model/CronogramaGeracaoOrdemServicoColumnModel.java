package mentor.gui.frame.manutencequipamentos.geracaoordemservicoplanomanutencao.model;

public class CronogramaGeracaoOrdemServicoColumnModel {
}
