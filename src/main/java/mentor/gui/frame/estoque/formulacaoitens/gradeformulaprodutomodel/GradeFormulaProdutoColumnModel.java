package mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel;

public class GradeFormulaProdutoColumnModel {
}
