package mentor.gui.frame.fiscal.spedpiscofins;

public class Registro1500Frame {
}
