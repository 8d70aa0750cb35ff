/*
 * Maps one row of pessoa: naming and contact text, flags and dates, and links to address,
 * complement, account-generation and financial-data rows. Those linked rows are cascaded from
 * here, and the bank accounts are owned as a child list. The coordinates and the distance are kept
 * as text, and the Double overloads convert numbers on the way in. Equality and hashing use only
 * the generated identificador, while toString shows the name.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "pessoa")
public class Pessoa implements Serializable {

    @Column(name = "nome")
    private String nome;

    /**
     * CascadeType.ALL on a many-to-one means that persisting, merging or removing this Pessoa does
     * the same to the linked Complemento. Removing a Pessoa therefore deletes its complement row
     * too. Endereco, enderecoCobranca, contasPessoa and pessoaDadosFinanceiros are mapped the same
     * way.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "id_complemento")
    private Complemento complemento;

    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "id_endereco")
    private Endereco endereco;

    @Column(name = "ativo")
    private Short ativo;

    /**
     * TIMESTAMP keeps both date and time, while dataInicioRelacionamento below uses DATE and keeps
     * only the day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicio_relacionamento")
    private Date dataInicioRelacionamento;

    @Column(name = "nome_fantasia")
    private String nomeFantasia;

    @Column(name = "pessoa_contato")
    private String pessoaContato;

    /**
     * Mapped as a large object, so the text is not bound by an ordinary varchar length.
     */
    @Lob
    @Column(name = "observacao")
    private String observacao;

    @Id
    @GeneratedValue
    @Column(name = "id_pessoa")
    private Long identificador;

    /**
     * The inverse side: the pessoa field on each ContaBancariaPessoa writes the foreign key. An
     * account added to this list without its pessoa set is saved without the link. Because of
     * orphanRemoval, taking an account out of the list deletes its row on flush.
     */
    @OneToMany(mappedBy = "pessoa", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ContaBancariaPessoa> contasBancarias;

    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "id_contas_pessoa")
    private GeracaoContaPessoa contasPessoa;

    /**
     * Held as text. The String setters store any text unchecked, and the Double overloads further
     * down turn a number into its decimal text.
     */
    @Column(name = "latitude")
    private String latitude;

    @Column(name = "longitude")
    private String longitude;

    /**
     * Unlike the other many-to-one links this one has no cascade, so the GrupoPessoas must already
     * be persistent and is never removed along with the Pessoa.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_pessoas")
    private GrupoPessoas grupoPessoas;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * Nullable short with no default. It is stored together with the separate enderecoCobranca
     * link below, and the class does not tie the two together.
     */
    @Column(name = "usar_como_endereco_cob")
    private Short usarComoEnderecoCob;

    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "id_endereco_cobranca")
    private Endereco enderecoCobranca;

    /**
     * Text as well, filled either directly or from a Double through the overload below.
     */
    @Column(name = "distancia_km")
    private String distanciaKm;

    @Column(name = "tipo_pessoa")
    private Short tipoPessoa;

    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "id_pessoa_dados_financeiros")
    private PessoaDadosFinanceiros pessoaDadosFinanceiros;

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public Complemento getComplemento() {
        return complemento;
    }

    public void setComplemento(Complemento complemento) {
        this.complemento = complemento;
    }

    public Endereco getEndereco() {
        return endereco;
    }

    public void setEndereco(Endereco endereco) {
        this.endereco = endereco;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataInicioRelacionamento() {
        return dataInicioRelacionamento;
    }

    public void setDataInicioRelacionamento(Date dataInicioRelacionamento) {
        this.dataInicioRelacionamento = dataInicioRelacionamento;
    }

    public String getNomeFantasia() {
        return nomeFantasia;
    }

    public void setNomeFantasia(String nomeFantasia) {
        this.nomeFantasia = nomeFantasia;
    }

    public String getPessoaContato() {
        return pessoaContato;
    }

    public void setPessoaContato(String pessoaContato) {
        this.pessoaContato = pessoaContato;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ContaBancariaPessoa> getContasBancarias() {
        return contasBancarias;
    }

    public void setContasBancarias(List<ContaBancariaPessoa> contasBancarias) {
        this.contasBancarias = contasBancarias;
    }

    public GeracaoContaPessoa getContasPessoa() {
        return contasPessoa;
    }

    public void setContasPessoa(GeracaoContaPessoa contasPessoa) {
        this.contasPessoa = contasPessoa;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public GrupoPessoas getGrupoPessoas() {
        return grupoPessoas;
    }

    public void setGrupoPessoas(GrupoPessoas grupoPessoas) {
        this.grupoPessoas = grupoPessoas;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Short getUsarComoEnderecoCob() {
        return usarComoEnderecoCob;
    }

    public void setUsarComoEnderecoCob(Short usarComoEnderecoCob) {
        this.usarComoEnderecoCob = usarComoEnderecoCob;
    }

    public Endereco getEnderecoCobranca() {
        return enderecoCobranca;
    }

    public void setEnderecoCobranca(Endereco enderecoCobranca) {
        this.enderecoCobranca = enderecoCobranca;
    }

    public String getDistanciaKm() {
        return distanciaKm;
    }

    public void setDistanciaKm(String distanciaKm) {
        this.distanciaKm = distanciaKm;
    }

    public Short getTipoPessoa() {
        return tipoPessoa;
    }

    public void setTipoPessoa(Short tipoPessoa) {
        this.tipoPessoa = tipoPessoa;
    }

    public PessoaDadosFinanceiros getPessoaDadosFinanceiros() {
        return pessoaDadosFinanceiros;
    }

    public void setPessoaDadosFinanceiros(PessoaDadosFinanceiros pessoaDadosFinanceiros) {
        this.pessoaDadosFinanceiros = pessoaDadosFinanceiros;
    }

    // The screens hand the coordinates and distance in as numbers; they are kept as text.
    public void setLatitude(Double latitude) {
        // A null argument clears the field, and any other value is stored through Double.toString.
        // For example, -23.55 becomes "-23.55", but 0.0001 becomes "1.0E-4". Calling
        // setLatitude(null) with a bare null literal does not compile, because the String and
        // Double overloads both match.
        this.latitude = latitude == null ? null : String.valueOf(latitude);
    }

    public void setLongitude(Double longitude) {
        // Converts the same way as the latitude overload, with the same ambiguity when null is
        // passed as a bare literal.
        this.longitude = longitude == null ? null : String.valueOf(longitude);
    }

    public void setDistanciaKm(Double distanciaKm) {
        // Double.toString switches to exponent form from 10^7 upward, so a distance of 12345678.0
        // is stored as "1.2345678E7", while 152.4 is stored as "152.4".
        this.distanciaKm = distanciaKm == null ? null : String.valueOf(distanciaKm);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Pessoa)) {
            return false;
        }
        // Compares only identifiers, read from the other side through its getter. An unsaved
        // Pessoa equals only itself, even when every other field matches.
        return identificador != null && identificador.equals(((Pessoa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 while the id is null and changes once the id is generated.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the name rather than the id and returns an empty string when the name is null.
        return nome == null ? "" : nome;
    }
}
