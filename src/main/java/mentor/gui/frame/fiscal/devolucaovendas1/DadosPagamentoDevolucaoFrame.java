/*
 * Works out, on one wizard step, how much of a purchase or sales return writes off the open titles
 * of its source documents and what becomes of the remainder, then stores the choice and the
 * financial objects it builds in the shared VODevolucaoComprasVendas. showPanel reads the return
 * object from the wizard map, shows the generated note's total and the summed open balance, and
 * proposes the smaller of the two as the write-off. isValidNext bounds that value. closePanel
 * resets the step's outputs and splits the total into write-off and remainder, building either a
 * title to return or a settled advance title inside a GrupoDeBaixa.
 */
package mentor.gui.frame.fiscal.devolucaovendas1;

import com.touchcomp.basementor.constants.enums.pessoa.EnumConstPessoa;
import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.InfPagamentoPedido;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumento;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.VODevolucaoComprasVendas;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.nfp.VONFPropria;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.ped.VOPed;
import com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesfinanceiras.HelperOpcoesFinanceiras;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoRadioButton;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

import mentorcore.tools.ContatoFormatUtil;

/**
 * Wizard step of how the returned value settles the titles of the documents of origin: the part
 * that writes off their open balances, and the rest, that becomes the person's credit (an
 * advance title) or a title to return on a due date.
 */
public class DadosPagamentoDevolucaoFrame extends JPanel implements WizardInterface, AfterShow {

    private final ContatoCheckBox chcGerarTituloBaixaDevolucao = new ContatoCheckBox();
    private final ContatoDoubleTextField txtVrTotalDevolucao = new ContatoDoubleTextField(2);
    private final ContatoDoubleTextField txtVrSaldoAberto = new ContatoDoubleTextField(2);
    private final ContatoDoubleTextField txtVrBaixaDevolucao = new ContatoDoubleTextField(2);
    private final ContatoRadioButton rdbCredito = new ContatoRadioButton();
    private final ContatoRadioButton rdbTituloDevolver = new ContatoRadioButton();
    private final ContatoDateTextField txtDataVencimento = new ContatoDateTextField();
    /**
     * Wizard map received in showPanel and handed back by closePanel; the return object below is
     * read from its "voDevolucaoComprasVendas" key and stays null when the key is missing, in
     * which case closePanel writes nothing.
     */
    private HashMap params;
    private VODevolucaoComprasVendas voDevolucaoComprasVendas;

    public DadosPagamentoDevolucaoFrame() {
        setLayout(new GridBagLayout());
        chcGerarTituloBaixaDevolucao.setText("Gerar Baixa de Devolução / Crédito / Título a Devolver");
        rdbCredito.setText("Gerar Crédito (Título Antecipado) com o restante");
        rdbTituloDevolver.setText("Gerar Título a Devolver com o restante");
        // The group makes the two remainder options exclusive. closePanel looks only at
        // rdbTituloDevolver, so any state where it is unselected is treated as credit.
        ContatoButtonGroup g = new ContatoButtonGroup();
        g.add(rdbCredito);
        g.add(rdbTituloDevolver);
        // Total and open balance are display-only values filled by showPanel; only the write-off,
        // the option and the due date are typed.
        txtVrTotalDevolucao.setEnabled(false);
        txtVrSaldoAberto.setEnabled(false);
        // Column, row and column span for each control; see the add helper at the end.
        add(chcGerarTituloBaixaDevolucao, 0, 0, 2);
        add(label("Vr Total Devolução"), 0, 1, 1);
        add(txtVrTotalDevolucao, 1, 1, 1);
        add(label("Saldo em Aberto dos Títulos"), 0, 2, 1);
        add(txtVrSaldoAberto, 1, 2, 1);
        add(label("Vr Baixa Devolução"), 0, 3, 1);
        add(txtVrBaixaDevolucao, 1, 3, 1);
        add(rdbCredito, 0, 4, 2);
        add(rdbTituloDevolver, 0, 5, 2);
        add(label("Data Vencimento Título a Devolver"), 0, 6, 1);
        add(txtDataVencimento, 1, 6, 1);
    }

