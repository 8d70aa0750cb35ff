package mentor.gui.frame.dadosbasicos.ticketfiscal.model;

public class LiquidarSaldoPedidoColumnModel {
}
