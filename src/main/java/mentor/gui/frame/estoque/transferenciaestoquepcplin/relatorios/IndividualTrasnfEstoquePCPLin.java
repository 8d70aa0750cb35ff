package mentor.gui.frame.estoque.transferenciaestoquepcplin.relatorios;

public class IndividualTrasnfEstoquePCPLin {
}
