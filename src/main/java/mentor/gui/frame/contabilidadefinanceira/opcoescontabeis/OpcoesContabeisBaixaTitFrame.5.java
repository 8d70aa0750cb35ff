package mentor.gui.frame.contabilidadefinanceira.opcoescontabeis;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import com.touchcomp.basementor.model.vo.OpcoesContabeisBaixaTitulos;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.TipoDocOpcoesCtbBaixaTit;
import com.touchcomp.basementor.model.vo.TipoValoresTitulosOpcoesCtbBaixaTit;
import contato.swing.ContatoCheckBox;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.util.List;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;

/**
 * Panel for the accounting options used when settling titles. It copies every on-screen choice
 * into a new OpcoesContabeisBaixaTitulos in screenToCurrentObject. The HistoricoPadrao fields,
 * dataAtualizacao and empresa hold values kept between loads, because no component on screen
 * carries them.
 */
public class OpcoesContabeisBaixaTitFrame extends BasePanel implements ActionListener, FocusListener {

    private HistoricoPadrao histFormaPagamento;
    private HistoricoPadrao histBaixaDebito;
    private HistoricoPadrao histBaixaCredito;
    private HistoricoPadrao histMultaDebito;
    private HistoricoPadrao histMultaCredito;
    private HistoricoPadrao histJurosCredito;
    private HistoricoPadrao histJurosDebito;
    private HistoricoPadrao histDescontoCredito;
    private HistoricoPadrao histDescontoDebito;
    private HistoricoPadrao histDespBancCredito;
    private HistoricoPadrao histDespBancDebito;
    private HistoricoPadrao histAtMonetCredito;
    private HistoricoPadrao histAtMonetDebito;
    private HistoricoPadrao histPisDebito;
    private HistoricoPadrao histPisCredito;
    private HistoricoPadrao histCofinsDebito;
    private HistoricoPadrao histCofinsCredito;
    private HistoricoPadrao histContrSocialCredito;
    private HistoricoPadrao histContrSocialDebito;
    private HistoricoPadrao histMultaEmbDebito;
    private HistoricoPadrao histMultaEmbCredito;
    private HistoricoPadrao histJurosEmbCredito;
    private HistoricoPadrao histJurosEmbDebito;
    private HistoricoPadrao histDespesaCartorio;
    private HistoricoPadrao histValorAdicional;
    private HistoricoPadrao histTaxaCartao;
    private Timestamp dataAtualizacao;
    private Empresa empresa;

    private ContatoCheckBox chkBorderoCobranca;
    private ContatoCheckBox chkCartaoCredito;
    private ContatoCheckBox chkCartaoDebito;
    private ContatoCheckBox chkChequeTerceiros;
    private ContatoCheckBox chkCheques;
    private ContatoCheckBox chkCompensacaoTitulos;
    private ContatoCheckBox chkDevolucao;
    private ContatoCheckBox chkFaltaPagamento;
    private ContatoCheckBox chkInstituicaoFinanceira;
    private PlanoContaSearchFrame pnlAbatimentosPagamento;
    private PlanoContaGerencialSearchFrame pnlAbatimentosPagamentoGerencial;
    private PlanoContaSearchFrame pnlAbatimentosRecebimento;
    private PlanoContaGerencialSearchFrame pnlAbatimentosRecebimentoGerencial;
    private PlanoContaSearchFrame pnlAtualizacaoMonetariaPagas;
    private PlanoContaGerencialSearchFrame pnlAtualizacaoMonetariaPagasGerencial;
    private PlanoContaSearchFrame pnlAtualizacaoMonetariaRecebidas;
    private PlanoContaGerencialSearchFrame pnlAtualizacaoMonetariaRecebidasGerencial;
    private PlanoContaSearchFrame pnlCartaoCredito;
    private PlanoContaGerencialSearchFrame pnlCartaoCreditoGerencial;
    private SearchEntityFrame pnlCentroCustoLiquidacao;
    private PlanoContaSearchFrame pnlCofinsPagos;
    private PlanoContaGerencialSearchFrame pnlCofinsPagosGerencial;
    private PlanoContaSearchFrame pnlCofinsRecebidos;
    private PlanoContaGerencialSearchFrame pnlCofinsRecebidosGerencial;
    private PlanoContaGerencialSearchFrame pnlContaGerencialDescontoNaoDestacado;
    private PlanoContaGerencialSearchFrame pnlContaGerencialDespAcessNaoDestacado;
    private PlanoContaGerencialSearchFrame pnlContaGerencialDespesasBancariasEmbutidosPag;
    private PlanoContaGerencialSearchFrame pnlContaGerencialDespesasBancariasEmbutidosRec;
    private PlanoContaGerencialSearchFrame pnlContaGerencialFreteNaoDestacado;
    private PlanoContaGerencialSearchFrame pnlContaGerencialSeguroNaoDestacado;
    private PlanoContaGerencialSearchFrame pnlContaGerencialValorAddPAgo;
    private PlanoContaGerencialSearchFrame pnlContaGerencialValorAddRecebido;
    private PlanoContaSearchFrame pnlContribuicaoSocialPagos;
    private PlanoContaGerencialSearchFrame pnlContribuicaoSocialPagosGerencial;
    private PlanoContaSearchFrame pnlContribuicaoSocialRecebidos;
    private PlanoContaGerencialSearchFrame pnlContribuicaoSocialRecebidosGerencial;
    private PlanoContaSearchFrame pnlDescontosConcebidos;
    private PlanoContaGerencialSearchFrame pnlDescontosConcebidosGerencial;
    private PlanoContaSearchFrame pnlDescontosEmbutidosPagos;
    private PlanoContaSearchFrame pnlDescontosEmbutidosRecebidos;
    private PlanoContaSearchFrame pnlDescontosRecebidos;
    private PlanoContaGerencialSearchFrame pnlDescontosRecebidosGerencial;
    private PlanoContaGerencialSearchFrame pnlDespesaCartorioPag;

