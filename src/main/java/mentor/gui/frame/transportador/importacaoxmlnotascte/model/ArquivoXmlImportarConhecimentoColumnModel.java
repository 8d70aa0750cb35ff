package mentor.gui.frame.transportador.importacaoxmlnotascte.model;

public class ArquivoXmlImportarConhecimentoColumnModel {
}
