/*
 * Maps a suite_versao_item row holding two text columns, a TipoBDVersao link and a Short flag,
 * which SuiteVersao reaches through its join table. Identity in equals and hashCode rests only on
 * the generated id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "suite_versao_item")
public class SuiteVersaoItem implements Serializable {

    @Column(name = "arquivos_forcados")
    private String arquivosForcados;

    /**
     * Lazy link; reading the TipoBDVersao's fields needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_bd_versao")
    private TipoBDVersao tipoBDVersao;

    /**
     * A Short rather than a boolean, so null, zero and any other value can be stored and nothing
     * here restricts them.
     */
    @Column(name = "validado")
    private Short validado;

    @Column(name = "dados_arquivos")
    private String dadosArquivos;

    @Id
    @GeneratedValue
    @Column(name = "id_suite_versao_item")
    private Long identificador;

    public String getArquivosForcados() {
        return arquivosForcados;
    }

    public void setArquivosForcados(String arquivosForcados) {
        this.arquivosForcados = arquivosForcados;
    }

    public TipoBDVersao getTipoBDVersao() {
        return tipoBDVersao;
    }

    public void setTipoBDVersao(TipoBDVersao tipoBDVersao) {
        this.tipoBDVersao = tipoBDVersao;
    }

    public Short getValidado() {
        return validado;
    }

    public void setValidado(Short validado) {
        this.validado = validado;
    }

    public String getDadosArquivos() {
        return dadosArquivos;
    }

    public void setDadosArquivos(String dadosArquivos) {
        this.dadosArquivos = dadosArquivos;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuiteVersaoItem)) {
            return false;
        }
        return identificador != null && identificador.equals(((SuiteVersaoItem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
