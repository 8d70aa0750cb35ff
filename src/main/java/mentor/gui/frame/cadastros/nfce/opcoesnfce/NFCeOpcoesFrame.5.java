package mentor.gui.frame.cadastros.nfce.opcoesnfce;

import com.touchcomp.basementor.constants.enums.nfce.EnumConstNFCeTipoTabelaPreco;
import com.touchcomp.basementor.constants.enums.nfce.EnumConstNFCeVersaoQRCode;
import com.touchcomp.basementor.constants.enums.transferenciacontavalor.EnumConstTransferenciaContaValoresSangriaSuprimentos;
import com.touchcomp.basementor.model.vo.CategoriaCbsIbs;
import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.ConfigValPedidos;
import com.touchcomp.basementor.model.vo.ConfiguracaoCertificado;
import com.touchcomp.basementor.model.vo.Embalagem;
import com.touchcomp.basementor.model.vo.ModeloEmail;
import com.touchcomp.basementor.model.vo.NFCeOpcoes;
import com.touchcomp.basementor.model.vo.ObjectObsDinamica;
import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.Regiao;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.ServidorEmail;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecosDinamica;
import com.touchcomp.basementor.model.vo.TipoAutomacaoPosto;
import com.touchcomp.basementor.model.vo.TipoContribuinteCbsIbs;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.TipoPagamentoNFe;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.VersaoNFe;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoRadioButton;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.Date;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.frame.BasePanel;

/**
 * Swing panel for the NFC-e options record. It implements ActionListener, so it also handles
 * action events from its own controls.
 */
public class NFCeOpcoesFrame extends BasePanel implements ActionListener {

    private Timestamp dataAtualizacao;

