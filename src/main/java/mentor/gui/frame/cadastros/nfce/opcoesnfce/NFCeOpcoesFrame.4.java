package mentor.gui.frame.cadastros.nfce.opcoesnfce;

import com.touchcomp.basementor.constants.enums.nfce.EnumConstNFCeTipoTabelaPreco;
import com.touchcomp.basementor.constants.enums.nfce.EnumConstNFCeVersaoQRCode;
import com.touchcomp.basementor.constants.enums.transferenciacontavalor.EnumConstTransferenciaContaValoresSangriaSuprimentos;
import com.touchcomp.basementor.model.vo.NFCeOpcoes;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.frame.BasePanel;

/**
 * Settings panel for one NFCeOpcoes record. currentObjectToScreen only copies values from the
 * record into the fields. It never writes them back.
 */
public class NFCeOpcoesFrame extends BasePanel implements ActionListener {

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
    private ContatoLabel lblImagem;
    private Timestamp dataAtualizacao;
    private byte[] logoNfce;
    private SearchEntityFrame pnlCentroEstoque;
    private SearchEntityFrame pnlCertificado;
    private SearchEntityFrame pnlEmbagalem;
    private SearchEntityFrame pnlModeloEmail;
    private SearchEntityFrame pnlObsFaturamentoNFe;
    private SearchEntityFrame pnlObservacaoGeralContrib;
    private SearchEntityFrame pnlObservacaoGeralFisco;
    private SearchEntityFrame pnlRepresentante;
    private SearchEntityFrame pnlServidorEmail;

