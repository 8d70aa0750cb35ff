/*
 * Maps apuracao_cofins as a JPA entity that belongs to an ApuracaoPisCofins through a lazy
 * many-to-one link. It owns three child lists, of ApuracaoCofinsM500, M600 and M800 rows. Each
 * list is the inverse side of a one-to-many with full cascade and orphan removal. It may also
 * point at a Titulo, and it carries a Short gerarTitulo setting. Equality and hashing use the
 * generated id.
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
@Table(name = "apuracao_cofins")
public class ApuracaoCofins implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_apuracao_cofins")
    private Long identificador;

    /**
     * A lazy many-to-one stored in id_apuracao_pis_cofins. This side owns the foreign key, so
     * setting the field is what records the parent.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_apuracao_pis_cofins")
    private ApuracaoPisCofins apuracaoPisCofins;

    /**
     * Each of the three lists is mapped by an apuracaoCofins field on its child type, and that
     * field holds the foreign key. An added child must have that reference set, and removing a
     * child from a list deletes its row through orphanRemoval.
     */
    @OneToMany(mappedBy = "apuracaoCofins", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ApuracaoCofinsM500> apuracaoCofinsM500;

    @OneToMany(mappedBy = "apuracaoCofins", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ApuracaoCofinsM600> apuracaoCofinsM600;

    @OneToMany(mappedBy = "apuracaoCofins", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ApuracaoCofinsM800> apuracaoCofinsM800;

    /**
     * A lazy link stored in id_titulo. Nothing in this class ties it to gerarTitulo, so the two
     * are set independently.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_titulo")
    private Titulo titulo;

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

    public List<ApuracaoCofinsM500> getApuracaoCofinsM500() {
        return apuracaoCofinsM500;
    }

    public void setApuracaoCofinsM500(List<ApuracaoCofinsM500> apuracaoCofinsM500) {
        this.apuracaoCofinsM500 = apuracaoCofinsM500;
    }

    public List<ApuracaoCofinsM600> getApuracaoCofinsM600() {
        return apuracaoCofinsM600;
    }

    public void setApuracaoCofinsM600(List<ApuracaoCofinsM600> apuracaoCofinsM600) {
        this.apuracaoCofinsM600 = apuracaoCofinsM600;
    }

    public List<ApuracaoCofinsM800> getApuracaoCofinsM800() {
        return apuracaoCofinsM800;
    }

    public void setApuracaoCofinsM800(List<ApuracaoCofinsM800> apuracaoCofinsM800) {
        this.apuracaoCofinsM800 = apuracaoCofinsM800;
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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApuracaoCofins)) {
            return false;
        }
        return identificador != null && identificador.equals(((ApuracaoCofins) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while identificador is null and the Long's hash otherwise.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns "null" as text before the entity is saved.
        return String.valueOf(identificador);
    }
}
