package mentor.gui.frame.fiscal.devolucaovendas1.model;

public class ComboModeloFiscalVODocumentoItemModeloFiscalEditor {
}
