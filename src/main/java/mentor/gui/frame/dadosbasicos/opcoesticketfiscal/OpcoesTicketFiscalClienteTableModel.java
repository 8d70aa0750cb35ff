package mentor.gui.frame.dadosbasicos.opcoesticketfiscal;

public class OpcoesTicketFiscalClienteTableModel {
}
