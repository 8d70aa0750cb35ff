package mentor.gui.frame.vendas.cotacaovendas;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.CotacaoVendas;
import com.touchcomp.basementor.model.vo.ItemCotacaoVendas;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.MotivoDesistencia;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PreCotacaoVendas;
import com.touchcomp.basementor.model.vo.SituacaoCotacaoVendas;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.controller.type.ContatoBeforeConfirm;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;
import contato.util.ContatoClearUtil;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.vendas.consultaprecoproduto.ConsultaPrecoProdutoFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

public class CotacaoVendasFrame extends BasePanel implements AfterShow, New, Edit, Confirm, FocusListener, ActionListener, OptionMenuClass, ContatoBeforeConfirm, ConsultaPrecoProdutoFrame.ConsultaPrecoListener, EntityChangedListener {

    /**
     * Kept separately from the screen fields and copied unchanged into the quotation built by
     * getScreenToCurrentCotacao.
     */
    private Timestamp dataAtualizacao;

    private void liberarObservacaoPedido() {
        txtObservacao.setEnabled(true);
        txtObservacao.setEnabled(true);
    }

    /**
     * Sets up a blank quotation: all dates start at today, the preferred invoicing nature and the
     * default payment method are preselected, and the item panel is cleared. The revision number
     * starts at 1 and the registration user is the logged-in user.
     */
    @Override
    public void newAction() throws ExceptionService {
        try {
            enableDisableRevisoes(true);
            pnlConsultaPreco.afterShow();
            txtDataEmissao.setCurrentDate(new Date());
            txtDataSaida.setCurrentDate(new Date());
            txtDataValProposta.setCurrentDate(new Date());
            liberarObservacaoPedido();
            enableDisableClienteNatOpInternal(true);
            enableDisableAcordoOpFat();
            // The defaults come from the global option objects, so those must already be loaded
            // when a new quotation is started.
            cmbNaturezaOperacao.setSelectedItem(StaticObjects.getOpcoesFaturamento().getNatPrefFaturamento());
            cmbMeioPagamento.setSelectedItem(StaticObjects.getOpcaoFinanceira().getMeioPagamento());
            // The custom installment condition starts disabled with no condition.
            enableDisableCondMutante(false, null);
            // Item panel components are disabled before being cleared.
            ManageComponents.manageComponentsState(getPnlItensPedidos(), 0, false);
            ContatoClearUtil.clearContainerContatoComponents(getPnlItensPedidos());
            pnlConsultaPreco.enableDisableDadosConsulta(true);
            getPnlItensPedidos().setDataMovimentacao(new Date());
            habilitarDesbilitarDados(true);
            txtNrRevisao.setShort((short) 1);
            pnlUsuarioCadastro.setAndShowCurrentObject(StaticObjects.getUsuario());
        } catch (FrameDependenceException ex) {
            throw new ExceptionService(ex.getMessage());
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOCotacaoVendas();
    }

    /**
     * Focus starts on the operation nature combo.
     */
    @Override
    public void getFirstFocus() {
        cmbNaturezaOperacao.requestFocus();
    }

    /**
     * Transporter and buyer are held here rather than in a screen field, and are copied as they
     * stand into the quotation that is built.
     */
    private Transportador transportador;
    private Pessoa comprador;

    private ContatoCheckBox chcDesistencia;
    private ContatoCheckBox chcInfManualRevCodigoCotacao;
    private ContatoComboBox cmbCondicoesPagamento;
    private ContatoComboBox cmbMeioPagamento;
    private ContatoComboBox cmbMotivoDesistencia;
    private ContatoComboBox cmbNaturezaOperacao;
    private ContatoComboBox cmbSituacaoCotacaoVendas;
    private ConsultaPrecoProdutoFrame pnlConsultaPreco;
    private SearchEntityFrame pnlCotacaoVendasPai;
    private SearchEntityFrame pnlPreCotacaoVendas;
    private SearchEntityFrame pnlUsuarioCadastro;
    private ContatoRadioButton rdbDescontoPercentual;
    private ContatoRadioButton rdbDespAcessPercentual;
    private ContatoRadioButton rdbFretePercentual;
    private ContatoRadioButton rdbSeguroPercentual;
    private ContatoDoubleTextField txtBancoCredito;
    private ContatoLongTextField txtCodigoCotacao;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataDesistencia;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataSaida;
    private ContatoDateTextField txtDataValProposta;
    private ContatoTextComponent txtDestinatarios;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtLocalCarregamento;
    private ContatoTextField txtLocalDescarregamento;
    private ContatoTextField txtMotivoCancelamento;
    private ContatoTextField txtNrPedidoCliente;
    private ContatoTextField txtNrPregao;
    private ContatoShortTextField txtNrRevisao;
    private ContatoTextField txtObsComprador;
    private ContatoTextComponent txtObservacao;
    private ContatoTextComponent txtObservacaoDesistencia;
    private ContatoTextComponent txtObservacaoUsuario;
    private ContatoTextField txtParcelas;
    private ContatoDoubleTextField txtPercComissao;
    private ContatoDoubleTextField txtPercDescFinanceiroInf;
    private ContatoDoubleTextField txtPercDesconto;
    private ContatoDoubleTextField txtPercDescontoInf;
    private ContatoDoubleTextField txtPercDespAcessoria;
    private ContatoDoubleTextField txtPercDespAcessoriaInf;
    private ContatoDoubleTextField txtPercFrete;
    private ContatoDoubleTextField txtPercFreteInf;
    private ContatoDoubleTextField txtPercSeguro;
    private ContatoDoubleTextField txtPercSeguroInf;
    private ContatoLongTextField txtPrazoEntrega;
    private ContatoDoubleTextField txtTotalCotacao;
    private ContatoDoubleTextField txtTotalCotacaoComImpostos;
    private ContatoDoubleTextField txtTotalItens;
    private ContatoDoubleTextField txtValorFCPSt;
    private ContatoDoubleTextField txtValorICMS;
    private ContatoDoubleTextField txtValorICMSIsento;
    private ContatoDoubleTextField txtValorICMSOutros;
    private ContatoDoubleTextField txtValorICMSST;
    private ContatoDoubleTextField txtValorICMSTributado;
    private ContatoDoubleTextField txtValorIPIIsento;
    private ContatoDoubleTextField txtValorIcmsSA;
    private ContatoDoubleTextField txtValorIpiIndustria;
    private ContatoDoubleTextField txtValorIpiOutros;
    private ContatoDoubleTextField txtValorIpiTributado;
    private ContatoDoubleTextField txtVlrDesconto;
    private ContatoDoubleTextField txtVlrDescontoInf;
    private ContatoDoubleTextField txtVlrDespAcessoria;
    private ContatoDoubleTextField txtVlrDespAcessoriaInf;
    private ContatoDoubleTextField txtVlrFrete;
    private ContatoDoubleTextField txtVlrFreteInf;
    private ContatoDoubleTextField txtVlrSeguro;
    private ContatoDoubleTextField txtVlrSeguroInf;
    private ContatoDoubleTextField txtVrCofins;
    private ContatoDoubleTextField txtVrCofinsST;
    private ContatoDoubleTextField txtVrPis;
    private ContatoDoubleTextField txtVrPisST;

    /**
     * Builds a new quotation from the current screen contents. The logged-in user is always
     * written as the user, while the registration user comes from its own search panel.
     */
    private CotacaoVendas getScreenToCurrentCotacao() {
        CotacaoVendas vo = new CotacaoVendas();
        vo.setIdentificador(txtIdentificador.getIdentificador());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        vo.setDataPrevisaoSaida(txtDataSaida.getCurrentDate());
        vo.setUnidadeFatCliente(getUnidadeFatCliente());
        vo.setNaturezaOperacao((NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem());
        vo.setRepresentante(getRepresentante());
        vo.setCondicoesPagamento((CondicoesPagamento) getCmbCondicoesPagamento().getSelectedItem());
        vo.setObservacao(txtObservacao.getText());
        vo.setObservacaoUsuario(txtObservacaoUsuario.getText());
        vo.setCondPagMut(txtParcelas.getText());
        vo.setTipoFrete((TipoFrete) getCmbTipoFrete().getSelectedItem());
        // The items are built with the quotation passed in, so they can refer back to it.
        vo.setItemCotacaoVendas(getItensCotacaoVendas(vo));
        vo.setTransportador(transportador);
        vo.setDesistencia(chcDesistencia.isSelectedFlag());
        // The desistence date is set only when the flag is on; a date already typed is kept, and
        // an empty one is filled with the current moment. With the flag off, no date is passed to
        // the quotation at all, even if the field holds one.
        if (ToolMethods.isEquals(chcDesistencia.isSelectedFlag(), Short.valueOf("1"))){
            if (ToolMethods.isEquals(txtDataDesistencia.getCurrentDate(), null)){
                vo.setDataDesistencia(new Date());
            } else {
                vo.setDataDesistencia(txtDataDesistencia.getCurrentDate());
            }
        }
        vo.setDestinatariosCotacao(txtDestinatarios.getText());
        vo.setMotivoDesistencia((MotivoDesistencia) cmbMotivoDesistencia.getSelectedItem());
        // This call is made on the text directly, so the desistence observation field must not
        // return null.
        vo.setObservacaoDesistencia(txtObservacaoDesistencia.getText().toUpperCase());
        vo.setComprador(comprador);
        vo.setNrPedidoCliente(txtNrPedidoCliente.getText());
        vo.setUsuario(StaticObjects.getUsuario());
        vo.setDataValidadeProposta(txtDataValProposta.getCurrentDate());
        // The orders are also built from the quotation passed in.
        vo.setPedido(getPedidos(vo));
        vo.setSituacaoCotacaoVendas((SituacaoCotacaoVendas) cmbSituacaoCotacaoVendas.getSelectedItem());
        vo.setPrazoEntrega(txtPrazoEntrega.getLong());
        // Each of the four "informed" charges stores 0 when its percentage radio button is
        // selected and 1 otherwise. The percentage and value fields below are always copied,
        // whichever type was chosen.
        if (rdbDescontoPercentual.isSelected()) {
            vo.setTipoDescontoInf((short) 0);
        } else {
            vo.setTipoDescontoInf((short) 1);
        }
        if (rdbFretePercentual.isSelected()) {
            vo.setTipoFreteInf((short) 0);
        } else {
            vo.setTipoFreteInf((short) 1);
        }
        if (rdbSeguroPercentual.isSelected()) {
            vo.setTipoSeguroInf((short) 0);
        } else {
            vo.setTipoSeguroInf((short) 1);
        }
        if (rdbDespAcessPercentual.isSelected()) {
            vo.setTipoDespAcessInf((short) 0);
        } else {
            vo.setTipoDespAcessInf((short) 1);
        }
        vo.setPercFreteInf(txtPercFreteInf.getDouble());
        vo.setPercDescontoInf(txtPercDescontoInf.getDouble());
        vo.setPercSeguroInf(txtPercSeguroInf.getDouble());
        vo.setPercDespAcessoriaInf(txtPercDespAcessoriaInf.getDouble());
        vo.setValorFreteInf(txtVlrFreteInf.getDouble());
        vo.setValorSeguroInf(txtVlrSeguroInf.getDouble());
        vo.setValorDescontoInf(txtVlrDescontoInf.getDouble());
        // The value from the informed accessory-expenses field is written here, but the call below
        // uses the same setter with the calculated field. That later call wins.
        vo.setValorDespAcessoria(txtVlrDespAcessoriaInf.getDouble());
        vo.setPercFrete(txtPercFrete.getDouble());
        vo.setValorFrete(txtVlrFrete.getDouble());
        vo.setPercDesconto(txtPercDesconto.getDouble());
        vo.setValorDesconto(txtVlrDesconto.getDouble());
        vo.setPercSeguro(txtPercSeguro.getDouble());
        vo.setValorSeguro(txtVlrSeguro.getDouble());
        vo.setPercDespAcessoria(txtPercDespAcessoria.getDouble());
        vo.setValorDespAcessoria(txtVlrDespAcessoria.getDouble());
        vo.setValorBancoCredito(txtBancoCredito.getDouble());
        vo.setValorTotalBruto(txtTotalItens.getDouble());
        vo.setValorTotal(txtTotalCotacao.getDouble());
        vo.setValorTotalComImpostos(txtTotalCotacaoComImpostos.getDouble());
        vo.setPercDescFinanceiro(txtPercDescFinanceiroInf.getDouble());
        vo.setPercComissao(txtPercComissao.getDouble());
        vo.setNumeroRevisao(txtNrRevisao.getShort());
        vo.setCotacaoVendasPai((CotacaoVendas) pnlCotacaoVendasPai.getCurrentObject());
        vo.setMotivoCancelamento(txtMotivoCancelamento.getText());
        vo.setMeioPagamento((MeioPagamento) cmbMeioPagamento.getSelectedItem());
        // These two calls receive the quotation only after the fields above have been copied into
        // it. Moving them earlier would let them see empty values.
        getAvisarBloqueioPedido(vo);
        recalcularValoresSugeridos(vo);
        // The same field feeds both the automatic and the manual quotation code, and the revision
        // field below feeds both revision numbers. Which pair counts depends on the manual-entry
        // flag set just after.
        vo.setCodigoCotacao(txtCodigoCotacao.getLong());
        vo.setCodigoCotacaoManual(txtCodigoCotacao.getLong());
        vo.setNumeroRevisaoManual(txtNrRevisao.getShort());
        vo.setInfManualCodRevisao(chcInfManualRevCodigoCotacao.isSelectedFlag());
        vo.setNrPregao(txtNrPregao.getText());
        vo.setUsuarioCadastro((Usuario) pnlUsuarioCadastro.getCurrentObject());
        vo.setPreCotacaoVenda((PreCotacaoVendas) pnlPreCotacaoVendas.getCurrentObject());
        // Linking a pre-quotation also stamps it with this quotation's registration date and adds
        // this quotation to its list. The pre-quotation object is changed here, before any save
        // happens.
        if (vo.getPreCotacaoVenda() != null){
            vo.getPreCotacaoVenda().setDataEnvio(vo.getDataCadastro());
            vo.getPreCotacaoVenda().getCotacaoVendas().add(vo);
        }
        vo.setObsComprador(txtObsComprador.getText());
        vo.setLocalCarregamento(txtLocalCarregamento.getText());
        vo.setLocalDescarregamento(txtLocalDescarregamento.getText());

        return vo;
    }

    /**
     * Adds up the tax values of every item that has fiscal data and shows the totals in the tax
     * fields. Items without fiscal data add nothing. An empty list sets every field to 0.0.
     */
    private void exibirTotalizadoresImpostos(List<ItemCotacaoVendas> itens) {
        Double vrICMS               = 0.0;
        Double vrICMSOutros         = 0.0;
        Double vrICMSTributado      = 0.0;
        Double vrICMSIsento         = 0.0;
        Double vrICMSsa             = 0.0;
        Double vrICMSst             = 0.0;
        Double vrIPItributado       = 0.0;
        Double vrIPIoutros          = 0.0;
        Double vrIPIisento          = 0.0;
        Double vrIPIindustria       = 0.0;
        Double vrCofins             = 0.0;
        Double vrCofinsST           = 0.0;
        Double vrPis                = 0.0;
        Double vrPisST              = 0.0;
        Double vrFCPSt              = 0.0;

        for (ItemCotacaoVendas i : itens) {
            if (i.getItemCotacaoVendasFiscal() != null) {
                // Each sum adds the boxed getter result straight away, so a null tax value on an
                // item's fiscal data would stop the loop with an exception.
                vrICMS = (vrICMS + i.getItemCotacaoVendasFiscal().getVrIcms());
                vrICMSOutros = (vrICMSOutros + i.getItemCotacaoVendasFiscal().getVrIcmsOutros());
                vrICMSTributado = (vrICMSTributado + i.getItemCotacaoVendasFiscal().getVrIcmsTributado());
                vrICMSIsento = (vrICMSIsento + i.getItemCotacaoVendasFiscal().getVrIcmsIsento());
                vrICMSsa = (vrICMSsa + i.getItemCotacaoVendasFiscal().getVrIcmsSemAprov());
                vrICMSst = (vrICMSst + i.getItemCotacaoVendasFiscal().getVrIcmsSt());

                vrIPItributado = (vrIPItributado + i.getItemCotacaoVendasFiscal().getVrIpiTributado());
                vrIPIoutros = (vrIPIoutros + i.getItemCotacaoVendasFiscal().getVrIpiOutros());
                vrIPIisento = (vrIPIisento + i.getItemCotacaoVendasFiscal().getVrIpiIsento());
                vrIPIindustria = (vrIPIindustria + i.getItemCotacaoVendasFiscal().getVrIpiIndustria());

                vrCofins = (vrCofins + i.getItemCotacaoVendasFiscal().getVrCofins());
                vrCofinsST = (vrCofinsST + i.getItemCotacaoVendasFiscal().getVrCofinsSt());
                vrPis = (vrPis + i.getItemCotacaoVendasFiscal().getVrPis());
                vrPisST = (vrPisST + i.getItemCotacaoVendasFiscal().getVrPisSt());
                vrFCPSt = (vrFCPSt + i.getItemCotacaoVendasFiscal().getValorFCPSt());
            }
        }

        txtValorICMS.setValue(vrICMS);
        txtValorICMSOutros.setValue(vrICMSOutros);
        txtValorICMSIsento.setValue(vrICMSIsento);
        txtValorICMSTributado.setValue(vrICMSTributado);
        txtValorIcmsSA.setValue(vrICMSsa);
        txtValorICMSST.setValue(vrICMSst);

        txtValorIpiTributado.setValue(vrIPItributado);
        txtValorIPIIsento.setValue(vrIPIisento);
        txtValorIpiOutros.setValue(vrIPIoutros);
        txtValorIpiIndustria.setValue(vrIPIindustria);

        txtVrCofins.setValue(vrCofins);
        txtVrCofinsST.setValue(vrCofinsST);
        txtVrPis.setValue(vrPis);
        txtVrPisST.setValue(vrPisST);
        txtValorFCPSt.setValue(vrFCPSt);
    }

    /**
     * On edit, a quotation that has revisions is locked for revisioning, and nothing else is
     * enabled. Otherwise the editable parts are opened according to the state of the quotation.
     */
    @Override
    public void editAction() throws ExceptionService {
        CotacaoVendas c = (CotacaoVendas) currentObject;

        List<CotacaoVendas> cotCriticas = getRevisoes(c);
        if (!cotCriticas.isEmpty()) {
            enableDisableRevisoes(false);
        } else {
            enableDisableRevisoes(true);
            enableDisableAcordoOpFat();
            enableDisableCliente();
            // The payment condition is applied before the installment text, so that the text
            // stored with the quotation is the one left in the field.
            cmbCondicoesPagamento(c.getCondicoesPagamento());
            txtParcelas.setText(c.getCondPagMut());
            // Price lookup data is disabled on edit, while a new quotation enables it.
            pnlConsultaPreco.enableDisableDadosConsulta(false);
            // The data stays locked only when the quotation already has orders and the sales
            // options exist with the "change quotation with invoiced order" setting at 0. Missing
            // options, or no orders, leave the data editable.
            if ((c.getPedido() != null) && (!c.getPedido().isEmpty()) && (!(StaticObjects.getOpcoesVendas() == null)) && (StaticObjects.getOpcoesVendas().getAlterarCotacaoPedidoFaturado().equals((short) 0))) {
                habilitarDesbilitarDados(false);
            } else {
                habilitarDesbilitarDados(true);
            }
        }
    }
}
