package mentor.gui.frame.controleinterno.relpessoacontato.hotpanel;

public enum EnumTipoFinalizacao {
    ;
}