    @Override
    public void screenToCurrentObject() {
        OpcoesContabeisBaixaTitulos vo = new OpcoesContabeisBaixaTitulos();
        // A missing or non-positive identifier marks a record that has not been saved yet. Such a
        // record is tied to the company of the logged-in user. A saved record keeps the empresa
        // held in the field, so editing never moves it to another company.
        if ((txtIdentificador.getLong() == null) || (txtIdentificador.getLong() <= 0)) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            // The identifier is copied only when positive, so a new record reaches persistence
            // without one.
            vo.setIdentificador(txtIdentificador.getLong());
            vo.setEmpresa(empresa);
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());

        // pagRec is stored as 0 for payment, 1 for receipt and 2 for both. The checks run in that
        // order, so the first selected button wins. If none is selected, pagRec stays at whatever
        // default the new object has.
        if (rdbPagamento.isSelected()) {
            vo.setPagRec((short) 0);

        } else if (rdbRecebimento.isSelected()) {
            vo.setPagRec((short) 1);

        } else if (rdbAmbos.isSelected()) {
            vo.setPagRec((short) 2);
        }
        // Each payment-form flag comes from isSelectedFlag on its checkbox, not from isSelected.
        // This keeps the stored type matching the flag setters on the value object.
        vo.setFormaPagamentoCheque(chkCheques.isSelectedFlag());
        vo.setFormaPagamentoContaValor(chkInstituicaoFinanceira.isSelectedFlag());
        vo.setFormaPagamentoDevolucao(chkDevolucao.isSelectedFlag());
        vo.setFormaPagamentoChequeTerceiros(chkChequeTerceiros.isSelectedFlag());
        vo.setFormaPagamentoBorderoCobranca(chkBorderoCobranca.isSelectedFlag());
        vo.setFormaPagamentoFaltaPagamento(chkFaltaPagamento.isSelectedFlag());
        vo.setFormaPagamentoCartaoCredito(chkCartaoCredito.isSelectedFlag());
        vo.setFormaPagamentoCartaoDebito(chkCartaoDebito.isSelectedFlag());
        vo.setFormaPagamentoCompensacaoTitulos(chkCompensacaoTitulos.isSelectedFlag());
        // Every row of the document-type table gets its back-reference to this new vo before the
        // list is attached. Without this step the rows would still point to an earlier instance,
        // or to none.
        vo.setTipoDocOpcoesCtbBaixaTit(getTipoDocOpcoesCtbBaixaTit(vo));
        vo.setTipoValoresTitulosOpcoesCtbBaixaTit(getTipoValoresTitulosOpcoesCtbBaixaTit(vo));
        vo.setOpcoesCtbBaixaTitClassClientes(getOpcoesCtbBaixaTitClassClientes(vo));

