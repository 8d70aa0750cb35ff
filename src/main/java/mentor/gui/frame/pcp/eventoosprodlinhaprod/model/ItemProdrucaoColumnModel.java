package mentor.gui.frame.pcp.eventoosprodlinhaprod.model;

public class ItemProdrucaoColumnModel {
}
