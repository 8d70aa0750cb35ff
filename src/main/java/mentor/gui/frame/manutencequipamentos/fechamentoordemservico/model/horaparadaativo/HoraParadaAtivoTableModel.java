package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model.horaparadaativo;

public class HoraParadaAtivoTableModel {
}
