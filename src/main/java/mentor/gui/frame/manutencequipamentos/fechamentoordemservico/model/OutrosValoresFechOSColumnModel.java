package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model;

public class OutrosValoresFechOSColumnModel {
}
