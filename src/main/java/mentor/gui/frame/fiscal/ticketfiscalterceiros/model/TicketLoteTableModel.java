package mentor.gui.frame.fiscal.ticketfiscalterceiros.model;

public class TicketLoteTableModel {
}
