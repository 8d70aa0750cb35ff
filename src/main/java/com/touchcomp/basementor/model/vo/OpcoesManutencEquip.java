/*
 * Maps the opcoes_manutenc_equip row of settings tied to an Empresa: many Short switches, a Short
 * for the consumption price type, two CentroEstoque links, a TipoPontoControle link and a child
 * list of OpcoesManutencEquipOp. This entity is the parent of that list: saving or removing it
 * saves or removes the children, and a child dropped from the list is deleted. Each child holds
 * the link back in its opcoesManutencEquip field, so that field must point here for the child to
 * be stored under this row. Equality, hashing and toString use only the generated identifier.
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
@Table(name = "opcoes_manutenc_equip")
public class OpcoesManutencEquip implements Serializable {

    /**
     * Short code with no range checked here; its meaning is left to the callers that read it.
     */
    @Column(name = "tipo_preco_consumo")
    private Short tipoPrecoConsumo;

    /**
     * Lazily loaded. It is a separate column from centroEstoqueReserva, so both may point to the
     * same CentroEstoque or to different ones.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    /**
     * As with the other Short switches of this entity, null is a possible value, so readers that
     * unbox it to short must check for null first.
     */
    @Column(name = "validar_obrig_coleta")
    private Short validarObrigColeta;

    @Column(name = "validar_hod_atual_hod_post")
    private Short validarHodAtualHodPost;

    /**
     * Lazy link to a TipoPontoControle through id_tipo_ponto_controle_consumo; null when none is
     * set.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_ponto_controle_consumo")
    private TipoPontoControle tipoPontoControleConsumo;

    @Column(name = "gerar_lanc_ger_cons_ativo_ext")
    private Short gerarLancGerConsAtivoExt;

    @Column(name = "pesq_ult_hodometro_coleta")
    private Short pesqUltHodometroColeta;

    @Column(name = "utilizar_data_movimentacao")
    private Short utilizarDataMovimentacao;

    @Column(name = "gerar_coleta_aut_fecham_os")
    private Short gerarColetaAutFechamOS;

    @Column(name = "gerar_nova_os")
    private Short gerarNovaOS;

    @Column(name = "gerar_lanc_ger_fecham_os_execut")
    private Short gerarLancGerFechamOsExecutante;

    @Column(name = "usar_pessoa_periodo_executante")
    private Short usarPessoaPeriodoExecutante;

    /**
     * The column name permitir_colaboradores_outras_e differs from the field name, so hand-written
     * SQL must use the column name.
     */
    @Column(name = "permitir_colaboradores_outras_e")
    private Short permitirColaboradoresOutrasEmp;

    @Column(name = "lib_inf_alt_cen_est_fech_os")
    private Short libInfAltCenEstFechOS;

    @Column(name = "tipo_data_ultima_manutencao")
    private Short tipoDataUltimaManutencao;

    @Column(name = "verificar_os_aberta_ativo")
    private Short verificarOSAbertaAtivo;

    /**
     * Second, independent CentroEstoque link, stored in id_centro_estoque_reserva.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_estoque_reserva")
    private CentroEstoque centroEstoqueReserva;

    @Column(name = "gerar_necessidade_compra")
    private Short gerarNecessidadeCompra;

    @Id
    @GeneratedValue
    @Column(name = "id_opcoes_manutenc_equip")
    private Long identificador;

    /**
     * Because of mappedBy, this side writes no foreign key: a child added here whose
     * opcoesManutencEquip is not set to this entity is saved without the link. CascadeType.ALL
     * passes persist, merge, remove, refresh and detach on to the children. orphanRemoval deletes
     * a child once it leaves the list.
     */
    @OneToMany(mappedBy = "opcoesManutencEquip", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<OpcoesManutencEquipOp> opcoesManutencEquipOp;

    /**
     * Lazy link to the Empresa through id_empresa. It is null when unset, since nothing here makes
     * the column required.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    public Short getTipoPrecoConsumo() {
        return tipoPrecoConsumo;
    }

    public void setTipoPrecoConsumo(Short tipoPrecoConsumo) {
        this.tipoPrecoConsumo = tipoPrecoConsumo;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public Short getValidarObrigColeta() {
        return validarObrigColeta;
    }

    public void setValidarObrigColeta(Short validarObrigColeta) {
        this.validarObrigColeta = validarObrigColeta;
    }

    public Short getValidarHodAtualHodPost() {
        return validarHodAtualHodPost;
    }

    public void setValidarHodAtualHodPost(Short validarHodAtualHodPost) {
        this.validarHodAtualHodPost = validarHodAtualHodPost;
    }

    public TipoPontoControle getTipoPontoControleConsumo() {
        return tipoPontoControleConsumo;
    }

    public void setTipoPontoControleConsumo(TipoPontoControle tipoPontoControleConsumo) {
        this.tipoPontoControleConsumo = tipoPontoControleConsumo;
    }

    public Short getGerarLancGerConsAtivoExt() {
        return gerarLancGerConsAtivoExt;
    }

    public void setGerarLancGerConsAtivoExt(Short gerarLancGerConsAtivoExt) {
        this.gerarLancGerConsAtivoExt = gerarLancGerConsAtivoExt;
    }

    public Short getPesqUltHodometroColeta() {
        return pesqUltHodometroColeta;
    }

    public void setPesqUltHodometroColeta(Short pesqUltHodometroColeta) {
        this.pesqUltHodometroColeta = pesqUltHodometroColeta;
    }

    public Short getUtilizarDataMovimentacao() {
        return utilizarDataMovimentacao;
    }

    public void setUtilizarDataMovimentacao(Short utilizarDataMovimentacao) {
        this.utilizarDataMovimentacao = utilizarDataMovimentacao;
    }

    public Short getGerarColetaAutFechamOS() {
        return gerarColetaAutFechamOS;
    }

    public void setGerarColetaAutFechamOS(Short gerarColetaAutFechamOS) {
        this.gerarColetaAutFechamOS = gerarColetaAutFechamOS;
    }

    public Short getGerarNovaOS() {
        return gerarNovaOS;
    }

    public void setGerarNovaOS(Short gerarNovaOS) {
        this.gerarNovaOS = gerarNovaOS;
    }

    public Short getGerarLancGerFechamOsExecutante() {
        return gerarLancGerFechamOsExecutante;
    }

    public void setGerarLancGerFechamOsExecutante(Short gerarLancGerFechamOsExecutante) {
        this.gerarLancGerFechamOsExecutante = gerarLancGerFechamOsExecutante;
    }

    public Short getUsarPessoaPeriodoExecutante() {
        return usarPessoaPeriodoExecutante;
    }

    public void setUsarPessoaPeriodoExecutante(Short usarPessoaPeriodoExecutante) {
        this.usarPessoaPeriodoExecutante = usarPessoaPeriodoExecutante;
    }

    public Short getPermitirColaboradoresOutrasEmp() {
        return permitirColaboradoresOutrasEmp;
    }

    public void setPermitirColaboradoresOutrasEmp(Short permitirColaboradoresOutrasEmp) {
        this.permitirColaboradoresOutrasEmp = permitirColaboradoresOutrasEmp;
    }

    public Short getLibInfAltCenEstFechOS() {
        return libInfAltCenEstFechOS;
    }

    public void setLibInfAltCenEstFechOS(Short libInfAltCenEstFechOS) {
        this.libInfAltCenEstFechOS = libInfAltCenEstFechOS;
    }

    public Short getTipoDataUltimaManutencao() {
        return tipoDataUltimaManutencao;
    }

    public void setTipoDataUltimaManutencao(Short tipoDataUltimaManutencao) {
        this.tipoDataUltimaManutencao = tipoDataUltimaManutencao;
    }

    public Short getVerificarOSAbertaAtivo() {
        return verificarOSAbertaAtivo;
    }

    public void setVerificarOSAbertaAtivo(Short verificarOSAbertaAtivo) {
        this.verificarOSAbertaAtivo = verificarOSAbertaAtivo;
    }

    public CentroEstoque getCentroEstoqueReserva() {
        return centroEstoqueReserva;
    }

    public void setCentroEstoqueReserva(CentroEstoque centroEstoqueReserva) {
        this.centroEstoqueReserva = centroEstoqueReserva;
    }

    public Short getGerarNecessidadeCompra() {
        return gerarNecessidadeCompra;
    }

    public void setGerarNecessidadeCompra(Short gerarNecessidadeCompra) {
        this.gerarNecessidadeCompra = gerarNecessidadeCompra;
    }

    public Long getIdentificador() {
        return identificador;
    }

    /**
     * Returns the live list, so adding or removing through it changes what is saved and, through
     * orphan removal, what is deleted.
     */
    public List<OpcoesManutencEquipOp> getOpcoesManutencEquipOp() {
        return opcoesManutencEquipOp;
    }

    /**
     * Replaces the whole list reference. The children in the new list still need their parent
     * field set to this entity.
     */
    public void setOpcoesManutencEquipOp(List<OpcoesManutencEquipOp> opcoesManutencEquipOp) {
        this.opcoesManutencEquipOp = opcoesManutencEquipOp;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpcoesManutencEquip)) {
            return false;
        }
        // An unsaved instance equals only itself, so two unsaved parents with identical settings
        // and children stay distinct.
        return identificador != null && identificador.equals(((OpcoesManutencEquip) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while no identifier is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the identifier or the text null. It does not touch the lazy links, so it needs no
        // open persistence context.
        return String.valueOf(identificador);
    }
}