        vo.setTipoValoresTitulosOpcoesCtbBaixaTit(tblTipoValoresTitulos.getObjects());
        vo.setOpcoesCtbBaixaTitClassClientes(tblClassificacaoPessoa.getObjects());

        // The history defaults are taken from the panel fields rather than from a component.
        // Whatever was last assigned to those fields is saved as is, including null.
        vo.setHistFormaPagamento(histFormaPagamento);
        vo.setHistCredValorBaixa(histBaixaCredito);
        vo.setHistDevValorBaixa(histBaixaDebito);
        vo.setHistCredValorJuros(histJurosCredito);
        vo.setHistDevValorJuros(histJurosDebito);
        vo.setHistCredValorMulta(histMultaCredito);
        vo.setHistDevValorMulta(histMultaDebito);
        vo.setHistCredValorDesconto(histDescontoCredito);
        vo.setHistDevValorDesconto(histDescontoDebito);
        vo.setHistCredValorDespBancaria(histDespBancCredito);
        vo.setHistDevValorDespBancaria(histDespBancDebito);
        vo.setHistCredValorAtMonetaria(histAtMonetCredito);
        vo.setHistDevValorAtMonetaria(histAtMonetDebito);
        vo.setHistCredValorPis(histPisCredito);
        vo.setHistDevValorPis(histPisDebito);
        vo.setHistCredValorCofins(histCofinsCredito);
        vo.setHistDevValorCofins(histCofinsDebito);
        vo.setHistCredValorContrSocial(histContrSocialCredito);
        vo.setHistDevValorContrSocial(histContrSocialDebito);
        vo.setHistCredValorMultaEmb(histMultaEmbCredito);
        vo.setHistDevValorMultaEmb(histMultaEmbDebito);
        vo.setHistCredValorJurosEmb(histJurosEmbCredito);
        vo.setHistDevValorJurosEmb(histJurosEmbDebito);
        vo.setHistDespesaCartorio(histDespesaCartorio);
        vo.setHistValorAdicional(histValorAdicional);
        vo.setHistTaxaCartao(histTaxaCartao);

        // The update timestamp loaded with the record is passed back unchanged. This panel never
        // sets a new time itself.
        vo.setDataAtualizacao(dataAtualizacao);

        // Each search panel's current object is cast to the type its setter expects. A panel
        // holding an object of another class would throw ClassCastException here. An empty panel
        // passes its current object through, so the matching account is saved as empty.
        vo.setPlanoContaJuros1((PlanoConta) pnlJurosRecebidos.getCurrentObject());
        vo.setPlanoContaJuros2((PlanoConta) pnlJurosPagos.getCurrentObject());
        vo.setPlanoContaDesc1((PlanoConta) pnlDescontosConcebidos.getCurrentObject());
        vo.setPlanoContaDesc2((PlanoConta) pnlDescontosRecebidos.getCurrentObject());
        vo.setPlanoContaAt1((PlanoConta) pnlAtualizacaoMonetariaRecebidas.getCurrentObject());
        vo.setPlanoContaAt2((PlanoConta) pnlAtualizacaoMonetariaPagas.getCurrentObject());
        vo.setPlanoContaMulta1((PlanoConta) pnlMultasRecebidas.getCurrentObject());
        vo.setPlanoContaMulta2((PlanoConta) pnlMultasPagas.getCurrentObject());
        vo.setPlanoContaDespBan1((PlanoConta) pnlDespesasBancariasRecebidas.getCurrentObject());
        vo.setPlanoContaDespBan2((PlanoConta) pnlDespesasBancariasPagas.getCurrentObject());
        vo.setPlanoContaDespBanCnabRec((PlanoConta) pnlDespesasBancariasRecebidasCnab.getCurrentObject());
        vo.setPlanoContaDespBanCnabPag((PlanoConta) pnlDespesasBancariasPagasCnab.getCurrentObject());
        vo.setPlanoPis1((PlanoConta) pnlPisRecebidas.getCurrentObject());
        vo.setPlanoPis2((PlanoConta) pnlPisPagas.getCurrentObject());
        vo.setPlanoConfins1((PlanoConta) pnlCofinsRecebidos.getCurrentObject());
        vo.setPlanoConfins2((PlanoConta) pnlCofinsPagos.getCurrentObject());
        vo.setPlanoContrSoc1((PlanoConta) pnlContribuicaoSocialRecebidos.getCurrentObject());
        vo.setPlanoContrSoc2((PlanoConta) pnlContribuicaoSocialPagos.getCurrentObject());

