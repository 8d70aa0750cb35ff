package mentor.gui.frame.financeiro.baixatitulo;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.situacaocobranca.EnumConstSituacaoCobranca;
import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import javax.swing.DefaultComboBoxModel;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Delete;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.baixatitulo.formapagamento.FormaPagamentoBaixa;
import mentor.gui.frame.financeiro.baixatitulo.selectors.PessoaSelectorFrame;
import mentor.gui.frame.financeiro.relatorios.impressaochequesproprios.ImpressaoChequesPropriosFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.service.StaticObjects;
import mentorcore.exceptions.ExceptionService;

public class BaixaTituloFrame extends BasePanel implements AfterShow, Edit, Delete, New, OptionMenuClass, ActionListener, FocusListener, PessoaSelectorFrame.ClienteSelectorListener {


    private Cliente clienteFinal;

    private ContatoCheckBox chcFiltrarCliente;
    private ContatoCheckBox chcFiltrarEmpresa;
    private ContatoCheckBox chcFiltrarPessoa;
    private ContatoComboBox cmbFormaPagamento;
    private ContatoButtonGroup groupFormaPagamento;
    private ContatoRadioButton rdbPagamento;
    private ContatoRadioButton rdbRecebimento;
    private ContatoTable tblTitulos;
    private ContatoDateTextField txtDataVencFinal;
    private ContatoDateTextField txtDataVencInicial;
    private ContatoLongTextField txtIdCliente;
    private ContatoLongTextField txtIdEmpresa;
    private ContatoLongTextField txtIdPessoa;
    private ContatoTextField txtNomeCliente;
    private ContatoTextField txtNomeEmpresa;
    private ContatoTextField txtPessoa;

