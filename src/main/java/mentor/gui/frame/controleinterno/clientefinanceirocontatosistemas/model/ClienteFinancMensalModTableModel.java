package mentor.gui.frame.controleinterno.clientefinanceirocontatosistemas.model;

public class ClienteFinancMensalModTableModel {
}
