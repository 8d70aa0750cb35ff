package mentor.gui.frame.fiscal.spedpiscofins;

public class RegistroF500Frame {
}
