package mentor.gui.frame.pessoas.transportadorredespacho;

public class TransportadorRedespachoFrame {
}
