package mentor.gui.frame.fiscal.ticketfiscalterceiros;

public class VincAtualTicketNFTerceirosFrame {
}
