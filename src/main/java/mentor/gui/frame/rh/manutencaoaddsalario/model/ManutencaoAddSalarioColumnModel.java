package mentor.gui.frame.rh.manutencaoaddsalario.model;

public class ManutencaoAddSalarioColumnModel {
}
