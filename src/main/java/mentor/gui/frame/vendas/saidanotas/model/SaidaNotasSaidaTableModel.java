package mentor.gui.frame.vendas.saidanotas.model;

public class SaidaNotasSaidaTableModel {
}
