/*
 * Maps a row of arquivamento_doc_itens as a JPA entity for one file entry: its name, path,
 * description, notes and raw bytes, plus the link to the ArquivamentoDoc it belongs to. This side
 * owns the relation, so setArquivamentoDoc is what writes the foreign key. Equality uses only the
 * generated key.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "arquivamento_doc_itens")
public class ArquivamentoDocItens implements Serializable {

    @Column(name = "nome_arquivo")
    private String nomeArquivo;

    @Column(name = "path_arquivo")
    private String pathArquivo;

    @Column(name = "descricao")
    private String descricao;

    /**
     * Owning side of ArquivamentoDoc.itensDoc. The id_arquivamento_doc column is written from this
     * field, whatever that list holds.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_arquivamento_doc")
    private ArquivamentoDoc arquivamentoDoc;

    /**
     * Mapped as a character large object rather than a plain varchar column.
     */
    @Lob
    @Column(name = "observacao")
    private String observacao;

    // The file's content
    @Lob
    @Column(name = "arquivo")
    private byte[] arquivo;

    @Id
    @GeneratedValue
    @Column(name = "id_arquivamento_doc_itens")
    private Long identificador;

    public String getNomeArquivo() {
        return nomeArquivo;
    }

    public void setNomeArquivo(String nomeArquivo) {
        this.nomeArquivo = nomeArquivo;
    }

    public String getPathArquivo() {
        return pathArquivo;
    }

    public void setPathArquivo(String pathArquivo) {
        this.pathArquivo = pathArquivo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public ArquivamentoDoc getArquivamentoDoc() {
        return arquivamentoDoc;
    }

    public void setArquivamentoDoc(ArquivamentoDoc arquivamentoDoc) {
        this.arquivamentoDoc = arquivamentoDoc;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    /**
     * Returns the array held by the entity itself, so changing its bytes changes the entity's
     * content. setArquivo stores the caller's array as given.
     */
    public byte[] getArquivo() {
        return arquivo;
    }

    public void setArquivo(byte[] arquivo) {
        this.arquivo = arquivo;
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
        if (!(obj instanceof ArquivamentoDocItens)) {
            return false;
        }
        // A null identifier makes this false for any other instance.
        return identificador != null && identificador.equals(((ArquivamentoDocItens) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Yields 0 until an identifier is set.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // A null description becomes an empty string.
        return descricao == null ? "" : descricao;
    }
}
