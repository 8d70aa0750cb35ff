package mentor.gui.frame.rh.calculodecimoterceiro.model;

public class EventosFixoSalario13oColumnModel {
}
