package mentor.gui.frame.contabilidadegerencial.metacontrolegerencial.model;

public class MetasLinhasContColumnModel {
}
