package mentor.gui.frame.fiscal.spedpiscofins;

public class RegistroF700Frame {
}
