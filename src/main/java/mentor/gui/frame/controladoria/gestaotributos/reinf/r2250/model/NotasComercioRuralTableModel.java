package mentor.gui.frame.controladoria.gestaotributos.reinf.r2250.model;

public class NotasComercioRuralTableModel {
}
