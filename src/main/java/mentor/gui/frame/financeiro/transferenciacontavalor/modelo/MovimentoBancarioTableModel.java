package mentor.gui.frame.financeiro.transferenciacontavalor.modelo;

public class MovimentoBancarioTableModel {
}
