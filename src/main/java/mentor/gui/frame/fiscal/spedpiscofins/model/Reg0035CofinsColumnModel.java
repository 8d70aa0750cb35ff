package mentor.gui.frame.fiscal.spedpiscofins.model;

public class Reg0035CofinsColumnModel {
}
