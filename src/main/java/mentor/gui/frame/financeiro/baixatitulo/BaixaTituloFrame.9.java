package mentor.gui.frame.financeiro.baixatitulo;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.BaixaTituloAntecipado;
import com.touchcomp.basementor.model.vo.BloqueioBaixaTitulos;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ContasBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorservice.service.impl.bloqueiobaixatitulos.ServiceBloqueioBaixaTitulosImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import contatocore.util.ContatoFormatUtil;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.List;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Delete;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.baixatitulo.selectors.PessoaSelectorFrame;
import mentor.gui.frame.financeiro.titulo.FindTituloFromNFFrame;
import mentor.service.StaticObjects;
import mentor.utilities.cliente.ClienteUtilities;
import mentor.utilities.cliente.exceptions.ClienteNotActiveException;
import mentor.utilities.cliente.exceptions.ClienteNotFoundException;
import mentor.utilities.pessoa.PessoaUtilities;
import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Swing panel for settling titles (baixa de títulos). It reacts to the person, company and client
 * filter checkboxes and ID fields, and validates a GrupoDeBaixaFormas before it is accepted. An
 * advance-payment mode moves the antecipado panel into the payment scroll pane.
 */
public class BaixaTituloFrame extends BasePanel implements AfterShow, Edit, Delete, New, OptionMenuClass, ActionListener, FocusListener, PessoaSelectorFrame.ClienteSelectorListener {

    private Pessoa pessoaFinal = null;
    private AntecipadoPanel pnlAntecipado;
    private Cliente clienteFinal;
    /**
     * Starts as NAO. verificarAntecipado() is run when chkVerificarAntecipado is clicked.
     */
    private Short verificarAntecipado = EnumConstantsMentorSimNao.NAO.getValue();
    private ContatoCheckBox chcFiltrarCliente;
    private ContatoCheckBox chcFiltrarEmpresa;
    private ContatoCheckBox chcFiltrarPessoa;
    private ContatoCheckBox chkVerificarAntecipado;
    private ContatoComboBox cmbFiltros;
    private ContatoButtonGroup groupFormaPagamento;
    private ContatoPanel pnlFiltroCliente;
    private ContatoPanel pnlFiltroEmpresa;
    private ContatoPanel pnlFiltroPessoa;
    private ContatoScrollPane pnlPagamento;
    private ContatoTable tblTitulos;
    private ContatoLongTextField txtIdCliente;
    private ContatoLongTextField txtIdEmpresa;
    private ContatoLongTextField txtIdPessoa;
    private ContatoTextField txtNomeCliente;
    private ContatoTextField txtNomeEmpresa;
    private ContatoTextField txtPessoa;

