package mentor.gui.frame.financeiro.baixatitulo;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoList;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;

import contatocore.util.ContatoFormatUtil;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Delete;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.baixatitulo.selectors.PessoaSelectorFrame;
import mentor.service.StaticObjects;

public class BaixaTituloFrame extends BasePanel implements AfterShow, Edit, Delete, New, OptionMenuClass, ActionListener, FocusListener, PessoaSelectorFrame.ClienteSelectorListener {

    private ChequeTerceirosPanel pnlChequeTerceirosPanel;
    private CompensacaoTitulosPanel pnlCompensacaoTitulosPanel;
    private ContatoList listFormasPagamento;
    private ContatoScrollPane pnlPagamento;
    private ContatoRadioButton rdbCalcularSelecionados;
    private ContatoRadioButton rdbCalcularTodos;
    private ContatoRadioButton rdbPagamento;
    private ContatoTable tblTitulos;
    private ContatoTable tblValFormasPag;
    private ContatoDateTextField txtDataLiquidacao;
    private ContatoDateTextField txtDataVencFinal;
    private ContatoDateTextField txtDataVencInicial;
    private ContatoDoubleTextField txtTotalAbatimento;
    private ContatoDoubleTextField txtTotalAtMonetaria;
    private ContatoDoubleTextField txtTotalBaixas;
    private ContatoDoubleTextField txtTotalCartao;
    private ContatoDoubleTextField txtTotalCofins;
    private ContatoDoubleTextField txtTotalContrib;
    private ContatoDoubleTextField txtTotalDesconto;
    private ContatoDoubleTextField txtTotalDespBancariaPag;
    private ContatoDoubleTextField txtTotalDespBancariaRec;
    private ContatoDoubleTextField txtTotalIR;
    private ContatoDoubleTextField txtTotalIofPagamento;
    private ContatoDoubleTextField txtTotalIofRecebimento;
    private ContatoDoubleTextField txtTotalJuros;
    private ContatoDoubleTextField txtTotalMulta;
    private ContatoDoubleTextField txtTotalOperacao;
    private ContatoDoubleTextField txtTotalPis;
    private ContatoDoubleTextField txtTotalTitulos;
    private ContatoDoubleTextField txtValorTotal;
    private ContatoDoubleTextField txtValorTotal1;
    private ContatoDoubleTextField txtVrRecebidoBaixas;
    private ContatoDoubleTextField txtVrRecebidoBaixas1;

    /**
     * Returns true when the cheques cover the group: the sum of the group's totalOperacao must not
     * exceed the sum of the cheque values. Cheques beyond the total are accepted; only a shortfall
     * fails.
     */
    private boolean validarValoresChequesTerceiros(GrupoDeBaixaFormas vo, boolean isPag) {
        Double valor = 0.0;
        Double valorCheque = 0.0;

        for (Object obj : vo.getBaixaTitulo()) {
            BaixaTitulo t = (BaixaTitulo) obj;
            valor = valor + t.getTotalOperacao();
        }

        // isPag picks which cheque list is compared; the other side's cheques are ignored.
        if (isPag) {
            if (vo.getChequeTerceirosPag() != null) {
                for (Object obj : vo.getChequeTerceirosPag()) {
                    ChequeTerceiros ch = (ChequeTerceiros) obj;
                    // A null cheque list on the side being checked leaves valorCheque at 0, so any
                    // group with a positive total fails.
                    valorCheque += ContatoFormatUtil.arrredondarNumero(ch.getValor(), 2);
                }
            }
        } else {
            if (vo.getChequeTerceirosRec() != null) {
                for (Object obj : vo.getChequeTerceirosRec()) {
                    ChequeTerceiros ch = (ChequeTerceiros) obj;
                    valorCheque += ContatoFormatUtil.arrredondarNumero(ch.getValor(), 2);
                }
            }
        }

        // Both sides are rounded to 2 places before comparing, so a float residue such as
        // 99.999999 against 100.00 compares as equal. Each cheque value is also rounded on its own
        // before being added.
        valor = ContatoFormatUtil.arrredondarNumero(valor, 2);
        valorCheque = ContatoFormatUtil.arrredondarNumero(valorCheque, 2);

        if ((valorCheque - valor) < 0) {
            return false;
        }

        return true;
    }

    /**
     * True only if every BaixaTitulo in the group has a cheque; the first missing one stops the
     * loop. A group with no BaixaTitulo returns true.
     */
    private boolean isInformadoCheques(GrupoDeBaixaFormas grupo) {
        boolean aux = true;
        for (Object o : grupo.getBaixaTitulo()) {
            BaixaTitulo b = (BaixaTitulo) o;
            if (b.getCheque() == null) {
                aux = false;
                break;
            }
        }
        return aux;
    }

