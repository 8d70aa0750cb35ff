package mentor.gui.frame.controleinterno.relpessoacontato.hotpanel;

/**
 * What to do when a recording of the hot panel stops: finish the contact, or edit the entry.
 */
public enum EnumTipoFinalizacao {

    FINALIZAR("Finalizar atendimento"),
    ALTERAR("Alterar atendimento");

    private final String descricao;

    EnumTipoFinalizacao(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