    private byte[] logoNfce;
    private ContatoCheckBox chcAbrirTelaClienteVenda;
    private ContatoCheckBox chcAtualizarDataHoraAutomacao;
    private ContatoCheckBox chcAvaliarCliente;
    private ContatoCheckBox chcBloquearBombaAuto;
    private ContatoCheckBox chcBloquearDesbloquearBombasEntrarSair;
    private ContatoCheckBox chcBloquearPreVenda;
    private ContatoCheckBox chcBloquearSenhaSeguranca;
    private ContatoCheckBox chcCriarVolumeAuto;
    private ContatoCheckBox chcDestacarDesconto;
    private ContatoCheckBox chcDestacarDespAcessoria;
    private ContatoCheckBox chcExibirEstoquePreVenda;
    private ContatoCheckBox chcGerarControleEntrega;
    private ContatoCheckBox chcGerarMovBancarioVendasAVista;
    private ContatoCheckBox chcGerarMovimentoFinanceiroCheques;
    private ContatoCheckBox chcGerarMovimentoFinanceiroDifCaixa;
    private ContatoCheckBox chcGerarMovimentoFinanceiroDinheiro;
    private ContatoCheckBox chcGerarTitulosDebitoCredito;
    private ContatoCheckBox chcGerarTitulosDebitoCreditoApuracao;
    private ContatoCheckBox chcInformarDadosReformaTributaria;
    private ContatoCheckBox chcInformarVendedorVenda;
    private ContatoCheckBox chcLiberarValorSangria;
    private ContatoCheckBox chcModeloUsaNcm;
    private ContatoCheckBox chcModeloUsaProduto;
    private ContatoCheckBox chcModeloUsarCategoriaPessoa;
    private ContatoCheckBox chcObrigarPessoaAutorizada;
    private ContatoCheckBox chcPermitirAlterarCliente;
    private ContatoCheckBox chcPermitirAlterarDataNFCe;
    private ContatoCheckBox chcPermitirAlterarNatOperacao;
    private ContatoCheckBox chcPermitirDescontoSobDesc;
    private ContatoCheckBox chcPermitirFaturarPreVendaERP;
    private ContatoCheckBox chcPesquisarPreVendaGeral;
    private ContatoCheckBox chcRespeitarTipoConsumidorCliente;
    private ContatoCheckBox chcSelecionarTipoNota;
    private ContatoCheckBox chcUsarCodigoAuxiliarProduto;
    private ContatoCheckBox chcUtilizarPreVenda;
    private ContatoCheckBox chcValidarLimiteInicioVenda;
    private ContatoCheckBox chcValidarValorCheques;
    private ContatoCheckBox chkAgruparMovimentosPIX;
    private ContatoCheckBox chkBloquearAlteracaoVendedor;
    private ContatoCheckBox chkBloquearVendaCfopRecVen;
    private ContatoCheckBox chkGerarMovimentosBancariosPIX;
    private ContatoCheckBox chkNaoGerarMovimentacaoNotaRejeitada;
    private ContatoCheckBox chkNaoImpNfceTransCons;
    private ContatoCheckBox chkNaoPermitirDescontoAcimaTabela;
    private ContatoCheckBox chkTravarSincronizacao;
    private ContatoComboBox cmbCategoriaCbsIbs;
    private MentorComboBox cmbCategoriaPessoa;
    private MentorComboBox cmbClassificacaoClientes;
    private MentorComboBox cmbConfigValidacaoPedidos;
    private MentorComboBox cmbRegiao;
    private ContatoComboBox cmbSituacaoPedidoCadastro;
    private ContatoComboBox cmbSituacaoPedidoCancelar;
    private ContatoComboBox cmbSituacaoPedidoConsignado;
    private ContatoComboBox cmbSituacaoPedidoFaturar;
    private MentorComboBox cmbTipoAutomacao;
    private ContatoComboBox cmbTipoContribCbsIbs;
    private MentorComboBox cmbTipoFrete;
    private MentorComboBox cmbTipoPagPref1;
    private MentorComboBox cmbTipoPagPref2;
    private MentorComboBox cmbTipoPagPref3;
    private MentorComboBox cmbTipoPagPref4;
    private ContatoComboBox cmbTransferenciaContaValoresSangriasSuprimento;
    private MentorComboBox cmbVersaoNFe;
    private MentorComboBox cmbVersaoQrCode;
    private SearchEntityFrame pnlCentroEstoque;
    private SearchEntityFrame pnlCertificado;
    private SearchEntityFrame pnlEmbagalem;
    private SearchEntityFrame pnlModeloEmail;
    private SearchEntityFrame pnlObsFaturamentoNFe;
    private SearchEntityFrame pnlObservacaoGeralContrib;
    private SearchEntityFrame pnlObservacaoGeralFisco;
    private SearchEntityFrame pnlRepresentante;
    private SearchEntityFrame pnlServidorEmail;
    private ContatoRadioButton rdbProducao;

