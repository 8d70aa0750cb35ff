package mentor.gui.frame.controladoria.gestaotributos.reinf.model;

public class PreEvtReinfColumnModel {
}
