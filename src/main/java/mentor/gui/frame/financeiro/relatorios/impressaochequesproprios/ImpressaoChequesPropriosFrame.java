package mentor.gui.frame.financeiro.relatorios.impressaochequesproprios;

public class ImpressaoChequesPropriosFrame {
}
