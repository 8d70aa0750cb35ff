package mentor.gui.frame.fiscal.spedpiscofins;

public class RegistroP210Frame {
}