    private boolean isValidTitulo(GrupoDeBaixaFormas grupoDeBaixaFormas) {
        if (this.getTxtDataLiquidacao().getCurrentDate() == null) {
            ContatoDialogsHelper.showError("Primeiro informe uma data de LiquidaÃ§Ã£o!");
            // Clearing the payment-form radio group on every failure leaves no choice selected, so
            // the user must pick one again after correcting the data.
            this.groupFormaPagamento.clear();
            return false;
        }

        // A null or empty batch skips all batch checks and is accepted once the liquidation date
        // is present.
        if (grupoDeBaixaFormas != null && grupoDeBaixaFormas.getBaixaTitulo() != null && !grupoDeBaixaFormas.getBaixaTitulo().isEmpty()) {

            boolean descontado = false;
            boolean outrosTipos = false;
            for (Object obj : grupoDeBaixaFormas.getBaixaTitulo()) {
                BaixaTitulo baixaTitulo = (BaixaTitulo) obj;
                // A title counts as discounted only when it has a collection portfolio whose
                // situation type equals DESCONTADA; a title with no portfolio counts as another
                // type.
                if (baixaTitulo.getTitulo().getCarteiraCobranca() != null && baixaTitulo.getTitulo().getCarteiraCobranca().getSituacaoCobranca().getTipoCobranca().equals(EnumConstSituacaoCobranca.DESCONTADA.getEnumId())) {
                    descontado = true;
                } else {
                    outrosTipos = true;
                }
            }

            // A batch must be all discounted titles or all non-discounted ones; mixing the two is
            // refused, while a batch of only one kind passes.
            if (descontado && outrosTipos) {
                DialogsHelper.showError("HÃ¡ tÃ­tulos descontados no lote de baixas. Verifique-os.");
                this.groupFormaPagamento.clear();
                return false;
            }

            for (Object obj : grupoDeBaixaFormas.getBaixaTitulo()) {
                BaixaTitulo baixaTitulo = (BaixaTitulo) obj;
                // A null value and an exact 0.0 are both rejected; a value like 0.01 passes, and
                // negative values are not checked here.
                if ((baixaTitulo.getValor() == null) || (baixaTitulo.getValor() != null && baixaTitulo.getValor() == 0.0)) {
                    ContatoDialogsHelper.showError("Primeiro informe Valores para todas as Baixas de Titulo!");
                    this.groupFormaPagamento.clear();
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void print()
            throws ExceptionService {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("ImpressÃ£o Cheques", new ImpressaoChequesPropriosFrame());
        relatorio.setVisible(true);
    }

    private void rdbPagamentoActionPerformed() {
        List listFormaPagamento = this.cmbFormaPagamento.getObjects();
        List remove = new ArrayList();

        boolean possuiCheque = false;

        for (Object o : listFormaPagamento) {
            FormaPagamentoBaixa fp = (FormaPagamentoBaixa) o;

            // Type 0 is added as "Cheque" when missing and type 3 is dropped, so in payment mode
            // the combo offers cheque but never "Falta de Pagamento".
            if (fp.getTipo().shortValue() == 0) {
                possuiCheque = true;
            }
            if (fp.getTipo().shortValue() == 3) {
                remove.add(fp);
            }
        }

        if (!possuiCheque) {
            // The combo's own object list is edited in place before being wrapped in a new model,
            // so each mode switch builds on what the previous switch left.
            listFormaPagamento.add(new FormaPagamentoBaixa(Short.valueOf((short) 0), "Cheque"));
        }

        if (!remove.isEmpty()) {
            listFormaPagamento.removeAll(remove);
        }

        this.cmbFormaPagamento.clearData();
        this.cmbFormaPagamento.setModel(new DefaultComboBoxModel(listFormaPagamento.toArray()));
        this.cmbFormaPagamento.repaint();
        this.cmbFormaPagamento.clear();

        // Titles loaded under the other direction are cleared, since the available forms of
        // payment no longer match them.
        this.tblTitulos.clear();
    }

    private void rdbRecebimentoActionPerformed() {
        List listFormaPagamento = this.cmbFormaPagamento.getObjects();
        List remove = new ArrayList();

        boolean possuiFaltaPagamento = false;
        boolean possuiCartao = false;
        for (Object o : listFormaPagamento) {
            FormaPagamentoBaixa fp = (FormaPagamentoBaixa) o;

            // Receiving mode is the mirror of payment mode: type 3 is ensured and type 0 (cheque)
            // is removed.
            if (fp.getTipo().shortValue() == 3) {
                possuiFaltaPagamento = true;
            }
            if (fp.getTipo().shortValue() == 0) {
                remove.add(fp);
            }
            // This compares the Short through unboxing, the same as the shortValue checks above.
            if (fp.getTipo() == 9 || fp.getTipo() == 10) {
                possuiCartao = true;
            }
        }

        if (!possuiFaltaPagamento) {
            listFormaPagamento.add(new FormaPagamentoBaixa(Short.valueOf((short) 3), "Falta de Pagamento"));
        }

        // Card forms 9 and 10 are added only when neither is present and the financial option
        // enables card settlements; a null option counts as disabled. If only one of the two is
        // already listed, neither is added.
        if(!possuiCartao && (StaticObjects.getOpcaoFinanceira().getLiberarBaixasCartao() != null) &&
                (StaticObjects.getOpcaoFinanceira().getLiberarBaixasCartao().equals(EnumConstantsMentorSimNao.SIM.getValue()))){
            listFormaPagamento.add(new FormaPagamentoBaixa((short) 9, "CartÃ£o de DÃ©bito"));
            listFormaPagamento.add(new FormaPagamentoBaixa((short) 10, "CartÃ£o de CrÃ©dito"));
        }

        if (!remove.isEmpty()) {
            listFormaPagamento.removeAll(remove);
        }

        this.cmbFormaPagamento.clearData();
        this.cmbFormaPagamento.setModel(new DefaultComboBoxModel(listFormaPagamento.toArray()));
        this.cmbFormaPagamento.repaint();
        this.cmbFormaPagamento.clear();

        this.tblTitulos.clear();
    }

    private boolean isValidFiltros() {
        Short pagRec = null;

        // Payment maps to 0 and receiving to 1; with neither selected the search is refused.
        if (rdbPagamento.isSelected())
            pagRec = (short) 0;
        else if (rdbRecebimento.isSelected())
            pagRec = (short) 1;

        if (pagRec == null) {
            DialogsHelper.showError("Informe se os tÃ­tulos serÃ£o a pagamento ou recebimento.");
            rdbPagamento.requestFocus();
            return false;
        }

        Date dataIn = this.txtDataVencInicial.getCurrentDate();
        Date dataFim = this.txtDataVencFinal.getCurrentDate();
        // The due-date range is optional, but when one end is given both are required, and the
        // start may equal the end but not follow it.
        if ((dataIn != null) || (dataFim != null)) {
            if (dataIn == null) {
                DialogsHelper.showError("Data inicial Ã© obrigatÃ³rio se informada a data final.");
                this.txtDataVencInicial.requestFocus();
                return false;
            }
            if (dataFim == null) {
                DialogsHelper.showError("Data final Ã© obrigatÃ³rio se informada a data inicial.");
                this.txtDataVencFinal.requestFocus();
                return false;
            }

            if (dataIn.after(dataFim)) {
                DialogsHelper.showError("Data final deve ser maior que a Data inicial.");
                this.txtDataVencFinal.requestFocus();
                return false;
            }
        }

        if ((this.chcFiltrarPessoa.isSelected()) && (this.txtIdPessoa.getLong() == null)) {
            DialogsHelper.showError("Primeiro informe a Pessoa!");
            this.txtIdPessoa.requestFocus();
            return false;
        }

        if ((this.chcFiltrarEmpresa.isSelected()) && (this.txtIdEmpresa.getLong() == null)) {
            DialogsHelper.showError("Primeiro informe a Empresa!");
            this.txtIdEmpresa.requestFocus();
            return false;
        }

        // The customer filter is also satisfied by a final customer chosen through the selector
        // even when the id field is empty.
        if ((this.chcFiltrarCliente.isSelected()) && (this.txtIdCliente.getLong() == null) && (this.clienteFinal == null)) {
            DialogsHelper.showError("Primeiro informe a Cliente!");
            this.txtIdCliente.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Filling id 0 with an "inexistente" name gives the id field a value, so the matching filter
     * check in isValidFiltros passes for a checked box.
     */
    private void carregaValorPadrao(Object source) {
        if (source == this.chcFiltrarPessoa) {
            this.txtIdPessoa.setLong(new Long(0L));
            this.txtPessoa.setText("Pessoa inexistente");
        }

        if (source == this.chcFiltrarEmpresa) {
            this.txtIdEmpresa.setLong(new Long(0L));
            this.txtNomeEmpresa.setText("Empresa inexistente");
        }

        if (source == this.chcFiltrarCliente) {
            this.txtIdCliente.setLong(new Long(0L));
            this.txtNomeCliente.setText("Cliente inexistente");
        }
    }

    private void pesquisarTitulos() {
        // Nothing is started when the filters are invalid; isValidFiltros has already shown the
        // error and moved focus.
        if (isValidFiltros()) {
            // Filtering runs as a registered background task; any exception is logged and its
            // message shown instead of propagating out of the task.
            MentorRunnable e = new MentorRunnable(getClass().getCanonicalName(),"Filtrando tÃ­tulos") {
                @Override
                public void run() {
                    try {
                        BaixaTituloFrame.this.pesquisarTitulosInternal();
                    } catch (Exception ex) {
                        BaixaTituloFrame.this.logger.error(ex);
                        DialogsHelper.showError(ex.getMessage());
                    }
                }
            };
            MainFrame.getInstance().registerStartMentorRunnable(e);
        }
    }
}
