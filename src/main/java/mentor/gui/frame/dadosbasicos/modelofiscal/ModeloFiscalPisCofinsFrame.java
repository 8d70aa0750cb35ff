package mentor.gui.frame.dadosbasicos.modelofiscal;

public class ModeloFiscalPisCofinsFrame {
}
