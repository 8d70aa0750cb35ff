package mentor.gui.frame.rh.integracoes.leituraponto.model;

public class ResumoLancamentoPontoColumnModel {
}