        // The embedded fine, interest and discount accounts are kept apart from the detached ones
        // above. Each direction, paid and received, has its own panel.
        vo.setPcMultaEmbutidaPag((PlanoConta) pnlMultasEmbutidasPagas.getCurrentObject());
        vo.setPcMultaEmbutidaRec((PlanoConta) pnlMultasEmbutidasRecebidas.getCurrentObject());
        vo.setPcJurosEmbutidoRec((PlanoConta) pnlJurosEmbutidosRecebidos.getCurrentObject());
        vo.setPcJurosEmbutidoPag((PlanoConta) pnlJurosEmbutidosPagos.getCurrentObject());
        vo.setPcDescEmbutidoPag((PlanoConta) pnlDescontosEmbutidosPagos.getCurrentObject());
        vo.setPcDescEmbutidoRec((PlanoConta) pnlDescontosEmbutidosRecebidos.getCurrentObject());

        // IOF, rebate, notary, embedded bank fee, additional value, IR, credit card, advance and
        // missing-payment accounts follow. Each one is read from its own search panel.
        vo.setPcIOFRecebidos((PlanoConta) pnlIofRecebimento.getCurrentObject());
        vo.setPcIOFPagos((PlanoConta) pnlIofPagamento.getCurrentObject());
        vo.setPcAbatimentosRecebidos((PlanoConta) pnlAbatimentosRecebimento.getCurrentObject());
        vo.setPcAbatimentosPagos((PlanoConta) pnlAbatimentosPagamento.getCurrentObject());
        vo.setPcAbatimentosRecebidos((PlanoConta) pnlAbatimentosRecebimento.getCurrentObject());
        vo.setPlanoDespesaCartorioPag((PlanoConta) pnlDespesaCartorioPaga.getCurrentObject());
        vo.setPlanoDespesaCartorioRec((PlanoConta) pnlDespesaCartorioRecebida.getCurrentObject());
        vo.setPcDespBanEmbutidoPag((PlanoConta) pnlDespesasBancariasEmbutidosPagos.getCurrentObject());
        vo.setPcDespBanEmbutidoRec((PlanoConta) pnlDespesasBancariasEmbutidosRecebidos.getCurrentObject());
        vo.setPcVrAdicionalPago((PlanoConta) pnlValorAdicionalPago.getCurrentObject());
        vo.setPcVrAdicionalRecebido((PlanoConta) pnlValorAdicionalRecebido.getCurrentObject());
        vo.setPlanoContaIRPag((PlanoConta) pnlPlanoIRPagamento.getCurrentObject());
        vo.setPlanoContaIRRec((PlanoConta) pnlPlanoIRRecebimento.getCurrentObject());
        vo.setPcCartaoCredito((PlanoConta) pnlCartaoCredito.getCurrentObject());
        vo.setPlanoContaBaixaAntPag((PlanoConta) pnlPlanoContaAntecipacaoPag.getCurrentObject());
        vo.setPlanoContaBaixaAntRec((PlanoConta) pnlPlanoContaAntecipacaoRec.getCurrentObject());
        vo.setPlanoContaFaltaPagamento((PlanoConta) pnlPlanoContaFaltaPag.getCurrentObject());
        // These are the managerial chart accounts, typed PlanoContaGerencial. In most cases each
        // one pairs with a ledger account above for the same kind of amount and direction.
        vo.setPlanoContaJuros1Gerencial((PlanoContaGerencial) pnlJurosRecebidosGerencial.getCurrentObject());
        vo.setPlanoContaJuros2Gerencial((PlanoContaGerencial) pnlJurosPagosGerencial.getCurrentObject());
        vo.setPlanoContaDesc1Gerencial((PlanoContaGerencial) pnlDescontosRecebidosGerencial.getCurrentObject());
        vo.setPlanoContaDesc2Gerencial((PlanoContaGerencial) pnlDescontosConcebidosGerencial.getCurrentObject());
        vo.setPlanoContaAt1Gerencial((PlanoContaGerencial) pnlAtualizacaoMonetariaRecebidasGerencial.getCurrentObject());
        vo.setPlanoContaAt2Gerencial((PlanoContaGerencial) pnlAtualizacaoMonetariaPagasGerencial.getCurrentObject());
        vo.setPlanoContaMulta1Gerencial((PlanoContaGerencial) pnlMultasRecebidasGerencial.getCurrentObject());
        vo.setPlanoContaMulta2Gerencial((PlanoContaGerencial) pnlMultasPagasGerencial.getCurrentObject());
        vo.setPlanoContaDespBan1Gerencial((PlanoContaGerencial) pnlDespesasBancariasRecebidasGerencial.getCurrentObject());
        vo.setPlanoContaDespBan2Gerencial((PlanoContaGerencial) pnlDespesasBancariasPagasGerencial.getCurrentObject());
        vo.setPlanoContaDespBanCnabGerencialRec((PlanoContaGerencial) pnlDespesasBancariasRecebidasGerencialCnab.getCurrentObject());
        vo.setPlanoContaDespBanCnabGerencialPag((PlanoContaGerencial) pnlDespesasBancariasPagasGerencialCnab.getCurrentObject());
        vo.setPlanoPis1Gerencial((PlanoContaGerencial) pnlPisRecebidasGerencial.getCurrentObject());
        vo.setPlanoPis2Gerencial((PlanoContaGerencial) pnlPisPagasGerencial.getCurrentObject());
        vo.setPlanoConfins1Gerencial((PlanoContaGerencial) pnlCofinsRecebidosGerencial.getCurrentObject());
        vo.setPlanoConfins2Gerencial((PlanoContaGerencial) pnlCofinsPagosGerencial.getCurrentObject());
        vo.setPlanoContrSoc1Gerencial((PlanoContaGerencial) pnlContribuicaoSocialRecebidosGerencial.getCurrentObject());
        vo.setPlanoContrSoc2Gerencial((PlanoContaGerencial) pnlContribuicaoSocialPagosGerencial.getCurrentObject());
        vo.setPlanoIOFRecebimentoGerencial((PlanoContaGerencial) pnlIofRecebimentoGerencial.getCurrentObject());
        vo.setPlanoIOFPagamentoGerencial((PlanoContaGerencial) pnlIofPagamentoGerencial.getCurrentObject());
        vo.setPlanoAbatimentoRecebimentoGerencial((PlanoContaGerencial) pnlAbatimentosRecebimentoGerencial.getCurrentObject());
        vo.setPlanoAbatimentoPagamentoGerencial((PlanoContaGerencial) pnlAbatimentosPagamentoGerencial.getCurrentObject());
        vo.setPlanoGerencialDespCartorioPag((PlanoContaGerencial) pnlDespesaCartorioPag.getCurrentObject());
        vo.setPlanoGerencialDespCartorioRec((PlanoContaGerencial) pnlDespesaCartorioRec.getCurrentObject());
        vo.setPlanoGerencialJurosEmbutidosPag((PlanoContaGerencial) pnlJurosEmbutidosPagosGerencial.getCurrentObject());
        vo.setPlanoGerencialJurosEmbutidosRec((PlanoContaGerencial) pnlJurosEmbutidosRecebidosGerencial.getCurrentObject());
        vo.setPlanoGerencialMultaEmbutidaPag((PlanoContaGerencial) pnlMultaEmbutidaPagGerencial.getCurrentObject());
        vo.setPlanoGerencialMultaEmbutidaRec((PlanoContaGerencial) pnlMultaEmbutidaRecGerencial.getCurrentObject());
        // The not-itemized discount, freight, insurance and accessory-expense accounts exist only
        // on the managerial side. No PlanoConta counterpart is read for them.
        vo.setPlanoGerencialDescontoNaoDest((PlanoContaGerencial) pnlContaGerencialDescontoNaoDestacado.getCurrentObject());
        vo.setPlanoGerencialFreteNaoDest((PlanoContaGerencial) pnlContaGerencialFreteNaoDestacado.getCurrentObject());
        vo.setPlanoGerencialSeguroNaoDest((PlanoContaGerencial) pnlContaGerencialSeguroNaoDestacado.getCurrentObject());
        vo.setPlanoGerencialDespAcessNaoDest((PlanoContaGerencial) pnlContaGerencialDespAcessNaoDestacado.getCurrentObject());
        vo.setPlanoGerencialDespBanEmbutidosPag((PlanoContaGerencial) pnlContaGerencialDespesasBancariasEmbutidosPag.getCurrentObject());
        vo.setPlanoGerencialDespBanEmbutidosRec((PlanoContaGerencial) pnlContaGerencialDespesasBancariasEmbutidosRec.getCurrentObject());
        vo.setPlanoGerencialVrAdicionalPago((PlanoContaGerencial) pnlContaGerencialValorAddPAgo.getCurrentObject());
        vo.setPlanoGerencialVrAdicionalRecebido((PlanoContaGerencial) pnlContaGerencialValorAddRecebido.getCurrentObject());
        // The settlement cost center is the only CentroCusto read on this screen. It is cast from
        // the generic search frame.
        vo.setCentroCustoLiquidacao((CentroCusto) pnlCentroCustoLiquidacao.getCurrentObject());
        vo.setPlanoGerencialIRPag((PlanoContaGerencial) pnlIofPagamentoGerencial.getCurrentObject());
        vo.setPlanoGerencialIRRec((PlanoContaGerencial) pnlIofRecebimentoGerencial.getCurrentObject());
        vo.setPlanoGerencialCartaoCredito((PlanoContaGerencial) pnlCartaoCreditoGerencial.getCurrentObject());
        // The transfer debit and credit accounts come from their own pair of panels.
        vo.setPcDebRepasse((PlanoConta) pnlPcDebRepasse.getCurrentObject());
        vo.setPcCredRepasse((PlanoConta) pnlPcCredRepasse.getCurrentObject());
        
