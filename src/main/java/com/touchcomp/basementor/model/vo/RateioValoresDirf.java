/*
 * Groups, for one Empresa and one calculation period, two sets of split records:
 * CadastroRateioValorPlanoSaude and CadastroRateioPensaoAlimenticia. Both collections follow every
 * persistence operation of this record and lose their rows when an element leaves the list, but
 * they are mapped differently. The first set keeps its foreign key on the child's
 * rateioValoresDirf field, while this entity writes the second set's foreign key itself. Equality
 * and hashing use the generated key alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "rateio_valores_dirf")
public class RateioValoresDirf implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_rateio_valores_dirf")
    private Long identificador;

    /**
     * TemporalType.DATE stores only the date, so any time of day on the given Date is dropped.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "periodo_apuracao")
    private Date periodoApuracao;

    /**
     * A lazy reference, read only inside an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * mappedBy makes each CadastroRateioValorPlanoSaude own the foreign key, so a child added here
     * is linked only if its rateioValoresDirf also points to this object. CascadeType.ALL and
     * orphanRemoval save, update and delete the children together with this record.
     */
    @OneToMany(mappedBy = "rateioValoresDirf", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<CadastroRateioValorPlanoSaude> rateiosPlanoSaude;

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    @JoinColumn(name = "id_rateio_valores_dirf")
    private List<CadastroRateioPensaoAlimenticia> rateiosPensao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getPeriodoApuracao() {
        return periodoApuracao;
    }

    public void setPeriodoApuracao(Date periodoApuracao) {
        this.periodoApuracao = periodoApuracao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<CadastroRateioValorPlanoSaude> getRateiosPlanoSaude() {
        return rateiosPlanoSaude;
    }

    public void setRateiosPlanoSaude(List<CadastroRateioValorPlanoSaude> rateiosPlanoSaude) {
        this.rateiosPlanoSaude = rateiosPlanoSaude;
    }

    public List<CadastroRateioPensaoAlimenticia> getRateiosPensao() {
        return rateiosPensao;
    }

    public void setRateiosPensao(List<CadastroRateioPensaoAlimenticia> rateiosPensao) {
        this.rateiosPensao = rateiosPensao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RateioValoresDirf)) {
            return false;
        }
        // Two instances match only when both hold the same non-null key.
        return identificador != null && identificador.equals(((RateioValoresDirf) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 before the key is set and the key's hash after.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
