package mentor.gui.frame.pcp.modelofichatecnica.model;

public class FichaTecnicaAvaliadorColumnModel {
}
