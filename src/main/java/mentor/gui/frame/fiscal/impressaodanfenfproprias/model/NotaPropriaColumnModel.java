package mentor.gui.frame.fiscal.impressaodanfenfproprias.model;

public class NotaPropriaColumnModel {
}
