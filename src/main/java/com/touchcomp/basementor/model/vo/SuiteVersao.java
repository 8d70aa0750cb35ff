/*
 * Maps a suite_versao row: a VersaoMentor, an FTP server, a maturity text and two Short values,
 * plus SuiteVersaoItem records linked through the suite_versao_itens join table. Nothing is
 * computed here, and equals and hashCode compare only the generated id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "suite_versao")
public class SuiteVersao implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_suite_versao")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_versao_mentor")
    private VersaoMentor versaoMentor;

    /**
     * This side owns the join table, so adding or removing an item inserts or deletes only the
     * link row on flush; with no cascade, each item must already be persistent, and items are
     * never deleted from here.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "suite_versao_itens", joinColumns = @JoinColumn(name = "id_suite_versao"), inverseJoinColumns = @JoinColumn(name = "id_suite_versao_item"))
    private List<SuiteVersaoItem> itens;

    @Column(name = "maturidade")
    private String maturidade;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_servidor_ftp")
    private ServidorFTP servidorFTP;

    /**
     * Stored as a Short; the class gives its values no meaning and checks no range.
     */
    @Column(name = "liberar_versao")
    private Short liberarVersao;

    @Column(name = "versao_atualizador")
    private Short versaoAtualizador;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public VersaoMentor getVersaoMentor() {
        return versaoMentor;
    }

    public void setVersaoMentor(VersaoMentor versaoMentor) {
        this.versaoMentor = versaoMentor;
    }

    public List<SuiteVersaoItem> getItens() {
        return itens;
    }

    public void setItens(List<SuiteVersaoItem> itens) {
        this.itens = itens;
    }

    public String getMaturidade() {
        return maturidade;
    }

    public void setMaturidade(String maturidade) {
        this.maturidade = maturidade;
    }

    public ServidorFTP getServidorFTP() {
        return servidorFTP;
    }

    public void setServidorFTP(ServidorFTP servidorFTP) {
        this.servidorFTP = servidorFTP;
    }

    public Short getLiberarVersao() {
        return liberarVersao;
    }

    public void setLiberarVersao(Short liberarVersao) {
        this.liberarVersao = liberarVersao;
    }

    public Short getVersaoAtualizador() {
        return versaoAtualizador;
    }

    public void setVersaoAtualizador(Short versaoAtualizador) {
        this.versaoAtualizador = versaoAtualizador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuiteVersao)) {
            return false;
        }
        return identificador != null && identificador.equals(((SuiteVersao) obj).getIdentificador());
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