    /**
     * Delegates to findImagemLogo. The logo field and label are changed only through that call.
     */
    private void btnProcurarImagemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnProcurarImagemActionPerformed
        findImagemLogo();
    }//GEN-LAST:event_btnProcurarImagemActionPerformed

    private void btnLimparImagemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnLimparImagemActionPerformed
        clearImagemLogo();
    }//GEN-LAST:event_btnLimparImagemActionPerformed

    /**
     * This button only saves the logo through salvarLogo. It does not save the other options on
     * the screen.
     */
    private void btnSalvarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalvarActionPerformed
        salvarLogo();
    }//GEN-LAST:event_btnSalvarActionPerformed

    private void btnPesquisarTiposPagamentosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesquisarTiposPagamentosActionPerformed
        findTipoPagamento();
    }//GEN-LAST:event_btnPesquisarTiposPagamentosActionPerformed

    @Override
    public void currentObjectToScreen() {
        NFCeOpcoes vo = (NFCeOpcoes) currentObject;
        if (vo != null) {
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            cmbRegiao.setSelectedItem(vo.getRegiao());
            cmbCategoriaPessoa.setSelectedItem(vo.getCategoriaPessoa());
            pnlRepresentante.setAndShowCurrentObject(vo.getRepresentante());
            cmbVersaoNFe.setSelectedItem(vo.getVersaoNFe());
            chcModeloUsaNcm.setSelectedFlag(vo.getUsarPesqNcm());
            chcModeloUsaProduto.setSelectedFlag(vo.getUsarPesqProduto());
            chcModeloUsarCategoriaPessoa.setSelectedFlag(vo.getUsarPesqCategoria());
            chcUsarCodigoAuxiliarProduto.setSelectedFlag(vo.getUsarCodAuxiliar());
            pnlCertificado.setAndShowCurrentObject(vo.getConfiguracaoCertificado());
            pnlServidorEmail.setAndShowCurrentObject(vo.getServidorEmail());
            pnlObsFaturamentoNFe.setAndShowCurrentObject(vo.getObsFaturamentoNFe());
            pnlModeloEmail.setAndShowCurrentObject(vo.getModeloEmail());
            pnlTabelaPrecosBase.setAndShowCurrentObject(vo.getTabelaPrecoBase());
            // Kept in a field rather than shown. No visible control displays it.
            this.dataAtualizacao = vo.getDataAtualizacao();
            txtIdentificador.setLong(vo.getIdentificador());
            txtIdentificadorCSC.setText(vo.getIdentificadorCSCContrib());
            txtCodigoCSC.setText(vo.getCodigoCSCContrib());
            txtURLBaseSefaz.setText(vo.getUrlBaseSefaz());
            cmbTipoFrete.setSelectedItem(vo.getTipoFrete());
            cmbTipoPagPref1.setSelectedItem(vo.getPreferencial1());
            cmbTipoPagPref2.setSelectedItem(vo.getPreferencial2());
            cmbTipoPagPref3.setSelectedItem(vo.getPreferencial3());
            cmbTipoPagPref4.setSelectedItem(vo.getPreferencial4());
            txtValorAvisoSangria.setDouble(vo.getValorAvisoSangria());
            pnlObservacaoGeralFisco.setAndShowCurrentObject(vo.getObsFisco());
            pnlObservacaoGeralContrib.setAndShowCurrentObject(vo.getObsContribuinte());
            // Passing false as the second argument to addRows is done the same way for every table
            // here.
            tblGrupoCancelamentos.addRows(vo.getGruposCancNFCe(), false);
            tblGrupoDescontos.addRows(vo.getGruposDescNFCe(), false);
            tblCondicoesPagamento.addRows(vo.getCondicoesPagamento(), false);
            tblGrupoOpcoesAvancadas.addRows(vo.getGruposOpBombaNFCe(), false);
            txtTempoEsperaEnvio.setShort(vo.getTimeoutErroEnvio());
            txtNrTentativasEnvio.setShort(vo.getTentativasEnvio());
            chcGerarMovBancarioVendasAVista.setSelectedFlag(vo.getGerarMovBancarioVendasAVista());
            // The stored value is turned into its enum before selection, so the combo is given the
            // same kind of item it lists.
            EnumConstTransferenciaContaValoresSangriaSuprimentos val = EnumConstTransferenciaContaValoresSangriaSuprimentos.get(vo.getGerarMovBancarioSangriaSuprimento());
            cmbTransferenciaContaValoresSangriasSuprimento.setSelectedItem(val);
            chcGerarTitulosDebitoCredito.setSelectedFlag(vo.getGerarTitulosDebitoCredito());
            chcGerarMovimentoFinanceiroDinheiro.setSelectedFlag(vo.getGerarMovBancarioDinheiro());
            chcGerarMovimentoFinanceiroDifCaixa.setSelectedFlag(vo.getGerarMovBancarioDiferencaCaixa());
            chcGerarMovimentoFinanceiroCheques.setSelectedFlag(vo.getGerarMovBancarioCheque());
            txtHost.setText(vo.getHostAutomacao());
            txtPort.setInteger(vo.getPortAutomacao());
            cmbTipoAutomacao.setSelectedItem(vo.getTipoAutomacaoPosto());
            txtTempoSincronizacao.setLong(vo.getTempoSincronizacaoBomba());
            tblGerenciamentoMaquinas.addRows(vo.getGerenciamentoMaquinas(), false);
            pnlCentroEstoque.setAndShowCurrentObject(vo.getCentroEstoque());
            chcSelecionarTipoNota.setSelectedFlag(vo.getSelecionarTipoNota());
            chcAvaliarCliente.setSelectedFlag(vo.getAvaliarLimiteCredito());
            // With a null tipoAvaliacao, neither radio is touched, so the previous selection
            // stays. A value of 0 selects "only warn". Any other non-null value selects "warn and
            // block".
            if (vo.getTipoAvaliacao() != null) {
                if (vo.getTipoAvaliacao().equals((short) 0)) {
                    rdbSomentoAvisar.setSelected(true);
                } else {
                    rdbAvisarAndBloquear.setSelected(true);
                }
            }
            tblAnaliseFinanceira.addRows(vo.getMeiosPagamentoValid(), false);
            tblAbastecimentoAfericao.addRows(vo.getGrupoAfericaoAbastecimento(), false);
            chcAbrirTelaClienteVenda.setSelectedFlag(vo.getAbrirTelaClienteVenda());
            chcValidarLimiteInicioVenda.setSelectedFlag(vo.getValidarLimiteInicioVenda());
            chcValidarValorCheques.setSelectedFlag(vo.getValidarValorCheques());
            chcPermitirDescontoSobDesc.setSelectedFlag(vo.getPermitirDescSobDesc());
            // This check has no null guard, unlike getTipoAvaliacao above. A null
            // tipoImpressaoDuplicata throws NullPointerException here, and the fields after this
            // line stay unfilled. A value of 1 selects the complete print. Any other value selects
            // the summary print.
            if (vo.getTipoImpressaoDuplicata().equals((short) 1)) {
                rdbImpressaoCompleta.setSelected(true);
            } else {
                rdbImpressaoResumida.setSelected(true);
            }
            // Same lack of a null guard as the line above. A value of 1 selects portrait, 2
            // selects landscape, and anything else falls through to the summary DANFE layout.
            if (vo.getTipoImpressaoDanfeNfe().equals((short) 1)) {
                rdbImpressaoRetratoNFe.setSelected(true);
            } else if (vo.getTipoImpressaoDanfeNfe().equals((short) 2)) {
                rdbImpressaoPaisagemNFe.setSelected(true);
            } else {
                rdbImpressaoResumidaNFe.setSelected(true);
            }
            chcInformarVendedorVenda.setSelectedFlag(vo.getInformarVendedorVenda());
            chkBloquearAlteracaoVendedor.setSelectedFlag(vo.getBloquearAlteracaoVendedor());
            // "Release sangria amount" is bound to naoValidQuantiaSangria, the flag that skips
            // validating the amount.
            chcLiberarValorSangria.setSelectedFlag(vo.getNaoValidQuantiaSangria());
            chcObrigarPessoaAutorizada.setSelectedFlag(vo.getObrigarPessoaAutorizadaNFCe());
            // The raw logo bytes are kept in a field as well as drawn into lblImagem.
            logoNfce = vo.getLogoNfce();
            putImage(vo.getLogoNfce(), lblImagem);
            // Only 2 (homologation) and 1 (production) select a radio. Null or any other value
            // leaves the environment radios unchanged.
            if (vo.getTipoAmbiente() != null) {
                if (vo.getTipoAmbiente().shortValue() == 2) {
                    rdbHomologacao.setSelected(true);
                } else if (vo.getTipoAmbiente().shortValue() == 1) {
                    rdbProducao.setSelected(true);
                }
            }

            // isEquals is used so a null tipoTabelaPrecoNFe is compared without throwing. Anything
            // other than the base-table value, including null, selects the dynamic table.
            if (isEquals(EnumConstNFCeTipoTabelaPreco.TABELA_BASE.getValue(), vo.getTipoTabelaPrecoNFe())) {
                rdbTabelaBase.setSelected(true);
            } else {
                rdbTabelaDinamica.setSelected(true);
            }
            pnlTabelaDinamica.setAndShowCurrentObject(vo.getTabelaPrecosDinamica());
            txtNrCopiasNFE.setShort(vo.getNrImpressoesNFe());
            txtNrCopiasNFCe.setShort(vo.getNrImpressoesNFCe());
            txtTempoSincRec.setInteger(vo.getTempoSegSincRec());
            txtTempoSincEnvio.setInteger(vo.getTempoSegSincEnvio());
            chcUtilizarPreVenda.setSelectedFlag(vo.getUtilizarPreVenda());
            cmbSituacaoPedidoCadastro.setSelectedItem(vo.getSituacaoPedidosCad());
            cmbSituacaoPedidoFaturar.setSelectedItem(vo.getSituacaoPedidosFat());
            cmbSituacaoPedidoCancelar.setSelectedItem(vo.getSituacaoPedidosCan());
            // This panel gets setCurrentObject followed by currentObjectToScreen, rather than the
            // setAndShowCurrentObject used for the other search panels.
            pnlUnidadeFatCliente.setCurrentObject(vo.getUnidadeFatCliente());
            pnlUnidadeFatCliente.currentObjectToScreen();
            txtFormatoPesquisaTabDinamica.setText(vo.getFormatoPesquisaTabDinamica());
            txtNrRegistrosCliente.setInteger(vo.getNrRegistrosCliente());
            txtNrRegistrosProduto.setInteger(vo.getNrRegistrosProd());
            tblGrupoAvaliacoesFinanceiras.addRows(vo.getGruposLibFinanceiras(), false);
            // This checkbox is driven by tipoCalcVolNFe, the volume-calculation type, not by a
            // field named after automatic volume creation.
            chcCriarVolumeAuto.setSelectedFlag(vo.getTipoCalcVolNFe());
            pnlEmbagalem.setAndShowCurrentObject(vo.getEmbalagem());
            chcGerarTitulosDebitoCreditoApuracao.setSelectedFlag(vo.getGerarTituloDebCreditoApuracao());
            chcBloquearBombaAuto.setSelectedFlag(vo.getBloquearBombaAuto());
            chcBloquearDesbloquearBombasEntrarSair.setSelectedFlag(vo.getLibBloquearBombasSaiEntrar());
            chcAtualizarDataHoraAutomacao.setSelectedFlag(vo.getAtuaAutoDataHoraAutomacao());
            txtNrCasasDecimaisValor.setShort(vo.getNrCasasDecValor());
            tblTiposPagamento.addRows(vo.getTiposPagamentosNFe(), false);
            cmbClassificacaoClientes.setSelectedItem(vo.getClassificacaoClientes());
            chcGerarControleEntrega.setSelectedFlag(vo.getGerarControleVendaPedido());
            chkNaoPermitirDescontoAcimaTabela.setSelectedFlag(vo.getNaoPermitirDescontoAcimaTabela());
            chcPermitirAlterarDataNFCe.setSelectedFlag(vo.getPermitirAlterarDataNFCe());
            chkNaoGerarMovimentacaoNotaRejeitada.setSelectedFlag(vo.getNaoGerarMovimentacaoNotaRejeitada());
            chcExibirEstoquePreVenda.setSelectedFlag(vo.getExibirEstoquePreVenda());
            chcPesquisarPreVendaGeral.setSelectedFlag(vo.getPesquisarPreVendaGeral());
            chcPermitirAlterarCliente.setSelectedFlag(vo.getAlterarClientePreVenda());
            chcPermitirFaturarPreVendaERP.setSelectedFlag(vo.getPermitirFaturarPedidoERP());
            chkGerarMovimentosBancariosPIX.setSelectedFlag(vo.getGerarMovimentoBancarioPix());
            chkAgruparMovimentosPIX.setSelectedFlag(vo.getAgruparMovimentoPix());
            chkBloquearVendaCfopRecVen.setSelectedFlag(vo.getBloquearVendaCfopRecVen());
            chkNaoImpNfceTransCons.setSelectedFlag(vo.getNaoImpNfceTransCons());
            txtTempoSincInc.setInteger(vo.getTempoSegSincInc());
            txtQtdeNFCeSincInc.setInteger(vo.getNrNFCeEnvSincInc());
            txtTempoTimeoutConexao.setInteger(vo.getTimeoutConexao());
            // isEquals takes a null tipo without throwing. Null, or any value other than 0, lands
            // on "informed" traceability. Only 0 selects automatic.
            if (ToolMethods.isEquals(vo.getTipoInformacaoRastreabilidade(), (short) 0)) {
                rdbTipoRastreabilidadeAutomatico.setSelected(true);
            } else {
                rdbTipoRastreabilidadeInformado.setSelected(true);
            }
            chcPermitirAlterarNatOperacao.setSelectedFlag(vo.getAlterarNatOperacaoPreVenda());
            txtSenhaSeguranca.setText(vo.getSenhaSeguranca());
            chcBloquearSenhaSeguranca.setSelectedFlag(vo.getBloquearSenhaSeguranca());
            txtTempoTimeoutConexaoServidorERP.setInteger(vo.getTimeoutConexaoServidorERP());
            cmbConfigValidacaoPedidos.setSelectedItem(vo.getConfigValPedidos());
            // Only 1 selects evaluation by the order-validation config. Null and every other value
            // select evaluation by group.
            if (ToolMethods.isEquals(vo.getTipoAvaliacaoFinanceira(), (short) 1)) {
                rdbTipoAvalFinancConfigAvaPed.setSelected(true);
            } else {
                rdbTipoAvalFinancGrupo.setSelected(true);
            }
            chcDestacarDesconto.setSelectedFlag(vo.getDestacarDesconto());
            chcDestacarDespAcessoria.setSelectedFlag(vo.getDestacarDespAcessoria());
            chcRespeitarTipoConsumidorCliente.setSelectedFlag(vo.getRespeitarTipoConsumidorCliente());
            chkTravarSincronizacao.setSelectedFlag(vo.getTravarSincronizacao());
            chcBloquearPreVenda.setSelectedFlag(vo.getBloqueioPreVenda());
            cmbSituacaoPedidoConsignado.setSelectedItem(vo.getSituacaoPedidosVendaConsignada());
            // shortValue() is called on the stored QR-code version with no null check. A null
            // version throws here, and the last two fields are never set. The result of
            // valueOfCodigo for an unknown code is set on the combo unchanged.
            cmbVersaoQrCode.setSelectedItem(EnumConstNFCeVersaoQRCode.valueOfCodigo(vo.getVersaoQrCodeNfce().shortValue()));
            chcInformarDadosReformaTributaria.setSelectedFlag(vo.getInformarDadosReformaTributaria());
            cmbCategoriaCbsIbs.setSelectedItem(vo.getCategoriaCbsIbs());
            cmbTipoContribCbsIbs.setSelectedItem(vo.getTipoContribuinteCbsIbs());
        }
    }
}
