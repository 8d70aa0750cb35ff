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
@Table(name = "prospeccao_pessoas_evt_item")
public class ProspeccaoPessoasEvtItem implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_prospeccao_pessoas_evt")
    private ProspeccaoPessoasEvt prospeccaoPessoasEvt;

    @Id
    @GeneratedValue
    @Column(name = "id_prospeccao_pessoas_evt_item")
    private Long identificador;

    public ProspeccaoPessoasEvt getProspeccaoPessoasEvt() {
        return prospeccaoPessoasEvt;
    }

    public void setProspeccaoPessoasEvt(ProspeccaoPessoasEvt prospeccaoPessoasEvt) {
        this.prospeccaoPessoasEvt = prospeccaoPessoasEvt;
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
        if (!(obj instanceof ProspeccaoPessoasEvtItem)) {
            return false;
        }
        return identificador != null && identificador.equals(((ProspeccaoPessoasEvtItem) obj).getIdentificador());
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
