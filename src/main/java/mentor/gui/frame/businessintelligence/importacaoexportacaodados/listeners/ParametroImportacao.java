package mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners;

/**
 * A parameter that an import listener asks of the user before importing: its key, type,
 * description, value (typed as text) and whether it is required.
 */
public class ParametroImportacao {

    private String key;
    private Class type;
    private String descricao;
    private String valor;
    private Boolean obrigatorio = Boolean.FALSE;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Class getType() {
        return type;
    }

    public void setType(Class type) {
        this.type = type;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    public Boolean getObrigatorio() {
        return obrigatorio;
    }

    public void setObrigatorio(Boolean obrigatorio) {
        this.obrigatorio = obrigatorio;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