        /* ###### Conta Crédito/Débito PIS/COFINS  ###### */
        vo.setPlanoContaPisDeb((PlanoConta) pnlPlanoContaPisDeb.getCurrentObject());
        vo.setPlanoContaPisCred((PlanoConta) pnlPlanoContaPisCred.getCurrentObject());
        vo.setHistLancamentoPis((HistoricoPadrao) pnlHistoricoLancPis.getCurrentObject());
        vo.setPlanoContaCofinsDeb((PlanoConta) pnlPlanoContaCofinsDeb.getCurrentObject());
        vo.setPlanoContaCofinsCred((PlanoConta) pnlPlanoContaCofinsCred.getCurrentObject());
        vo.setHistLancamentoCofins((HistoricoPadrao) pnlHistoricoLancCofins.getCurrentObject());
        /* ###### Fim Conta Crédito/Débito PIS/COFINS  ###### */

        currentObject = vo;
    }

    /**
     * Sets this vo as the parent of every document-type row, then returns the table's own list.
     * Rows must be of type TipoDocOpcoesCtbBaixaTit, or the cast throws. An empty table returns
     * its empty list and changes nothing.
     */
    private List<TipoDocOpcoesCtbBaixaTit> getTipoDocOpcoesCtbBaixaTit(OpcoesContabeisBaixaTitulos vo) {
        for (Object o : tblTipoDocFinanceiro.getObjects()) {
            // The cast is unchecked against the table contents. Any other row type fails here
            // before any later row is touched.
            TipoDocOpcoesCtbBaixaTit i = (TipoDocOpcoesCtbBaixaTit) o;
            i.setOpcoesContabeisBaixaTitulos(vo);
        }
        // The list is fetched again from the table, not built up in the loop. The caller therefore
        // gets the same objects that were just updated.
        return tblTipoDocFinanceiro.getObjects();
    }

    /**
     * Does the same for the title-value rows. Each TipoValoresTitulosOpcoesCtbBaixaTit gets this
     * vo as its parent, and the table's list is returned.
     */
    private List<TipoValoresTitulosOpcoesCtbBaixaTit> getTipoValoresTitulosOpcoesCtbBaixaTit(OpcoesContabeisBaixaTitulos vo) {
        for (Object o : tblTipoValoresTitulos.getObjects()) {
            // A row of another type throws ClassCastException, and rows already updated keep their
            // new parent.
            TipoValoresTitulosOpcoesCtbBaixaTit i = (TipoValoresTitulosOpcoesCtbBaixaTit) o;
            i.setOpcoesContabeisBaixaTitulos(vo);
        }
        return tblTipoValoresTitulos.getObjects();
    }

}
