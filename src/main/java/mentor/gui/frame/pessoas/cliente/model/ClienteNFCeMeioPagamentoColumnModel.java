package mentor.gui.frame.pessoas.cliente.model;

public class ClienteNFCeMeioPagamentoColumnModel {
}
