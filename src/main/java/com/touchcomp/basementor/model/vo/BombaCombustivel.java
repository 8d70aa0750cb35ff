/*
 * Maps one row of bomba_combustivel: a described pump for a company with maker, model, series,
 * measurement settings, an initial reading and activation dates. Its nozzles and seals are child
 * rows linked back through a bombaCombustivel field and cascaded for every operation. Equality and
 * hashing use the generated identifier, while the text form uses the description.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.UniqueConstraint;

/**
 * UNQ1_BOMBA_COMBUSTIVEL makes descricao unique across all pumps in a schema built from this
 * mapping, whatever the company; saving a second pump with the same description fails at flush.
 */
@Entity
@Table(name = "bomba_combustivel", uniqueConstraints = @UniqueConstraint(name = "UNQ1_BOMBA_COMBUSTIVEL", columnNames = {"descricao"}))
public class BombaCombustivel implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_bomba_combustivel")
    private Long identificador;

    @Column(name = "descricao")
    private String descricao;

    // TIMESTAMP keeps both date and time, unlike dataDesativacao, which keeps the date only.
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    // A java.sql.Timestamp, mapped without @Temporal and keeping the time of day.
    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Column(name = "ativo")
    private Short ativo;

    // Inverse side: each BicoBombaCombustivel's bombaCombustivel fills the foreign key, so a
    // nozzle added here must point back to this pump. One removed from the list is deleted.
    @OneToMany(mappedBy = "bombaCombustivel", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<BicoBombaCombustivel> bicos;

    // Same rules as bicos, applied to LacreBombaCombustivel rows.
    @OneToMany(mappedBy = "bombaCombustivel", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<LacreBombaCombustivel> lacres;

    @Column(name = "numero_bomba")
    private Integer numeroBomba;

    // Lazily loaded; the unique constraint does not include it, so descriptions cannot repeat even
    // across companies.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_fabricante")
    private Fabricante fabricante;

    @Column(name = "modelo")
    private String modelo;

    @Column(name = "serie")
    private String serie;

    @Column(name = "tipo_medicao")
    private Short tipoMedicao;

    // Boxed Short: a null column stays null, and unboxing it throws NullPointerException.
    @Column(name = "nr_casas_medidor")
    private Short nrCasasMedidor;

    @Column(name = "nr_casas_medidor_suportada")
    private Short nrCasasMedidorSuportada;

    // Boxed Double, null when the column is empty rather than 0.
    @Column(name = "medicao_inicial")
    private Double medicaoInicial;

    // Only the calendar date is stored.
    @Temporal(TemporalType.DATE)
    @Column(name = "data_desativacao")
    private Date dataDesativacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public List<BicoBombaCombustivel> getBicos() {
        return bicos;
    }

    public void setBicos(List<BicoBombaCombustivel> bicos) {
        this.bicos = bicos;
    }

    public List<LacreBombaCombustivel> getLacres() {
        return lacres;
    }

    public void setLacres(List<LacreBombaCombustivel> lacres) {
        this.lacres = lacres;
    }

    public Integer getNumeroBomba() {
        return numeroBomba;
    }

    public void setNumeroBomba(Integer numeroBomba) {
        this.numeroBomba = numeroBomba;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Fabricante getFabricante() {
        return fabricante;
    }

    public void setFabricante(Fabricante fabricante) {
        this.fabricante = fabricante;
    }

    public String getModelo() {
        return modelo;
    }

    public void setModelo(String modelo) {
        this.modelo = modelo;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public Short getTipoMedicao() {
        return tipoMedicao;
    }

    public void setTipoMedicao(Short tipoMedicao) {
        this.tipoMedicao = tipoMedicao;
    }

    public Short getNrCasasMedidor() {
        return nrCasasMedidor;
    }

    public void setNrCasasMedidor(Short nrCasasMedidor) {
        this.nrCasasMedidor = nrCasasMedidor;
    }

    public Short getNrCasasMedidorSuportada() {
        return nrCasasMedidorSuportada;
    }

    public void setNrCasasMedidorSuportada(Short nrCasasMedidorSuportada) {
        this.nrCasasMedidorSuportada = nrCasasMedidorSuportada;
    }

    public Double getMedicaoInicial() {
        return medicaoInicial;
    }

    public void setMedicaoInicial(Double medicaoInicial) {
        this.medicaoInicial = medicaoInicial;
    }

    public Date getDataDesativacao() {
        return dataDesativacao;
    }

    public void setDataDesativacao(Date dataDesativacao) {
        this.dataDesativacao = dataDesativacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BombaCombustivel)) {
            return false;
        }
        // Unsaved pumps with a null identifier are equal only to themselves; saved ones match on
        // identifier, even if their descriptions differ in memory.
        return identificador != null && identificador.equals(((BombaCombustivel) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hashes the identifier only, 0 while it is null, so it agrees with equals and ignores
        // descricao.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Unlike equals, this uses the description, and it returns an empty string rather than
        // "null" when the description is missing; two unsaved pumps with the same description
        // print alike but are not equal.
        return descricao == null ? "" : descricao;
    }
}
