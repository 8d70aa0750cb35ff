package mentor.gui.frame.financeiro.centralcobranca;

public class CentralCobrancaOutrosDadosTituloPopup {
}