    /**
     * Defaults on each show: generation on, remainder as credit, due date today. These are set
     * apart from showPanel, so they are not tied to the values it loads.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        chcGerarTituloBaixaDevolucao.setSelected(true);
        rdbCredito.setSelected(true);
        txtDataVencimento.setCurrentDate(new Date());
    }

    /**
     * With no return object in the map the fields keep whatever they held. Example: note total
     * 500.00 and open balance 320.40 propose a write-off of 320.40, which leaves 179.60 for the
     * credit or the title.
     */
    @Override
    public void showPanel(HashMap parameters, int action) throws ContatoWizardException {
        this.params = parameters;
        this.voDevolucaoComprasVendas = (VODevolucaoComprasVendas) params.get("voDevolucaoComprasVendas");
        if (voDevolucaoComprasVendas == null) {
            return;
        }
        Double total = getValorTotalNota();
        Double saldo = getSaldoTitulos();
        txtVrTotalDevolucao.setDouble(total);
        txtVrSaldoAberto.setDouble(saldo);
        txtVrBaixaDevolucao.setDouble(ContatoFormatUtil.arrredondarNumero(Math.min(total, saldo), 2));
    }

    /**
     * Stores something only for action 1 with a return object; any other action returns the map as
     * it is. Every output of this step is cleared first, so moving back and forward again leaves
     * no credit, title or due date from an earlier pass.
     */
    @Override
    public HashMap closePanel(int action) throws ContatoWizardException {
        if (action == 1 && voDevolucaoComprasVendas != null) {
            VODevolucaoComprasVendas.Params p = voDevolucaoComprasVendas.getParams();
            VODevolucaoComprasVendas.Out out = voDevolucaoComprasVendas.getOut();
            // The flag and the remainder kind are saved even when generation is off and nothing
            // else is built.
            p.setGerarTituloBaixaDevolucao(chcGerarTituloBaixaDevolucao.isSelectedFlag());
            // 0: the rest becomes a credit; 1: a title to return.
            p.setTipoBaixaDevolucao(rdbTituloDevolver.isSelected() ? (short) 1 : (short) 0);
            // The total is the read-only value put there by showPanel, with null counted as zero.
            double total = valor(txtVrTotalDevolucao.getDouble());
            out.setValorTotalDevolucoes(total);
            out.setValorCredito(0.0);
            out.setValorDevolver(0.0);
            out.setValorBaixaDevolucao(0.0);
            out.setDataVencimentoTituloDevolver(null);
            out.getTituloDevolver().clear();
            out.setGrupoDeBaixaCredito(null);
            if (ToolMethods.isEquals(p.getGerarTituloBaixaDevolucao(), (short) 1)) {
                double baixa = valor(txtVrBaixaDevolucao.getDouble());
                // Remainder rounded to cents: 500.00 - 320.40 = 179.60. A remainder of zero or
                // less is still recorded as the value, but no title or group is built for it.
                double resto = ContatoFormatUtil.arrredondarNumero(total - baixa, 2);
                out.setValorBaixaDevolucao(baixa);
                if (rdbTituloDevolver.isSelected()) {
                    out.setValorDevolver(resto);
                    // The due date is recorded for the title option even when the remainder is
                    // zero.
                    out.setDataVencimentoTituloDevolver(txtDataVencimento.getCurrentDate());
                    if (resto > 0) {
                        out.getTituloDevolver().add(novoTituloDevolver(resto, txtDataVencimento.getCurrentDate()));
                    }
                } else {
                    out.setValorCredito(resto);
                    if (resto > 0) {
                        out.setGrupoDeBaixaCredito(novoCredito(resto));
                    }
                }
            }
            // When the client's or supplier's account is to be respected, the account held in
            // params fills both the plan account and the advance plan account outputs.
            if (ToolMethods.isEquals(p.getRespeitarPlanoContaClienteFornecedor(), (short) 1)) {
                out.setPlanoConta(p.getPlanoConta());
                out.setPlanoContaAntecipacao(p.getPlanoConta());
            }
        }
        return params;
    }

    /**
     * Nothing is checked when generation is off. The write-off must lie between zero and both the
     * open balance and the total, with a 0.001 tolerance for floating error on two-decimal values:
     * a balance of 320.40 accepts up to 320.401. Only the title option requires a due date,
     * because the credit uses the emission date.
     */
    @Override
    public boolean isValidNext() throws ContatoWizardException {
        if (!chcGerarTituloBaixaDevolucao.isSelected()) {
            return true;
        }
        double baixa = valor(txtVrBaixaDevolucao.getDouble());
        if (baixa < 0 || baixa > valor(txtVrSaldoAberto.getDouble()) + 0.001 || baixa > valor(txtVrTotalDevolucao.getDouble()) + 0.001) {
            DialogsHelper.showError("A baixa não pode passar do saldo em aberto nem do valor devolvido.");
            return false;
        }
        if (rdbTituloDevolver.isSelected() && txtDataVencimento.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a data de vencimento do título a devolver!");
            return false;
        }
        return true;
    }

