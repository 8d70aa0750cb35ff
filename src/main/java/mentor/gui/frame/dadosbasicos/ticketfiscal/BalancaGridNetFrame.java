package mentor.gui.frame.dadosbasicos.ticketfiscal;

public class BalancaGridNetFrame {
}
