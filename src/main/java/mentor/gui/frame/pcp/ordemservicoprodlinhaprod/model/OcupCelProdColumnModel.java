package mentor.gui.frame.pcp.ordemservicoprodlinhaprod.model;

public class OcupCelProdColumnModel {
}