    /**
     * Returns false and shows an error on the first settlement account that is required but
     * absent. Returns true when getContasBaixa() is null, so a baixa with no ContasBaixa always
     * passes. getGrupoDeBaixaFormas() and its getFormaPagamento() must be non-null, or this
     * throws.
     */
    private boolean validarPlanosContas(BaixaTitulo b) {
        if (b.getContasBaixa() != null) {
            ContasBaixa c = b.getContasBaixa();


            /**
             * Implementacao para validar as contas de baixa.
             */
            if (b.getGrupoDeBaixaFormas().getFormaPagamento().shortValue() != 7
                    && b.getGrupoDeBaixaFormas().getFormaPagamento().shortValue() != 2
                    && b.getGrupoDeBaixaFormas().getFormaPagamento().shortValue() != 8) {

                if (c.getPlanoConta() == null) {
                    DialogsHelper.showError("Informe um Plano de Contas para a baixa. " + b.getTitulo().getIdentificador());
                    return false;
                }
                // The rule for each component is the same: if its value is greater than zero, its
                // matching plan account must be set. A zero value needs no account.
                if (b.getVrJuros() > 0 && c.getPlanoContaJuros() == null) {
                    DialogsHelper.showError("Informe um Plano de Contas para os Juros do t\u00c3\u00adtulo nr " + b.getTitulo().getIdentificador());
                    return false;
                }
                if (b.getVrMulta() > 0 && c.getPlanoContaMulta() == null) {
                    DialogsHelper.showError("Informe um Plano de Contas para a Multa do t\u00c3\u00adtulo nr " + b.getTitulo().getIdentificador());
                    return false;
                }
                if (b.getVrDesconto() > 0 && c.getPlanoContaDesc() == null) {
                    DialogsHelper.showError("Informe um Plano de Contas para o Desconto do t\u00c3\u00adtulo nr " + b.getTitulo().getIdentificador());
                    return false;
                }
                if (b.getVrDespBancariaPaga() > 0 && c.getPlanoContaDespBancPag() == null) {
                    DialogsHelper.showError("Informe um Plano de Contas para as Despesas Banc\u00c3\u00a1rias Pagas do t\u00c3\u00adtulo nr "
                                                    + b.getTitulo().getIdentificador());
                    return false;
                }
                if (b.getVrTaxaCartao() > 0 && c.getPlanoContaTaxaCartao() == null) {
                    DialogsHelper.showError("Informe um Plano de Contas para a Taxa do Cart\u00c3\u00a3o do t\u00c3\u00adtulo nr "
                                                    + b.getTitulo().getIdentificador());
                    return false;
                }
                if (b.getVrDespBancariaRecebida() > 0 && c.getPlanoContaDespBancRec() == null) {
                    DialogsHelper.showError("Informe um Plano de Contas para as Despesas Banc\u00c3\u00a1rias Recebidas do t\u00c3\u00adtulo nr "
                                                    + b.getTitulo().getIdentificador());
                    return false;
                }
                if (b.getVrAtualizacaoMonetariaRecebida() > 0 && c.getPlanoContaAtualMonRecebida() == null) {
                    DialogsHelper.showError("Informe um Plano de Contas para as Atualiza\u00c3\u00a7\u00c3\u00b5es Monet\u00c3\u00a1rias Recebidas do t\u00c3\u00adtulo nr "
                                                    + b.getTitulo().getIdentificador());
                    return false;
                }
                if (b.getVrAtualizacaoMonetariaPaga() > 0 && c.getPlanoContaAtualMonPaga() == null) {
                    DialogsHelper.showError("Informe um Plano de Contas para as Atualiza\u00c3\u00a7\u00c3\u00b5es Monet\u00c3\u00a1rias Pagas do t\u00c3\u00adtulo nr "
                                                    + b.getTitulo().getIdentificador());
                    return false;
                }
                if (b.getVrPis() > 0 && c.getPlanoContaPis() == null) {
                    DialogsHelper.showError("Informe um Plano de Contas para o PIS do t\u00c3\u00adtulo nr " + b.getTitulo().getIdentificador());
                    return false;
                }
                if (b.getVrConfins() > 0 && c.getPlanoContaCofins() == null) {
                    DialogsHelper.showError("Informe um Plano de Contas para o COFINS do t\u00c3\u00adtulo nr " + b.getTitulo().getIdentificador());
                    return false;
                }
                if (b.getVrContribSocial() > 0 && c.getPlanoContaContrSoc() == null) {
                    DialogsHelper.showError("Informe um Plano de Contas para a Contribui\u00c3\u00a7\u00c3\u00a3o Social do t\u00c3\u00adtulo nr "
                                                    + b.getTitulo().getIdentificador());
                    return false;
                }
                // The embedded interest and fine values come from the title and are unboxed
                // without a null check. A null there throws before the account is checked.
                if (b.getTitulo().getValorJurosEmbutido() > 0 && c.getPlanoContaJurosEmb() == null) {
                    DialogsHelper.showError("Informe um Plano de Contas para os Juros Embutidos do t\u00c3\u00adtulo nr "
                                                    + b.getTitulo().getIdentificador());
                    return false;
                }
                if (b.getTitulo().getValorMultaEmbutida() > 0 && c.getPlanoContaMultaEmb() == null) {
                    DialogsHelper.showError("Informe um Plano de Contas para a Multa Embutida do t\u00c3\u00adtulo nr "
                                                    + b.getTitulo().getIdentificador());
                    return false;
                }
                // Embedded discounts, abatement and IOF are null-guarded, so a null value is
                // treated like zero and needs no account.
                if (b.getTitulo().getValorDescontosEmbutido() != null
                        && b.getTitulo().getValorDescontosEmbutido() > 0 && c.getPlanoContaDescontosEmb() == null) {
                    DialogsHelper.showError("Informe um Plano de Contas para os Descontos Embutidos do t\u00c3\u00adtulo nr "
                                                    + b.getTitulo().getIdentificador());
                    return false;
                }
                if (b.getTitulo().getVrAbatimento() != null && b.getTitulo().getVrAbatimento() > 0
                        && c.getPlanoContaAbatimento() == null) {
                    DialogsHelper.showError("Informe uma Plano de Contas para o Abatimento do t\u00c3\u00adtulo Nr: "
                                                    + b.getTitulo().getIdentificador());
                    return false;
                }
                if (b.getVrIofPago() != null && b.getVrIofPago() > 0 && c.getPlanoContaIofPag() == null) {
                    DialogsHelper.showError("Informe uma Plano de Contas para o IOF Pago do t\u00c3\u00adtulo Nr: " + b.getTitulo().getIdentificador());
                    return false;
                }
                if (b.getVrIofRecebido() != null && b.getVrIofRecebido() > 0 && c.getPlanoContaIofRec() == null) {
                    DialogsHelper.showError("Informe uma Plano de Contas para o IOF Recebido do t\u00c3\u00adtulo Nr: "
                                                    + b.getTitulo().getIdentificador());
                    return false;
                }
            } else {
                // Forms 2 and 8 always pass here. Form 7 needs only the main plan account and
                // skips the per-component accounts.
                if (b.getGrupoDeBaixaFormas().getFormaPagamento().shortValue() == 7 && c.getPlanoConta() == null) {
                    
                    DialogsHelper.showError("Informe um Plano de Contas para a baixa.");
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Loads titles found from an invoice into the screen and then resets the filter combo.
     * processarTitulos runs first, so the combo is cleared even when the list is empty.
     */
    private void btnPesquisarNFActionPerformed() throws ExceptionService, Exception {
        List titulos = FindTituloFromNFFrame.showDialog();
        processarTitulos(titulos);
        cmbFiltros.clear();
    }

    /**
     * Verificar se existe bloqueio para a data de liquidacao do vo
     * GrupoDeBaixa e a empresa logada
     *
     * @throws ExceptionService
     */
    private boolean existeBloqueio(GrupoDeBaixa vo) throws ExceptionService {
        // These request attributes are filled but never passed to the service. The lookup depends
        // only on the liquidation date and the logged-in company.
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dataInicial", vo.getDataLiquidacao());
        request.setAttribute("dataFinal", vo.getDataLiquidacao());
        ServiceBloqueioBaixaTitulosImpl service = (ServiceBloqueioBaixaTitulosImpl) ConfApplicationContext.getBean(ServiceBloqueioBaixaTitulosImpl.class);
        BloqueioBaixaTitulos bloqueio = service.verificaBloqueio(vo.getDataLiquidacao(), StaticObjects.getLogedEmpresa());
        // Any BloqueioBaixaTitulos found for that date and company counts as a block.
        if (bloqueio != null) {
            return true;
        }
        return false;
    }

    /**
     * Validates a payment that is offset by advance titles. Every baixa must be non-advance with a
     * saldo above zero. Unless the financial option allows mixed people, all baixas must share the
     * first baixa's Pessoa. The rounded total of the baixas must equal the rounded sum of the
     * advance values.
     */
    private boolean verificarTitulosAntecipados(GrupoDeBaixaFormas gbf) {
        // A null or empty baixa list is an error, so the first element can be read safely below.
        if ((gbf.getBaixaTitulo() != null) && (!gbf.getBaixaTitulo().isEmpty())) {
            Pessoa pessoa = ((BaixaTitulo) gbf.getBaixaTitulo().get(0)).getTitulo().getPessoa();
            Double valorTotalBaixas = 0.0;
            //varre as baixas de titulos para verificar se existe titulos antecipados. caso sim quer dizer que a forma de pagamento invalida
            for (BaixaTitulo b : gbf.getBaixaTitulo()) {
                // A title whose antecipado flag is null falls to the else branch and is rejected,
                // the same as a title flagged SIM.
                if ((b.getTitulo().getAntecipado() != null)
                        && (!b.getTitulo().getAntecipado().equals(EnumConstantsMentorSimNao.SIM.getValue()))) {
                    // An exact comparison with 0. A tiny nonzero saldo such as 0.001 passes.
                    if (b.getTitulo().getValorSaldo() == 0) {
                        DialogsHelper.showError("Todas as baixas para essa forma de pagamento selecionada devem estar com saldo maior que RS0,00");
                        groupFormaPagamento.clearSelection();
                        return false;
                    }
                    if (!ToolMethods.isAffirmative(StaticObjects.getOpcaoFinanceira().getPesqTodosTitAntBaixaIndPessoa())) {
                        // Compared against the Pessoa of the first baixa. Pessoa.equals decides
                        // identity here.
                        if (!b.getTitulo().getPessoa().equals(pessoa)) {
                            DialogsHelper.showError("Existem pessoas diferentes nos titulos selecionados, favor selecionar titulos com a mesma pessoa!");
                            groupFormaPagamento.clearSelection();
                            return false;
                        }
                    }
                    valorTotalBaixas = valorTotalBaixas + b.getTotalOperacao();
                } else {
                    DialogsHelper.showError("Existem baixas que n\u00c3\u00a3o correspondem a forma de pagamento selecionada, \npois os t\u00c3\u00adtulos s\u00c3\u00a3o antecipados.");
                    groupFormaPagamento.clearSelection();
                    return false;
                }
            }

            //soma o valor dos titulos antecipados dentro do pnlAntecipados
            Double saldoAntecipado = 0.0;
            for (BaixaTituloAntecipado ba : gbf.getBaixaTitulosAntecipados()) {
                saldoAntecipado = (saldoAntecipado + ba.getValor());
            }

            // Both sums are rounded to 2 decimals before equals(), so floating-point drift does
            // not block the match. For example, 0.1 + 0.2 = 0.30000000000000004 rounds to 0.30 and
            // equals 0.30.
            valorTotalBaixas = ContatoFormatUtil.arrredondarNumero(valorTotalBaixas, 2);
            saldoAntecipado = ContatoFormatUtil.arrredondarNumero(saldoAntecipado, 2);
            
            //verifica se os valores totais das baixas são iguais ao valor dos antecipados
            if (!saldoAntecipado.equals(valorTotalBaixas)) {
                DialogsHelper.showError("O valor das somas dos t\u00c3\u00adtulo antecipados ("
                                                + ContatoFormatUtil.formataNumero(saldoAntecipado, 2)
                                                + ") deve ser igual ao valor total das baixas ("
                                                + ContatoFormatUtil.formataNumero(valorTotalBaixas, 2)
                                                + ").");
                // Focus moves to the advance panel so the user can adjust the advance values. The
                // payment-form selection is kept, unlike the other failures.
                pnlAntecipado.requestFocus();
                return false;
            }
        } else {
            DialogsHelper.showError("Houve um erro ao validar a baixa com t\u00c3\u00adtulos antecipados.");
            groupFormaPagamento.clearSelection();
            return false;
        }

        return true;
    }

    /**
     * Runs the account-versus-wallet check only when the financial option for the group's
     * direction is SIM. pagRec 0 uses the paying option and 1 uses the receiving option. Any other
     * pagRec value, or the option being off, returns true.
     */
    private boolean validarInstituicaoTitulo(GrupoDeBaixaFormas gbf) {
        if (isEquals((short) 0, gbf.getGrupoDeBaixa().getPagRec())
                && isEquals(StaticObjects.getOpcaoFinanceira().getValidarCartTitContaVlrBaixaPag(), EnumConstantsMentorSimNao.SIM.getValue())) {
            return containsCartDifContaValor(gbf);
        } else if (isEquals((short) 1, gbf.getGrupoDeBaixa().getPagRec())
                && isEquals(StaticObjects.getOpcaoFinanceira().getValidarCartTitContaVlrBaixaRec(), EnumConstantsMentorSimNao.SIM.getValue())) {
            return containsCartDifContaValor(gbf);
        }
        return true;
    }

    /**
     * Always returns true.
     */
    private boolean validarTitulosDescontados() {
        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Ticking a filter box shows its panel and loads its default value. Unticking hides the
        // panel and clears both the ID and name, so a stale ID is not used as a filter.
        if (e.getSource() == chcFiltrarPessoa) {
            if (chcFiltrarPessoa.isSelected()) {
                pnlFiltroPessoa.setVisible(true);
                carregaValorPadrao(e.getSource());
            } else {
                pnlFiltroPessoa.setVisible(false);
                txtIdPessoa.setLong(null);
                txtPessoa.setText("");
            }
        } else if (e.getSource() == chcFiltrarEmpresa) {
            if (chcFiltrarEmpresa.isSelected()) {
                pnlFiltroEmpresa.setVisible(true);
                carregaValorPadrao(e.getSource());
            } else {
                pnlFiltroEmpresa.setVisible(false);
                txtIdEmpresa.setLong(null);
                txtNomeEmpresa.setText("");
            }
        }else if (e.getSource() == chcFiltrarCliente) {
            if (chcFiltrarCliente.isSelected()) {
                pnlFiltroCliente.setVisible(true);
                carregaValorPadrao(e.getSource());
            } else {
                pnlFiltroCliente.setVisible(false);
                txtIdCliente.setLong(null);
                txtNomeCliente.setText("");
            }
        } else if (e.getSource() == chkVerificarAntecipado) {
            verificarAntecipado();
        }
    }

    /**
     * Checks the titles before the advance payment form is shown. No title may be flagged as
     * antecipado. All titles must belong to the same Pessoa as the first row. Every baixa must
     * have a nonzero value. On failure it clears the form-payment group and returns false. An
     * empty table returns true.
     */
    private boolean isValidBeforeShow(){
        int titulosCount = 0;
        if ((tblTitulos.getObjects() != null) && (!tblTitulos.getObjects().isEmpty())) {
            for (Object obj : tblTitulos.getObjects()) {
                Object[] o = (Object[]) obj;
                BaixaTitulo baixaTitulo = (BaixaTitulo) o[0];
                // Column 0 of each table row holds the BaixaTitulo. getAntecipado() is unboxed
                // here, so a null flag throws.
                if (baixaTitulo.getTitulo().getAntecipado().shortValue() == EnumConstantsMentorSimNao.SIM.getValue()) {
                    titulosCount++;
                }
            }
            if (titulosCount > 0) {
                ContatoDialogsHelper.showInfo((titulosCount == 1 ? "Existe " + titulosCount + " titulo antecipado selecionado!" :
                                                       "Existem " + titulosCount + " titulos antecipados selecionados!") +
                                                       " Forma de pagamento aceita somente titulos que n\u00c3\u00a3o s\u00c3\u00a3o antecipados.");
                groupFormaPagamento.clear();
                return false;
            } else {
                // The row-0 person is the reference for the same-person check. Reading row 0 is
                // safe because the table was checked to be non-empty above.
                Object[] oo = (Object[]) tblTitulos.getObject(0);
                BaixaTitulo bb = (BaixaTitulo) oo[0];
                Pessoa pessoa = bb.getTitulo().getPessoa();

                for (Object obj : tblTitulos.getObjects()) {
                    Object[] o = (Object[]) obj;
                    BaixaTitulo b = (BaixaTitulo) o[0];
                    Pessoa p2 = b.getTitulo().getPessoa();
                    if (!pessoa.equals(p2)) {
                        DialogsHelper.showInfo("N\u00c3\u00a3o \u00c3\u00a9 poss\u00c3\u00advel baixar t\u00c3\u00adtulos de uma Pessoa com valores antecipados para Outra. \n"
                                                       + "Baixa por antecipa\u00c3\u00a7\u00c3\u00a3o pode conter apenas t\u00c3\u00adtulos de uma \u00c3\u00banica Pessoa");
                        groupFormaPagamento.clear();
                        return false;
                    }
                }
                for (Object obj : tblTitulos.getObjects()) {
                    Object[] o = (Object[]) obj;
                    BaixaTitulo baixa = (BaixaTitulo) o[0];
                    // Both null and 0.0 count as a missing value.
                    if ((baixa.getValor() == null) || (baixa.getValor() == 0.0)) {
                        ContatoDialogsHelper.showError("Primeiro informe Valores para todas as Baixas de Titulo!");
                        groupFormaPagamento.clear();
                        return false;
                    }
                }
            }
        }
        return true;
    }
    /**
     * Returns false if any row's baixa value is 0. getValor() is unboxed here, so a null value
     * throws, unlike the null check in isValidBeforeShow. An empty or null table list is not
     * guarded.
     */
    private boolean verificaValorBaixas(){
        for (Object obj : tblTitulos.getObjects()) {
            Object[] o = (Object[]) obj;
            BaixaTitulo baixaTitulo = (BaixaTitulo) o[0];
            if (baixaTitulo.getValor() == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Creates the advance panel lazily once and reuses it. It sets the panel's parameters and
     * state before putting it in the scroll pane.
     */
    private void carregaPnlAntecipado(GrupoDeBaixaFormas g) {
        if (pnlAntecipado == null) {
            pnlAntecipado = new AntecipadoPanel(this);
        }
        pnlAntecipado.setParams(g, this.getPagRec());
        ManageComponents.manageComponentsState(pnlAntecipado, this.getCurrentState(), false);
        pnlPagamento.setViewportView(pnlAntecipado);
        // State 0 loads the advance titles already saved with the group. Any other state loads the
        // titles available for selection.
        if (isEquals(this.getCurrentState(), 0)) {
            pnlAntecipado.carregaTitulosAntecipadosSalvos();
        } else {
            pnlAntecipado.carregaTitulosAntecipados();
        }
    }


    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource() == txtIdPessoa) {
            // Lookups run only for positive IDs. An empty or zero ID on focus loss leaves the
            // current selection untouched.
            if (txtIdPessoa.getLong() != null && txtIdPessoa.getLong() > 0) {
                pesquisarPessoa(txtIdPessoa.getLong());
            }

        } else if (e.getSource() == txtIdEmpresa) {
            if (txtIdEmpresa.getLong() != null && txtIdEmpresa.getLong() > 0) {
                pesquisarEmpresa(txtIdEmpresa.getLong());
            }
        }else if (e.getSource() == txtIdCliente) {
            if (txtIdCliente.getLong() != null && txtIdCliente.getLong() > 0) {
                pesquisarCliente(txtIdCliente.getLong());
            }
        }
    }

    /**
     * The guard also lets a null code through to ClienteUtilities.findCliente. Each failure clears
     * both the client fields and clienteFinal so no stale client stays selected.
     */
    private void pesquisarCliente(Long codigo) {
        if ((codigo == null) || (codigo > 0)) {
            try {
                clienteFinal = ClienteUtilities.findCliente(codigo);
                if (clienteFinal != null) {
                    // Writes back the found identifier so the field shows what was actually
                    // loaded.
                    txtIdCliente.setLong(clienteFinal.getIdentificador());
                    txtNomeCliente.setText(clienteFinal.getPessoa().getNome());
                } else {
                    // The name field shows "Cliente inexistente" but clienteFinal stays null.
                    txtNomeCliente.setText("Cliente inexistente");
                }
            } catch (ClienteNotFoundException ex) {
                this.clearClienteFinal();
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Cliente n\u00c3\u00a3o encontrado.");
            } catch (ExceptionService ex) {
                this.clearClienteFinal();
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar o Cliente.");
            } catch (ClienteNotActiveException ex) {
                this.clearClienteFinal();
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Cliente inativa.");
            }
        }
    }

    public void clearClienteFinal() {
        txtIdCliente.clear();
        txtNomeCliente.clear();
        clienteFinal = null;
    }

    /**
     * Same flow as pesquisarCliente, using PessoaUtilities. clearPessoa() resets the person fields
     * when the lookup fails.
     */
    private void pesquisarPessoa(Long codigo) {
        if ((codigo == null) || (codigo > 0)) {
            try {
                pessoaFinal = PessoaUtilities.findPessoa(codigo);
                if (pessoaFinal != null) {
                    txtIdPessoa.setLong(pessoaFinal.getIdentificador());
                    txtPessoa.setText(pessoaFinal.getNome());
                } else {
                    txtPessoa.setText("Pessoa inexistente");
                }
            } catch (ExceptionService ex) {
                this.clearPessoa();
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar a Pessoa.");
            } catch (ExceptionNotFound ex) {
                this.clearPessoa();
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Pessoa n\u00c3\u00a3o encontrada.");
            } catch (ExceptionNotActive ex) {
                this.clearPessoa();
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Pessoa inativa.");
            }
        }
    }
}
