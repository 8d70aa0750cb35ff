package mentor.gui.frame.cadastros.transportes.remetentedestinatario.model;

public class RemDestFretePcaPedagioTableModel {
}
