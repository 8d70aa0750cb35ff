package mentor.gui.frame.fiscal.notafiscalpropria.devolucaonotapropria.model;

public class GradeNotaPropriaDevColumnModel {
}
