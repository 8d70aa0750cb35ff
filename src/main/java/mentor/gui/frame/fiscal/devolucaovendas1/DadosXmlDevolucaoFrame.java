package mentor.gui.frame.fiscal.devolucaovendas1;

public class DadosXmlDevolucaoFrame {
}
