package mentor.gui.frame.rh.horariotrabalho.model;

public class PeriodoHorTrabColumnModel {
}
