package mentor.gui.frame.rh.horariotrabalho;

public class InformarPerTrabHorTrabFrame {
}
