package mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel;

public class GradeFormulaProdutoTableModel {
}
