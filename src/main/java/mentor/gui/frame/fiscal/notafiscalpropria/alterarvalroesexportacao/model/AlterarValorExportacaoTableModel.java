package mentor.gui.frame.fiscal.notafiscalpropria.alterarvalroesexportacao.model;

public class AlterarValorExportacaoTableModel {
}