    @Override
    public void screenToCurrentObject() {
        // A new instance is built on every call, and every value is copied from the screen. Any
        // field not set here falls back to the NFCeOpcoes default, so adding a field to the screen
        // also requires a setter call in this method.
        NFCeOpcoes vo = new NFCeOpcoes();
        vo.setConfiguracaoCertificado((ConfiguracaoCertificado) pnlCertificado.getCurrentObject());
        vo.setServidorEmail((ServidorEmail) pnlServidorEmail.getCurrentObject());
        vo.setObsFaturamentoNFe((ObsFaturamento) pnlObsFaturamentoNFe.getCurrentObject());
        vo.setModeloEmail((ModeloEmail) pnlModeloEmail.getCurrentObject());
        // The stored update timestamp is passed back as it was loaded, while dataUltModificacao
        // below is stamped with the current time.
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setIdentificador(txtIdentificador.getIdentificador());
        vo.setCategoriaPessoa((CategoriaPessoa) cmbCategoriaPessoa.getSelectedItem());
        vo.setRegiao((Regiao) cmbRegiao.getSelectedItem());
        vo.setRepresentante((Representante) pnlRepresentante.getCurrentObject());
        vo.setBloquearAlteracaoVendedor(chkBloquearAlteracaoVendedor.isSelectedFlag());
        vo.setNaoValidQuantiaSangria(chcLiberarValorSangria.isSelectedFlag());
        vo.setUsarCodAuxiliar(chcUsarCodigoAuxiliarProduto.isSelectedFlag());
        vo.setUsarPesqCategoria(chcModeloUsarCategoriaPessoa.isSelectedFlag());
        vo.setUsarPesqNcm(chcModeloUsaNcm.isSelectedFlag());
        vo.setUsarPesqProduto(chcModeloUsaProduto.isSelectedFlag());
        vo.setVersaoNFe((VersaoNFe) cmbVersaoNFe.getSelectedItem());
        vo.setIdentificadorCSCContrib(txtIdentificadorCSC.getText());
        vo.setCodigoCSCContrib(txtCodigoCSC.getText());
        vo.setUrlBaseSefaz(txtURLBaseSefaz.getText());
        vo.setTabelaPrecoBase((TabelaPrecoBase) pnlTabelaPrecosBase.getCurrentObject());
        vo.setTipoFrete((TipoFrete) cmbTipoFrete.getSelectedItem());
        vo.setPreferencial1((TipoPagamentoNFe) cmbTipoPagPref1.getSelectedItem());
        vo.setPreferencial2((TipoPagamentoNFe) cmbTipoPagPref2.getSelectedItem());
        vo.setPreferencial3((TipoPagamentoNFe) cmbTipoPagPref3.getSelectedItem());
        vo.setPreferencial4((TipoPagamentoNFe) cmbTipoPagPref4.getSelectedItem());
        vo.setValorAvisoSangria(txtValorAvisoSangria.getDouble());
        vo.setGruposCancNFCe(tblGrupoCancelamentos.getObjects());
        // Each child collection is handed over from its table and then pointed back at this new
        // vo. The child rows must reference the same instance being built, not a previously loaded
        // one, so the parent link on the persisted children stays consistent. Repeat this for
        // every new child collection.
        vo.getGruposCancNFCe().forEach((i) -> {
            i.setNfceOpcoes(vo);
        });
        vo.setGruposLibFinanceiras(tblGrupoAvaliacoesFinanceiras.getObjects());
        vo.getGruposLibFinanceiras().forEach((i) -> {
            i.setNfceOpcoes(vo);
        });
        vo.setGruposDescNFCe(tblGrupoDescontos.getObjects());
        vo.getGruposDescNFCe().forEach((i) -> {
            i.setNfceOpcoes(vo);
        });
        vo.setCondicoesPagamento(tblCondicoesPagamento.getObjects());
        vo.getCondicoesPagamento().forEach((i) -> {
            i.setNfceOpcoes(vo);
        });
        vo.setGruposOpBombaNFCe(tblGrupoOpcoesAvancadas.getObjects());
        vo.getGruposOpBombaNFCe().forEach((i) -> {
            i.setNfceOpcoes(vo);
        });
        vo.setObsFisco((ObjectObsDinamica) pnlObservacaoGeralFisco.getCurrentObject());
        vo.setObsContribuinte((ObjectObsDinamica) pnlObservacaoGeralContrib.getCurrentObject());
        // Short and integer fields are read through the text components' numeric getters. Whether
        // an empty field gives null or zero depends on those components, so these values are
        // passed through unchecked.
        vo.setTimeoutErroEnvio(txtTempoEsperaEnvio.getShort());
        vo.setTentativasEnvio(txtNrTentativasEnvio.getShort());
        vo.setGerarMovBancarioCheque(chcGerarMovimentoFinanceiroCheques.isSelectedFlag());
        vo.setGerarMovBancarioDiferencaCaixa(chcGerarMovimentoFinanceiroDifCaixa.isSelectedFlag());
        vo.setGerarMovBancarioDinheiro(chcGerarMovimentoFinanceiroDinheiro.isSelectedFlag());
        vo.setGerarMovBancarioVendasAVista(chcGerarMovBancarioVendasAVista.isSelectedFlag());
        EnumConstTransferenciaContaValoresSangriaSuprimentos sel = (EnumConstTransferenciaContaValoresSangriaSuprimentos) cmbTransferenciaContaValoresSangriasSuprimento.getSelectedItem();
        // When no transfer mode is selected, the sangria/suprimento field is left at whatever
        // default NFCeOpcoes gives it. It is not reset, unlike the other flags in this method.
        if (sel != null) {
            vo.setGerarMovBancarioSangriaSuprimento(sel.getEnumId());
        }
        vo.setGerarTitulosDebitoCredito(chcGerarTitulosDebitoCredito.isSelectedFlag());
        vo.setHostAutomacao(txtHost.getText());
        vo.setPortAutomacao(txtPort.getInteger());
        vo.setTipoAutomacaoPosto((TipoAutomacaoPosto) cmbTipoAutomacao.getSelectedItem());
        vo.setTempoSincronizacaoBomba(txtTempoSincronizacao.getLong());
        vo.setGerenciamentoMaquinas(tblGerenciamentoMaquinas.getObjects());
        vo.getGerenciamentoMaquinas().forEach((i) -> {
            i.setNfceOpcoes(vo);
        });
        vo.setCentroEstoque((CentroEstoque) pnlCentroEstoque.getCurrentObject());
        vo.setSelecionarTipoNota(chcSelecionarTipoNota.isSelectedFlag());
        vo.setAvaliarLimiteCredito(chcAvaliarCliente.isSelectedFlag());
        vo.setPermitirDescSobDesc(chcPermitirDescontoSobDesc.isSelectedFlag());
        // The evaluation type is written only while credit evaluation is enabled. Otherwise
        // tipoAvaliacao keeps the default of a fresh NFCeOpcoes, so a value chosen earlier is not
        // carried over.
        if (chcAvaliarCliente.isSelected()) {
            if (rdbAvisarAndBloquear.isSelected()) {
                vo.setTipoAvaliacao((short) 1);
            } else {
                vo.setTipoAvaliacao((short) 0);
            }
        }
        vo.setMeiosPagamentoValid(tblAnaliseFinanceira.getObjects());
        vo.getMeiosPagamentoValid().forEach((i) -> {
            i.setNfceOpcoes(vo);
        });
        vo.setGrupoAfericaoAbastecimento(tblAbastecimentoAfericao.getObjects());
        vo.getGrupoAfericaoAbastecimento().forEach((i) -> {
            i.setNfceOpcoes(vo);
        });
        vo.setAbrirTelaClienteVenda(chcAbrirTelaClienteVenda.isSelectedFlag());
        vo.setValidarValorCheques(chcValidarValorCheques.isSelectedFlag());
        vo.setValidarLimiteInicioVenda(chcValidarLimiteInicioVenda.isSelectedFlag());
        // Duplicate printing is saved as 1 for full printing and 0 otherwise.
        if (rdbImpressaoCompleta.isSelected()) {
            vo.setTipoImpressaoDuplicata((short) 1);
        } else {
            vo.setTipoImpressaoDuplicata((short) 0);
        }
        // DANFE orientation: 1 for portrait, 2 for landscape, and 0 when neither radio is
        // selected.
        if (rdbImpressaoRetratoNFe.isSelected()) {
            vo.setTipoImpressaoDanfeNfe((short) 1);
        } else if (rdbImpressaoPaisagemNFe.isSelected()) {
            vo.setTipoImpressaoDanfeNfe((short) 2);
        } else {
            vo.setTipoImpressaoDanfeNfe((short) 0);
        }
        vo.setInformarVendedorVenda(chcInformarVendedorVenda.isSelectedFlag());
        vo.setObrigarPessoaAutorizadaNFCe(chcObrigarPessoaAutorizada.isSelectedFlag());
        vo.setLogoNfce(logoNfce);
        vo.setDataUltModificacao(new Date());

        // The environment code is 1 when production is selected. Any other state, including
        // neither radio selected, saves 2.
        if (rdbProducao.isSelected()) {
            vo.setTipoAmbiente((short) 1);
        } else {
            vo.setTipoAmbiente((short) 2);
        }

        // The price table type stores the enum value. TABELA_DINAMICA is the fallback whenever the
        // base table radio is not selected. Both the base and dynamic table references are still
        // saved, whichever type is chosen.
        if (rdbTabelaBase.isSelected()) {
            vo.setTipoTabelaPrecoNFe(EnumConstNFCeTipoTabelaPreco.TABELA_BASE.getValue());
        } else {
            vo.setTipoTabelaPrecoNFe(EnumConstNFCeTipoTabelaPreco.TABELA_DINAMICA.getValue());
        }

        vo.setTabelaPrecosDinamica((TabelaPrecosDinamica) pnlTabelaDinamica.getCurrentObject());
        vo.setNrImpressoesNFCe(txtNrCopiasNFCe.getShort());
        vo.setNrImpressoesNFe(txtNrCopiasNFE.getShort());
        vo.setTempoSegSincEnvio(txtTempoSincEnvio.getInteger());
        vo.setTempoSegSincRec(txtTempoSincRec.getInteger());
        vo.setUtilizarPreVenda(chcUtilizarPreVenda.isSelectedFlag());
        vo.setSituacaoPedidosFat((SituacaoPedidos) cmbSituacaoPedidoFaturar.getSelectedItem());
        vo.setSituacaoPedidosCad((SituacaoPedidos) cmbSituacaoPedidoCadastro.getSelectedItem());
        vo.setSituacaoPedidosCan((SituacaoPedidos) cmbSituacaoPedidoCancelar.getSelectedItem());
        vo.setUnidadeFatCliente((UnidadeFatCliente) pnlUnidadeFatCliente.getCurrentObject());
        vo.setFormatoPesquisaTabDinamica(txtFormatoPesquisaTabDinamica.getText());
        vo.setNrRegistrosCliente(txtNrRegistrosCliente.getInteger());
        vo.setNrRegistrosProd(txtNrRegistrosProduto.getInteger());
        vo.setEmbalagem((Embalagem) pnlEmbagalem.getCurrentObject());
        vo.setTipoCalcVolNFe(chcCriarVolumeAuto.isSelectedFlag());
        vo.setGerarTituloDebCreditoApuracao(chcGerarTitulosDebitoCreditoApuracao.isSelectedFlag());
        vo.setBloquearBombaAuto(chcBloquearBombaAuto.isSelectedFlag());
        vo.setLibBloquearBombasSaiEntrar(chcBloquearDesbloquearBombasEntrarSair.isSelectedFlag());
        vo.setAtuaAutoDataHoraAutomacao(chcAtualizarDataHoraAutomacao.isSelectedFlag());
        vo.setNrCasasDecValor(txtNrCasasDecimaisValor.getShort());
        vo.setTiposPagamentosNFe(tblTiposPagamento.getObjects());
        vo.getTiposPagamentosNFe().forEach((i) -> {
            i.setNfceOpcoes(vo);
        });
        vo.setClassificacaoClientes((ClassificacaoClientes) cmbClassificacaoClientes.getSelectedItem());
        vo.setGerarControleVendaPedido(chcGerarControleEntrega.isSelectedFlag());
        vo.setNaoPermitirDescontoAcimaTabela(chkNaoPermitirDescontoAcimaTabela.isSelectedFlag());
        vo.setPermitirAlterarDataNFCe(chcPermitirAlterarDataNFCe.isSelectedFlag());
        vo.setNaoGerarMovimentacaoNotaRejeitada(chkNaoGerarMovimentacaoNotaRejeitada.isSelectedFlag());
        vo.setExibirEstoquePreVenda(chcExibirEstoquePreVenda.isSelectedFlag());
        vo.setPesquisarPreVendaGeral(chcPesquisarPreVendaGeral.isSelectedFlag());
        vo.setAlterarClientePreVenda(chcPermitirAlterarCliente.isSelectedFlag());
        vo.setPermitirFaturarPedidoERP(chcPermitirFaturarPreVendaERP.isSelectedFlag());
        vo.setGerarMovimentoBancarioPix(chkGerarMovimentosBancariosPIX.isSelectedFlag());
        // PIX grouping is forced to 0 whenever PIX bank movements are off. This way a checked
        // grouping box is never saved without the feature it depends on.
        if (chkGerarMovimentosBancariosPIX.isSelected()) {
            vo.setAgruparMovimentoPix(chkAgruparMovimentosPIX.isSelectedFlag());
        } else {
            vo.setAgruparMovimentoPix((short) 0);
        }
        vo.setBloquearVendaCfopRecVen(chkBloquearVendaCfopRecVen.isSelectedFlag());
        vo.setNaoImpNfceTransCons(chkNaoImpNfceTransCons.isSelectedFlag());
        vo.setTimeoutConexao(txtTempoTimeoutConexao.getInteger());
        //Sincronização Incremental
        vo.setTempoSegSincInc(txtTempoSincInc.getInteger());
        vo.setNrNFCeEnvSincInc(txtQtdeNFCeSincInc.getInteger());

        // Traceability information is saved as 0 for automatic and 1 for any other selection.
        if (rdbTipoRastreabilidadeAutomatico.isSelected()) {
            vo.setTipoInformacaoRastreabilidade((short) 0);
        } else {
            vo.setTipoInformacaoRastreabilidade((short) 1);
        }

        vo.setAlterarNatOperacaoPreVenda(chcPermitirAlterarNatOperacao.isSelectedFlag());
        // getPassword returns a char array, which is turned into a String for the record. An empty
        // field gives an empty string, never null.
        vo.setSenhaSeguranca(new String(txtSenhaSeguranca.getPassword()));
        vo.setBloquearSenhaSeguranca(chcBloquearSenhaSeguranca.isSelectedFlag());
        vo.setTimeoutConexaoServidorERP(txtTempoTimeoutConexaoServidorERP.getInteger());
        vo.setConfigValPedidos((ConfigValPedidos) cmbConfigValidacaoPedidos.getSelectedItem());
        // Financial evaluation is saved as 1 when the order validation config option is selected,
        // and 0 otherwise.
        vo.setTipoAvaliacaoFinanceira(rdbTipoAvalFinancConfigAvaPed.isSelected() ? (short) 1 : (short) 0);
        vo.setDestacarDesconto(chcDestacarDesconto.isSelectedFlag());
        vo.setDestacarDespAcessoria(chcDestacarDespAcessoria.isSelectedFlag());
        vo.setRespeitarTipoConsumidorCliente(chcRespeitarTipoConsumidorCliente.isSelectedFlag());
        vo.setTravarSincronizacao(chkTravarSincronizacao.isSelectedFlag());
        vo.setBloqueioPreVenda(chcBloquearPreVenda.isSelectedFlag());
        vo.setSituacaoPedidosVendaConsignada((SituacaoPedidos) cmbSituacaoPedidoConsignado.getSelectedItem());
        // The QR code version combo is dereferenced without a null check. An empty selection
        // throws a NullPointerException here, and the value assigned to currentObject is never
        // set. Keep this combo always holding a selection, or guard it like the sangria combo
        // above.
        vo.setVersaoQrCodeNfce(((EnumConstNFCeVersaoQRCode) cmbVersaoQrCode.getSelectedItem()).getEnumId().shortValue());
        vo.setInformarDadosReformaTributaria(chcInformarDadosReformaTributaria.isSelectedFlag());
        vo.setCategoriaCbsIbs((CategoriaCbsIbs) cmbCategoriaCbsIbs.getSelectedItem());
        vo.setTipoContribuinteCbsIbs((TipoContribuinteCbsIbs) cmbTipoContribCbsIbs.getSelectedItem());
        // The assembled vo replaces currentObject only after all fields are filled. An exception
        // earlier in the method leaves the previous object in place.
        currentObject = vo;
    }

}