    /**
     * The panel is created once and reused; every call resets its pag/rec flag (0 = pagamento
     * selected, 1 = otherwise) and reloads the group, so calling it twice reloads the screen
     * twice.
     */
    private ChequeTerceirosPanel getChequeTerceirosPanel(GrupoDeBaixaFormas gbf) {
        int pagRec = 0;
        if (this.rdbPagamento.isSelected()) {
            pagRec = 0;
        } else {
            pagRec = 1;
        }

        if (pnlChequeTerceirosPanel == null) {
            pnlChequeTerceirosPanel = new ChequeTerceirosPanel();
        }

        pnlChequeTerceirosPanel.setPagRec(pagRec);
        pnlChequeTerceirosPanel.setGrupoFormas(gbf);
        pnlChequeTerceirosPanel.currentObjectToScreen(gbf);
        return pnlChequeTerceirosPanel;
    }

    /**
     * Same reuse rule as the cheque panel. The settlement date is passed before the group is set
     * and shown, so the panel renders with the current date; the panel's component state then
     * follows this frame's current state, and the panel becomes the view of pnlPagamento.
     */
    private CompensacaoTitulosPanel getCompensacaoTitulosPanel(GrupoDeBaixaFormas gbf) {

        int pagRec = 0;
        if (this.rdbPagamento.isSelected()) {
            pagRec = 0;
        } else {
            pagRec = 1;
        }

        if (pnlCompensacaoTitulosPanel == null) {
            pnlCompensacaoTitulosPanel = new CompensacaoTitulosPanel();
        }

        pnlCompensacaoTitulosPanel.setPagRec(pagRec);
        pnlCompensacaoTitulosPanel.setDataLiquidacao(txtDataLiquidacao.getCurrentDate());
        pnlCompensacaoTitulosPanel.setGrupoFormas(gbf);
        pnlCompensacaoTitulosPanel.currentObjectToScreen();
        ManageComponents.manageComponentsState(pnlCompensacaoTitulosPanel, getCurrentState(), false);
        pnlPagamento.setViewportView(pnlCompensacaoTitulosPanel);
        return pnlCompensacaoTitulosPanel;

    }

    /**
     * Reloads the cheque panel for the group, aligns its component state with the frame, and swaps
     * it into pnlPagamento. revalidate and repaint are needed because the viewport content changes
     * while the frame is already displayed.
     */
    private void managePnlChequeTerceiros(GrupoDeBaixaFormas gbf) {
        getChequeTerceirosPanel(gbf);
        ManageComponents.manageComponentsState(pnlChequeTerceirosPanel, getCurrentState(), false);
        pnlPagamento.setViewportView(pnlChequeTerceirosPanel);
        pnlPagamento.revalidate();
        pnlPagamento.repaint();
    }

    /**
     * Registers this frame on the panel and unlocks the institution field before showing it.
     * getChequeTerceirosPanel runs three times here in total, each time reloading the group.
     */
    private void verificarChequeTerceiros(GrupoDeBaixaFormas gbf) {
        getChequeTerceirosPanel(gbf).setBaixaTituloFrame(this);
        getChequeTerceirosPanel(gbf).desbloqueiaInstituicao();
        managePnlChequeTerceiros(gbf);
    }