    @Override
    public boolean isValidPrior() throws ContatoWizardException {
        return true;
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "Baixa Devolução / Crédito";
    }

    /**
     * Uses the generated own note's total when that note and its values exist, otherwise the
     * generated third-party note's total, otherwise zero. When both notes are present, the own
     * note is used.
     */
    private Double getValorTotalNota() {
        VODevolucaoComprasVendas.Out out = voDevolucaoComprasVendas.getOut();
        if (out.getNotaPropriaGerada() != null && out.getNotaPropriaGerada().getValoresNfPropria() != null) {
            return valor(out.getNotaPropriaGerada().getValoresNfPropria().getValorTotal());
        }
        if (out.getNotaTerceirosGerada() != null && out.getNotaTerceirosGerada().getValoresNfTerceiros() != null) {
            return valor(out.getNotaTerceirosGerada().getValoresNfTerceiros().getValorTotal());
        }
        return 0.0;
    }

    /**
     * The open balance of the titles of the own notes and orders returned.
     */
    private Double getSaldoTitulos() {
        // Collects the titles from the payment information of own-note and order documents. Other
        // document kinds, and documents with no payment information, add nothing.
        List<Titulo> titulos = new ArrayList<>();
        for (VODocumento doc : voDevolucaoComprasVendas.getNotasOrigem()) {
            if (doc instanceof VONFPropria && ((VONFPropria) doc).getSource().getInfPagamentoNfPropria() != null) {
                for (InfPagamentoNfPropria i : ((VONFPropria) doc).getSource().getInfPagamentoNfPropria()) {
                    titulos.addAll(i.getTitulos());
                }
            } else if (doc instanceof VOPed && ((VOPed) doc).getSource().getInfPagamentoPedido() != null) {
                for (InfPagamentoPedido i : ((VOPed) doc).getSource().getInfPagamentoPedido()) {
                    titulos.addAll(i.getTitulos());
                }
            }
        }
        // A null balance counts as zero and the sum is rounded to cents. No titles give 0.0, and
        // showPanel then proposes a write-off of zero.
        double saldo = 0.0;
        for (Titulo t : titulos) {
            saldo += valor(t.getValorSaldo());
        }
        return ContatoFormatUtil.arrredondarNumero(saldo, 2);
    }

    /**
     * The title of the rest to give back, due on the date typed: payable to the client of a sales
     * return, receivable from the supplier of a purchase return.
     */
    private Titulo novoTituloDevolver(double valor, Date vencimento) {
        VODevolucaoComprasVendas.Params p = voDevolucaoComprasVendas.getParams();
        VODevolucaoComprasVendas.Out out = voDevolucaoComprasVendas.getOut();
        // Return type 1 is taken as a sale, with person type client and pagRec 0. Any other value,
        // null included, is taken as a purchase, with supplier and pagRec 1.
        boolean venda = ToolMethods.isEquals(p.getTipoDevolucao(), (short) 1);
        OpcoesFinanceiras opcoes = StaticObjects.getOpcaoFinanceira(false);
        // The return's emission date, or now when it is unset. It also fills the competence and
        // entry/exit dates below.
        Date emissao = p.getDataEmissao() != null ? p.getDataEmissao() : new Date();
        Titulo t = new Titulo();
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        // Person from the billing unit of the generated own note, else of the generated
        // third-party note, else null.
        t.setPessoa(out.getNotaPropriaGerada() != null && out.getNotaPropriaGerada().getUnidadeFatCliente() != null
                ? out.getNotaPropriaGerada().getUnidadeFatCliente().getPessoa()
                : out.getNotaTerceirosGerada() != null && out.getNotaTerceirosGerada().getUnidadeFatFornecedor() != null
                ? out.getNotaTerceirosGerada().getUnidadeFatFornecedor().getPessoa() : null);
        t.setTipoPessoa(venda ? EnumConstPessoa.CLIENTE.getEnumId() : EnumConstPessoa.FORNECEDOR.getEnumId());
        t.setPagRec(venda ? (short) 0 : (short) 1);
        t.setProvisao((short) 1);
        t.setValor(valor);
        t.setValorSaldo(valor);
        t.setDataCadastro(new Date());
        t.setDataEmissao(emissao);
        t.setDataCompetencia(emissao);
        t.setDataEntradaSaida(emissao);
        t.setDataVencimento(vencimento);
        t.setDataVencimentoBase(vencimento);
        t.setNumeroParcelas((short) 1);
        t.setNumParcTituloEstnota((short) 1);
        t.setPlanoConta(out.getPlanoConta());
        t.setTipoDoc(opcoes != null ? opcoes.getTipoDocFinanceiro() : null);
        // The collection portfolio comes from a helper built on the financial options and depends
        // on pagRec, so it has to be read after setPagRec.
        t.setCarteiraCobranca(Context.get(HelperOpcoesFinanceiras.class).build(opcoes).getCarteiraCobranca(t.getPagRec()));
        t.setObservacao("Título a devolver da devolução.");
        return t;
    }

