package mentor.gui.frame.fiscal.notafiscalterceiros.model;

public class GradeNotaTerceirosColumnModel {
}
