package mentor.gui.frame.financeiro.baixatitulo.formapagamento;

import java.util.Objects;

/**
 * A way a settlement is paid, as the settlement screen offers it: its code and its name.
 */
public class FormaPagamentoBaixa {

    private Short tipo;

    private String descricao;

    public FormaPagamentoBaixa(Short tipo, String descricao) {
        this.tipo = tipo;
        this.descricao = descricao;
    }

    public Short getTipo() {
        return tipo;
    }

    public String getDescricao() {
        return descricao;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof FormaPagamentoBaixa && Objects.equals(tipo, ((FormaPagamentoBaixa) obj).getTipo());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(tipo);
    }

    @Override
    public String toString() {
        return descricao;
    }
}
