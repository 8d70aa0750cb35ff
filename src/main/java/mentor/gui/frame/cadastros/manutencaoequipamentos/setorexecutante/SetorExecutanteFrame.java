package mentor.gui.frame.cadastros.manutencaoequipamentos.setorexecutante;

public class SetorExecutanteFrame {
}