    /**
     * Only checks when both dates are filled. On an inverted range the final date is cleared and
     * focused so the user must re-enter it; exceptions are printed and swallowed.
     */
    private void verificarDataFinal() {
        try {
            Date dataInicial = txtDataVencInicial.getCurrentDate();
            Date dataFinal = txtDataVencFinal.getCurrentDate();
            if (dataInicial != null && dataFinal != null) {
                if (!validDate(dataInicial, dataFinal)) {
                    ContatoDialogsHelper.showError("Data de Vencimento Inicial deve ser menor ou igual a Data de Vencimento Final.");
                    txtDataVencFinal.setCurrentDate(null);
                    txtDataVencFinal.requestFocus();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Recomputes every totals field. With "calculate all" off, all sums stay at 0 but the
     * payment-form totals, the amount received and the change are still refreshed.
     */
    public void calcularTotalizadores() {

        Double valorBaixas = 0.0;
        Double juros = 0.0;
        Double descontos = 0.0;
        Double atMonetariaPaga = 0.0;
        Double atMonetariaRecebida = 0.0;
        Double despBancariaPaga = 0.0;
        Double taxaCartao = 0.0;
        Double despBancariaRec = 0.0;
        Double iofPago = 0.0;
        Double iofRecebido = 0.0;
        Double abatimento = 0.0;
        Double multa = 0.0;
        Double pis = 0.0;
        Double confins = 0.0;
        Double contribSocial = 0.0;
        Double totalTitulos = 0.0;
        Double totalOperacao = 0.0;
        Double ir = 0.0;
        Double vrRecInf = 0.0;


        if (rdbCalcularTodos.isSelected()) {

            // When payment-form groups exist, totals come from the groups' BaixaTitulo; otherwise
            // they come from the title table rows.
            if (listFormasPagamento.getObjects() != null && !listFormasPagamento.getObjects().isEmpty()) {

                List<Titulo> aux = new ArrayList<Titulo>();

                // When the option's tipoAlteracaoBaixa is 2, only entries marked for settlement
                // are summed: the transient flag in groups, or column 1 of the table rows.
                // Otherwise every entry counts.
                if (StaticObjects.getOpcaoFinanceira().getTipoAlteracaoBaixa() != null && StaticObjects.getOpcaoFinanceira().getTipoAlteracaoBaixa().equals((short) 2)) {

                    for (Object ob : listFormasPagamento.getObjects()) {
                        GrupoDeBaixaFormas gbf = (GrupoDeBaixaFormas) ob;

                        for (BaixaTitulo b : gbf.getBaixaTitulo()) {
                            // getBaixarTituloTransiente must be non-null here or the unboxing
                            // throws.
                            if (b.getBaixarTituloTransiente().shortValue() == EnumConstantsMentorSimNao.SIM.getValue()) {
                                valorBaixas += b.getValor();
                                atMonetariaRecebida += b.getVrAtualizacaoMonetariaRecebida();
                                atMonetariaPaga += b.getVrAtualizacaoMonetariaPaga();
                                descontos += b.getVrDesconto();
                                despBancariaPaga += b.getVrDespBancariaPaga();
                                taxaCartao += b.getVrTaxaCartao();
                                despBancariaRec += b.getVrDespBancariaRecebida();
                                iofPago += b.getVrIofPago();
                                iofRecebido += b.getVrIofRecebido();
                                abatimento += b.getVrAbatimento();
                                juros += b.getVrJuros();
                                multa += b.getVrMulta();
                                pis += b.getVrPis();
                                confins += b.getVrConfins();
                                contribSocial += b.getVrContribSocial();
                                ir += b.getVrIR();
                                // A Titulo may appear in several groups; its saldo is added only
                                // once, tracked in aux. For example, one title of saldo 500 split
                                // across two groups adds 500, not 1000. The table branches below
                                // do not deduplicate.
                                if (!aux.contains(b.getTitulo())) {
                                    totalTitulos += b.getTitulo().getValorSaldo();
                                    aux.add(b.getTitulo());
                                }

                                totalOperacao += b.getTotalOperacao();
                            }
                        }
                    }
                } else {
                    for (Object ob : listFormasPagamento.getObjects()) {
                        GrupoDeBaixaFormas gbf = (GrupoDeBaixaFormas) ob;
                        for (BaixaTitulo b : gbf.getBaixaTitulo()) {
                            valorBaixas += b.getValor();
                            atMonetariaRecebida += b.getVrAtualizacaoMonetariaRecebida();
                            atMonetariaPaga += b.getVrAtualizacaoMonetariaPaga();
                            descontos += b.getVrDesconto();
                            despBancariaPaga += b.getVrDespBancariaPaga();
                            taxaCartao += b.getVrTaxaCartao();
                            despBancariaRec += b.getVrDespBancariaRecebida();
                            iofPago += b.getVrIofPago();
                            iofRecebido += b.getVrIofRecebido();
                            abatimento += b.getVrAbatimento();
                            juros += b.getVrJuros();
                            multa += b.getVrMulta();
                            pis += b.getVrPis();
                            confins += b.getVrConfins();
                            contribSocial += b.getVrContribSocial();
                            ir += b.getVrIR();
                            if (!aux.contains(b.getTitulo())) {
                                totalTitulos += b.getTitulo().getValorSaldo();
                                aux.add(b.getTitulo());
                            }
                            totalOperacao += b.getTotalOperacao();
                        }
                    }
                }
            } else {
                if (StaticObjects.getOpcaoFinanceira().getTipoAlteracaoBaixa() != null && StaticObjects.getOpcaoFinanceira().getTipoAlteracaoBaixa().equals((short) 2)) {

                    // Each table row is an Object[] with the BaixaTitulo at index 0 and the settle
                    // flag (Boolean) at index 1.
                    for (Object obj : tblTitulos.getObjects()) {
                        Object[] o = (Object[]) obj;
                        BaixaTitulo b = ((BaixaTitulo) o[0]);
                        boolean baixar = ((Boolean) o[1]);

                        if (baixar) {
                            valorBaixas += b.getValor();
                            atMonetariaRecebida += b.getVrAtualizacaoMonetariaRecebida();
                            atMonetariaPaga += b.getVrAtualizacaoMonetariaPaga();
                            descontos += b.getVrDesconto();
                            despBancariaPaga += b.getVrDespBancariaPaga();
                            taxaCartao += b.getVrTaxaCartao();
                            despBancariaRec += b.getVrDespBancariaRecebida();
                            iofPago += b.getVrIofPago();
                            iofRecebido += b.getVrIofRecebido();
                            abatimento += b.getVrAbatimento();
                            juros += b.getVrJuros();
                            multa += b.getVrMulta();
                            pis += b.getVrPis();
                            confins += b.getVrConfins();
                            contribSocial += b.getVrContribSocial();
                            ir += b.getVrIR();
                            totalTitulos += b.getTitulo().getValorSaldo();
                            totalOperacao += b.getTotalOperacao();
                        }
                    }
                } else {


                    for (Object obj : tblTitulos.getObjects()) {
                        Object[] o = (Object[]) obj;
                        BaixaTitulo b = ((BaixaTitulo) o[0]);
                        valorBaixas += b.getValor();
                        atMonetariaRecebida += b.getVrAtualizacaoMonetariaRecebida();
                        atMonetariaPaga += b.getVrAtualizacaoMonetariaPaga();
                        descontos += b.getVrDesconto();
                        despBancariaPaga += b.getVrDespBancariaPaga();

                        // Only this branch tolerates a null card fee; in the others a null
                        // getVrTaxaCartao throws on unboxing, as does any other null amount.
                        if (b.getVrTaxaCartao() != null) {
                            taxaCartao += b.getVrTaxaCartao();
                        }

                        despBancariaRec += b.getVrDespBancariaRecebida();
                        iofPago += b.getVrIofPago();
                        iofRecebido += b.getVrIofRecebido();
                        abatimento += b.getVrAbatimento();
                        juros += b.getVrJuros();
                        multa += b.getVrMulta();
                        pis += b.getVrPis();
                        confins += b.getVrConfins();
                        contribSocial += b.getVrContribSocial();
                        ir += b.getVrIR();
                        totalTitulos += b.getTitulo().getValorSaldo();
                        totalOperacao += b.getTotalOperacao();
                    }
                }
            }

        }

        // Must run before reading tblValFormasPag so the received amounts summed below are
        // current.
        recalcularTotalFormaPagamento();

        List<Map> resFormas = tblValFormasPag.getObjects();

        for (Map m : resFormas) {
            // A missing valorRecebido counts as 0.
            Double valorRecebido = (Double) m.get("valorRecebido");
            vrRecInf += valorRecebido != null ? valorRecebido : 0.0;
        }


        txtTotalTitulos.setDouble(totalTitulos);
        // Paid and received monetary adjustments are shown as one combined total.
        txtTotalAtMonetaria.setDouble((atMonetariaPaga + atMonetariaRecebida));
        txtTotalBaixas.setDouble(valorBaixas);
        txtTotalDesconto.setDouble(descontos);
        txtTotalDespBancariaPag.setDouble(despBancariaPaga);
        txtTotalDespBancariaRec.setDouble(despBancariaRec);
        txtTotalJuros.setDouble(juros);
        txtTotalMulta.setDouble(multa);
        txtTotalOperacao.setDouble(totalOperacao);
        txtTotalPis.setDouble(pis);
        txtTotalCofins.setDouble(confins);
        txtTotalContrib.setDouble(contribSocial);
        txtTotalAbatimento.setDouble(abatimento);
        txtTotalIofPagamento.setDouble(iofPago);
        txtTotalCartao.setDouble(taxaCartao);
        txtTotalIofRecebimento.setDouble(iofRecebido);
        txtTotalIR.setDouble(ir);
        // Both total fields and both received fields mirror the same value, so they always agree.
        txtValorTotal.setDouble(valorBaixas);
        txtValorTotal1.setDouble(valorBaixas);
        txtVrRecebidoBaixas1.setDouble(vrRecInf);
        txtVrRecebidoBaixas.setDouble(vrRecInf);

        // Runs last because the change depends on the totals just written.
        calcularTroco();

    }

    /**
     * Same sums as calcularTotalizadores but over the selected table rows only, and without
     * refreshing payment forms, received amounts or change. With "calculate selected" off or
     * nothing selected, every total is written as 0.
     */
    private void calcularTotalizadoresSel() {

        Double valorBaixas = 0.0;
        Double juros = 0.0;
        Double descontos = 0.0;
        Double atMonetariaPaga = 0.0;
        Double atMonetariaRecebida = 0.0;
        Double despBancariaPaga = 0.0;
        Double despBancariaRec = 0.0;
        Double iofPago = 0.0;
        Double taxaCartao = 0.0;
        Double iofRecebido = 0.0;
        Double abatimento = 0.0;
        Double multa = 0.0;
        Double pis = 0.0;
        Double confins = 0.0;
        Double contribSocial = 0.0;
        Double totalTitulos = 0.0;
        Double totalOperacao = 0.0;
        Double ir = 0.0;

        if (rdbCalcularSelecionados.isSelected()) {
            if (tblTitulos.getSelectedObjects() != null && !tblTitulos.getSelectedObjects().isEmpty()) {

                if (StaticObjects.getOpcaoFinanceira().getTipoAlteracaoBaixa() != null && StaticObjects.getOpcaoFinanceira().getTipoAlteracaoBaixa().equals((short) 2)) {

                    for (Object obj : tblTitulos.getSelectedObjects()) {
                        Object[] o = (Object[]) obj;
                        BaixaTitulo b = ((BaixaTitulo) o[0]);
                        boolean baixar = ((Boolean) o[1]);

                        if (baixar) {
                            valorBaixas += b.getValor();
                            atMonetariaRecebida += b.getVrAtualizacaoMonetariaRecebida();
                            atMonetariaPaga += b.getVrAtualizacaoMonetariaPaga();
                            descontos += b.getVrDesconto();
                            despBancariaPaga += b.getVrDespBancariaPaga();
                            taxaCartao += b.getVrTaxaCartao();
                            despBancariaRec += b.getVrDespBancariaRecebida();
                            iofPago += b.getVrIofPago();
                            iofRecebido += b.getVrIofRecebido();
                            abatimento += b.getVrAbatimento();
                            juros += b.getVrJuros();
                            multa += b.getVrMulta();
                            pis += b.getVrPis();
                            confins += b.getVrConfins();
                            contribSocial += b.getVrContribSocial();
                            ir += b.getVrIR();
                            totalTitulos += b.getTitulo().getValorSaldo();
                            totalOperacao += b.getTotalOperacao();
                        }
                    }
                } else {


                    for (Object obj : tblTitulos.getSelectedObjects()) {
                        Object[] o = (Object[]) obj;
                        BaixaTitulo b = ((BaixaTitulo) o[0]);
                        valorBaixas += b.getValor();
                        atMonetariaRecebida += b.getVrAtualizacaoMonetariaRecebida();
                        atMonetariaPaga += b.getVrAtualizacaoMonetariaPaga();
                        descontos += b.getVrDesconto();
                        despBancariaPaga += b.getVrDespBancariaPaga();
                        despBancariaRec += b.getVrDespBancariaRecebida();
                        taxaCartao += b.getVrTaxaCartao();
                        iofPago += b.getVrIofPago();
                        iofRecebido += b.getVrIofRecebido();
                        abatimento += b.getVrAbatimento();
                        juros += b.getVrJuros();
                        multa += b.getVrMulta();
                        pis += b.getVrPis();
                        confins += b.getVrConfins();
                        contribSocial += b.getVrContribSocial();
                        ir += b.getVrIR();
                        totalTitulos += b.getTitulo().getValorSaldo();
                        totalOperacao += b.getTotalOperacao();
                    }
                }
            }
        }


        txtTotalTitulos.setDouble(totalTitulos);
        txtTotalAtMonetaria.setDouble((atMonetariaPaga + atMonetariaRecebida));
        txtTotalBaixas.setDouble(valorBaixas);
        txtTotalDesconto.setDouble(descontos);
        txtTotalDespBancariaPag.setDouble(despBancariaPaga);
        txtTotalDespBancariaRec.setDouble(despBancariaRec);
        txtTotalJuros.setDouble(juros);
        txtTotalMulta.setDouble(multa);
        txtTotalOperacao.setDouble(totalOperacao);
        txtTotalPis.setDouble(pis);
        txtTotalCofins.setDouble(confins);
        txtTotalContrib.setDouble(contribSocial);
        txtTotalAbatimento.setDouble(abatimento);
        txtTotalIofPagamento.setDouble(iofPago);
        txtTotalCartao.setDouble(taxaCartao);
        txtTotalIofRecebimento.setDouble(iofRecebido);
        txtTotalIR.setDouble(ir);
    }

}
