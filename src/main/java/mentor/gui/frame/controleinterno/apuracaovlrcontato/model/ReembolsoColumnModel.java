package mentor.gui.frame.controleinterno.apuracaovlrcontato.model;

public class ReembolsoColumnModel {
}
