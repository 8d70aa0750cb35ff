package mentor.gui.frame.dadosbasicos.regiao;

public class RegiaoFrame {
}
