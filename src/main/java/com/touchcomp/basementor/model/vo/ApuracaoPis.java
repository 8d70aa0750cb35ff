/*
 * Maps apuracao_pis, which is referenced from ApuracaoPisCofins. It holds four cascaded child
 * lists (ApuracaoPisM100, M200, M350 and M400 rows), an optional Titulo and the gerarTitulo flag.
 * Each list is the inverse of an apuracaoPis field on its element class, and dropping an element
 * from a list deletes its row. The link to ApuracaoPisCofins is a foreign key of its own, separate
 * from the one ApuracaoPisCofins keeps pointing here.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "apuracao_pis")
public class ApuracaoPis implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_apuracao_pis")
    private Long identificador;

    /**
     * Writes id_apuracao_pis_cofins in this table. ApuracaoPisCofins.apuracaoPis writes a
     * different column, id_apuracao_pis, in its own table. Neither side uses mappedBy, so both
     * fields are set for the two keys to agree.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_apuracao_pis_cofins")
    private ApuracaoPisCofins apuracaoPisCofins;

    /**
     * None of the four lists has an initializer, so each is null on a new instance until set. With
     * CascadeType.ALL, deleting this row deletes every row in all four.
     */
    @OneToMany(mappedBy = "apuracaoPis", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ApuracaoPisM100> apuracaoPisM100;

    @OneToMany(mappedBy = "apuracaoPis", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ApuracaoPisM200> apuracaoPisM200;

    @OneToMany(mappedBy = "apuracaoPis", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ApuracaoPisM350> apuracaoPisM350;

    @OneToMany(mappedBy = "apuracaoPis", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ApuracaoPisM400> apuracaoPisM400;

    /**
     * Many-to-one with no cascade, so the Titulo must be saved on its own before this row refers
     * to it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_titulo")
    private Titulo titulo;

    /**
     * A Short code whose values get their meaning outside this class. Nothing here ties it to
     * whether titulo is set.
     */
    @Column(name = "gerar_titulo")
    private Short gerarTitulo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ApuracaoPisCofins getApuracaoPisCofins() {
        return apuracaoPisCofins;
    }

    public void setApuracaoPisCofins(ApuracaoPisCofins apuracaoPisCofins) {
        this.apuracaoPisCofins = apuracaoPisCofins;
    }

    public List<ApuracaoPisM100> getApuracaoPisM100() {
        return apuracaoPisM100;
    }

    public void setApuracaoPisM100(List<ApuracaoPisM100> apuracaoPisM100) {
        this.apuracaoPisM100 = apuracaoPisM100;
    }

    public List<ApuracaoPisM200> getApuracaoPisM200() {
        return apuracaoPisM200;
    }

    public void setApuracaoPisM200(List<ApuracaoPisM200> apuracaoPisM200) {
        this.apuracaoPisM200 = apuracaoPisM200;
    }

    public List<ApuracaoPisM350> getApuracaoPisM350() {
        return apuracaoPisM350;
    }

    public void setApuracaoPisM350(List<ApuracaoPisM350> apuracaoPisM350) {
        this.apuracaoPisM350 = apuracaoPisM350;
    }

    public List<ApuracaoPisM400> getApuracaoPisM400() {
        return apuracaoPisM400;
    }

    public void setApuracaoPisM400(List<ApuracaoPisM400> apuracaoPisM400) {
        this.apuracaoPisM400 = apuracaoPisM400;
    }

    public Titulo getTitulo() {
        return titulo;
    }

    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
    }

    public Short getGerarTitulo() {
        return gerarTitulo;
    }

    public void setGerarTitulo(Short gerarTitulo) {
        this.gerarTitulo = gerarTitulo;
    }

    /**
     * Unsaved instances equal only themselves, and saved ones compare by key.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApuracaoPis)) {
            return false;
        }
        return identificador != null && identificador.equals(((ApuracaoPis) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while identificador is null, then the key's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
