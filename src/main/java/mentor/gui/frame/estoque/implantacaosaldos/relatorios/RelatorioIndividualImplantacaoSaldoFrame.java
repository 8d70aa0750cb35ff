package mentor.gui.frame.estoque.implantacaosaldos.relatorios;

public class RelatorioIndividualImplantacaoSaldoFrame {
}
