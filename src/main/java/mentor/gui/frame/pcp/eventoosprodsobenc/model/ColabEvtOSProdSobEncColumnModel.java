package mentor.gui.frame.pcp.eventoosprodsobenc.model;

public class ColabEvtOSProdSobEncColumnModel {
}