    /**
     * The person's credit of the rest: an advance title of it (receivable from the client of a
     * sales return, payable to the supplier of a purchase return) settled by the return, whose
     * balance Baixa Titulo's "Título Antecipado" then offers.
     */
    private GrupoDeBaixa novoCredito(double valor) {
        // Starts from a title to return whose due date is the emission date, then flips its
        // direction: pagRec 0 becomes 1, and any other value becomes 0.
        Titulo t = novoTituloDevolver(valor, voDevolucaoComprasVendas.getParams().getDataEmissao() != null
                ? voDevolucaoComprasVendas.getParams().getDataEmissao() : new Date());
        t.setPagRec(t.getPagRec() == 0 ? (short) 1 : (short) 0);
        t.setAntecipado((short) 1);
        // The balance is zero because the title is created already settled, by the single
        // BaixaTitulo below for its full value.
        t.setValorSaldo(0.0);
        // Because the direction changed, the account becomes the advance account and the portfolio
        // is looked up again for the new pagRec.
        t.setPlanoConta(voDevolucaoComprasVendas.getOut().getPlanoContaAntecipacao());
        t.setCarteiraCobranca(Context.get(HelperOpcoesFinanceiras.class).build(StaticObjects.getOpcaoFinanceira(false))
                .getCarteiraCobranca(t.getPagRec()));
        t.setObservacao("Crédito da devolução.");
        // The group shares the title's company, pagRec and note, and settles on the title's
        // emission date.
        GrupoDeBaixa grupo = new GrupoDeBaixa();
        grupo.setEmpresa(t.getEmpresa());
        grupo.setDataCadastro(new Date());
        grupo.setDataLiquidacao(t.getDataEmissao());
        grupo.setPagRec(t.getPagRec());
        grupo.setObservacao(t.getObservacao());
        // One form with one write-off of the full value, with the total of the operation equal to
        // that value. Form and group refer to each other, and the write-off refers to the form.
        // The lists are mutable ArrayLists.
        GrupoDeBaixaFormas formas = new GrupoDeBaixaFormas();
        formas.setGrupoDeBaixa(grupo);
        // "Devolução"
        formas.setFormaPagamento((short) 2);
        formas.setAgrupamento((short) 0);
        BaixaTitulo b = new BaixaTitulo();
        b.setTitulo(t);
        b.setGrupoDeBaixaFormas(formas);
        b.setValor(valor);
        b.setTotalOperacao(valor);
        b.setObservacao(t.getObservacao());
        formas.setBaixaTitulo(new ArrayList<>(Collections.singletonList(b)));
        grupo.setGrupoDeBaixaFormas(new ArrayList<>(Collections.singletonList(formas)));
        return grupo;
    }

    /**
     * Turns null into zero so that sums and comparisons never unbox a null.
     */
    private static double valor(Double v) {
        return v != null ? v : 0.0;
    }

    private static ContatoLabel label(String text) {
        ContatoLabel l = new ContatoLabel();
        l.setText(text);
        return l;
    }

    /**
     * Places c at column x and row y, spanning largura columns, anchored top-left with a 3-pixel
     * top inset and a 5-pixel left inset.
     */
    private void add(Component c, int x, int y, int largura) {
        GridBagConstraints gc = new GridBagConstraints();
        gc.gridx = x;
        gc.gridy = y;
        gc.gridwidth = largura;
        gc.anchor = GridBagConstraints.NORTHWEST;
        gc.insets = new Insets(3, 5, 0, 0);
        add(c, gc);
    }
}
