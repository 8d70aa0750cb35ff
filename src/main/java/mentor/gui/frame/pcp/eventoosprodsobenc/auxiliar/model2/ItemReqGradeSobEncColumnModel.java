package mentor.gui.frame.pcp.eventoosprodsobenc.auxiliar.model2;

public class ItemReqGradeSobEncColumnModel {
}
