package mentor.gui.frame.manufatura.turnodetrabalho;

public class TurnoDeTrabalhoFrame {
}
