package mentor.gui.frame.pcp.ordemservicoprodlinhaprod.relatorios;

public class IndividualOPLinhaProdFormFrame {
}
