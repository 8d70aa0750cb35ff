package mentor.gui.frame.vendas.tabelaprecobase;

public class InformarDataDialog {
}
