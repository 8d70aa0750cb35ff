package mentor.gui.frame.contabilidadefinanceira.opcoescontabeis;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import com.touchcomp.basementor.model.vo.OpcoesContabeisBaixaTitulos;
import com.touchcomp.basementor.model.vo.OpcoesCtbBaixaTitClassClientes;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.TipoDocOpcoesCtbBaixaTit;
import com.touchcomp.basementor.model.vo.TipoValoresTitulos;
import com.touchcomp.basementor.model.vo.TipoValoresTitulosOpcoesCtbBaixaTit;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import javax.swing.JOptionPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.StaticObjects;
import mentor.utilities.historicopadrao.HistoricoPadraoUtilities;
import mentor.utilities.historicopadrao.exceptions.HistoricoPadraoNotFoundException;
import mentor.validation.text.TextValidation;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.utilities.CoreUtilityFactory;

public class OpcoesContabeisBaixaTitFrame extends BasePanel implements ActionListener, FocusListener{

    private HistoricoPadrao histJurosDebito, histDescontoCredito, histDescontoDebito, histDespBancCredito, histDespBancDebito, histAtMonetCredito, histAtMonetDebito, histPisDebito, histPisCredito,
            histCofinsDebito, histCofinsCredito, histContrSocialCredito, histContrSocialDebito, histMultaEmbDebito, histMultaEmbCredito, histJurosEmbCredito, histJurosEmbDebito, histDespesaCartorio,
            histValorAdicional, histTaxaCartao;
    private TLogger logger = TLogger.get(this.getClass());
    private Timestamp dataAtualizacao;

    private ContatoCheckBox chkBorderoCobranca;
    private ContatoCheckBox chkCartaoCredito;
    private ContatoCheckBox chkCartaoDebito;
    private ContatoCheckBox chkChequeTerceiros;
    private ContatoCheckBox chkCheques;
    private ContatoCheckBox chkCompensacaoTitulos;
    private ContatoCheckBox chkDevolucao;
    private ContatoCheckBox chkFaltaPagamento;
    private ContatoCheckBox chkInstituicaoFinanceira;
    private ContatoButtonGroup groupFormaPag;
    private ContatoButtonGroup groupPagRec;
    private SearchEntityFrame pnlCentroCustoLiquidacao;
    private ContatoPanel pnlTipoTitulo;
    private ContatoRadioButton rdbAmbos;
    private ContatoRadioButton rdbPagamento;
    private ContatoRadioButton rdbRecebimento;
    private ContatoTable tblClassificacaoPessoa;
    private ContatoTable tblTipoDocFinanceiro;
    private ContatoTable tblTipoValoresTitulos;
    private ContatoTextField txtAtMonetCredito;
    private ContatoTextField txtAtMonetDebito;
    private ContatoLongTextField txtCodAtMonetCredito;
    private ContatoLongTextField txtCodAtMonetDebito;
    private ContatoLongTextField txtCodCofinsCredito;
    private ContatoLongTextField txtCodCofinsDebito;
    private ContatoLongTextField txtCodContrSocialCredito;
    private ContatoLongTextField txtCodContrSocialDebito;
    private ContatoLongTextField txtCodDescCredito;
    private ContatoLongTextField txtCodDescDebito;
    private ContatoLongTextField txtCodDespBancCredito;
    private ContatoLongTextField txtCodDespBancDebito;
    private ContatoLongTextField txtCodDespesaCartorio;
    private ContatoLongTextField txtCodJurosDebito;
    private ContatoLongTextField txtCodJurosEmbCredito;
    private ContatoLongTextField txtCodJurosEmbDebito;
    private ContatoLongTextField txtCodMultaEmbCredito;
    private ContatoLongTextField txtCodMultaEmbDebito;
    private ContatoLongTextField txtCodPisCredito;
    private ContatoLongTextField txtCodPisDebito;
    private ContatoLongTextField txtCodTaxaCartao;
    private ContatoTextField txtCofinsCredito;
    private ContatoTextField txtCofinsDebito;
    private ContatoTextField txtContrSocialCredito;
    private ContatoTextField txtContrSocialDebito;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescontoCredito;
    private ContatoTextField txtDescontoDebito;
    private ContatoTextField txtDespBancCredito;
    private ContatoTextField txtDespBancDebito;
    private ContatoTextField txtDespesaCartorio;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdValorAdicional;
    private ContatoTextField txtJurosDebito;
    private ContatoTextField txtJurosEmbCredito;
    private ContatoTextField txtJurosEmbDebito;
    private ContatoTextField txtMultaEmbCredito;
    private ContatoTextField txtMultaEmbDebito;
    private ContatoTextField txtPisCredito;
    private ContatoTextField txtPisDebito;
    private ContatoTextField txtTaxaCartao;
    private ContatoTextField txtValorAdicional;


    /**
     * Each clear method empties the code and description fields and drops the held history, so the
     * screen and the field never disagree.
     */
    private void clearHistJurosDebito() {
        txtCodJurosDebito.clear();
        txtJurosDebito.clear();
        histJurosDebito = null;
    }

    private void clearHistDescontoDebito() {
        txtCodDescDebito.clear();
        txtDescontoDebito.clear();
        histDescontoDebito = null;
    }

    private void clearHistDescontoCredito() {
        txtCodDescCredito.clear();
        txtDescontoCredito.clear();
        histDescontoCredito = null;
    }

    private void clearHistDespBancariaCredito() {
        txtCodDespBancCredito.clear();
        txtDespBancCredito.clear();
        histDespBancCredito = null;
    }

    private void clearHistDespBancariaDebito() {
        txtCodDespBancDebito.clear();
        txtDespBancDebito.clear();
        histDespBancDebito = null;
    }

    private void clearHistAtMonetDebito() {
        txtCodAtMonetDebito.clear();
        txtAtMonetDebito.clear();
        histAtMonetDebito = null;
    }

    private void clearHistAtMonetCredito() {
        txtCodAtMonetCredito.clear();
        txtAtMonetCredito.clear();
        histAtMonetCredito = null;
    }

    private void clearHistPisCredito() {
        txtCodPisCredito.clear();
        txtPisCredito.clear();
        histPisCredito = null;
    }

    private void clearHistPisDebito() {
        txtCodPisDebito.clear();
        txtPisDebito.clear();
        histPisDebito = null;
    }

    private void clearHistCofinsDebito() {
        txtCodCofinsDebito.clear();
        txtCofinsDebito.clear();
        histCofinsDebito = null;
    }

    private void clearHistCofinsCredito() {
        txtCodCofinsCredito.clear();
        txtCofinsCredito.clear();
        histCofinsCredito = null;
    }

    private void clearHistContSocialCredito() {
        txtCodContrSocialCredito.clear();
        txtContrSocialCredito.clear();
        histContrSocialCredito = null;
    }

    private void clearHistContSocialDebito() {
        txtCodContrSocialDebito.clear();
        txtContrSocialDebito.clear();
        histContrSocialDebito = null;
    }

    private void clearHistMultaEmbDebito() {
        txtCodMultaEmbDebito.clear();
        txtMultaEmbDebito.clear();
        histMultaEmbDebito = null;
    }

    private void clearHistMultaEmbCredito() {
        txtCodMultaEmbCredito.clear();
        txtMultaEmbCredito.clear();
        histMultaEmbCredito = null;
    }

    private void clearHistJurosEmbDebito() {
        txtCodJurosEmbDebito.clear();
        txtJurosEmbDebito.clear();
        histJurosEmbDebito = null;
    }

    private void clearHistJurosEmbCredito() {
        txtCodJurosEmbCredito.clear();
        txtJurosEmbCredito.clear();
        histJurosEmbCredito = null;
    }

    /**
     * Resets the screen for a new entry. It fills in today's date and the logged-in company name,
     * clears both radio groups, and drops the last-update timestamp.
     */
    @Override
    public void clearScreen(){
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        groupFormaPag.clearSelection();
        groupPagRec.clearSelection();
        dataAtualizacao = null;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks run in screen order, and the first failure stops the save. Each failure shows a
        // message and usually moves focus to the field at fault.
        boolean retValue = true;
        OpcoesContabeisBaixaTitulos vo = (OpcoesContabeisBaixaTitulos) currentObject;
        // The title kind is required.
        retValue = TextValidation.validateRequired(vo.getPagRec());
        if(!retValue){
            DialogsHelper.showError("Informe se o título é pagamento, recebimento ou ambos.");
            rdbPagamento.requestFocus();
            return false;
        }
        // At least one payment form must be ticked before saving.
        if(
                (!chkCheques.isSelected())&&
                (!chkInstituicaoFinanceira.isSelected())&&
                (!chkDevolucao.isSelected())&&
                (!chkChequeTerceiros.isSelected())&&
                (!chkBorderoCobranca.isSelected())&&
                (!chkFaltaPagamento.isSelected())&&
                (!chkCartaoCredito.isSelected())&&
                (!chkCartaoDebito.isSelected())&&
                (!chkCompensacaoTitulos.isSelected())
            ){
            DialogsHelper.showError("Informe ao menos uma Forma de Pagamento.");
            chkCheques.requestFocus();
            return false;
        }
        // An empty document-type list does not block saving. The user is asked to confirm, and any
        // answer other than yes cancels the save.
        if(tblTipoDocFinanceiro.getObjects().isEmpty()){
            int op = DialogsHelper.showQuestion("Nenhum Tipo de documento informado. Deseja continuar mesmo assim?");
            if(op != JOptionPane.YES_OPTION){
                chkCheques.requestFocus();
                return false;
            }
        }
        // Screen-wide check of the chosen value types against the title kind. It is skipped when
        // the title kind is 2 (both), since then any type fits. Otherwise each row must have the
        // same kind as the title or kind 2 itself. Example: title kind 0 with a row of kind 1 is
        // rejected, while a row of kind 2 passes.
        if (!isEquals((short)2, vo.getPagRec())) {
            List<TipoValoresTitulosOpcoesCtbBaixaTit> lista = tblTipoValoresTitulos.getObjects();
            for (TipoValoresTitulosOpcoesCtbBaixaTit i : lista) {
                if (!isEquals(i.getTipoValoresTitulos().getTipoDoc(), vo.getPagRec()) && !isEquals(i.getTipoValoresTitulos().getTipoDoc(), (short) 2)) {
                    DialogsHelper.showError("O Tipo Valor Titulo " + i.getTipoValoresTitulos().getDescricao() + " possui tipo de pagamento diferente do informado em seu cadastro!");
                    return false;
                }
            }
        }
        // A cost centre is optional. When one is set, it must not be synthetic (mark 0) and must
        // belong to the logged-in company.
        CentroCusto centroCusto = (CentroCusto) pnlCentroCustoLiquidacao.getCurrentObject();
        if (!isEquals(centroCusto, null)) {
            if (centroCusto.getMarca().equals((short) 0)) {
                DialogsHelper.showInfo("Centro Custo sintético.");
                return false;
            }
            if (!CoreUtilityFactory.getUtilityCentroCusto().containsEmpresa(centroCusto, StaticObjects.getLogedEmpresa())) {
                DialogsHelper.showInfo("Não é permitido utilizar este centro de custo na empresa logada.");
                return false;
            }
        }

        // The repayment accounts are required only when at least one type of title value is linked
        // to the record.
        if (ToolMethods.isWithData(vo.getTipoValoresTitulosOpcoesCtbBaixaTit())) {
            if (ToolMethods.isNull(vo.getPcDebRepasse())) {
                DialogsHelper.showError("Plano de Conta Repasse Débito é obrigatório!");
                return false;
            }
            if (ToolMethods.isNull(vo.getPcCredRepasse())) {
                DialogsHelper.showError("Plano de Conta Repasse Crédito é obrigatório!");
                return false;
            }
        }


        return true;
    }
    
    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
    }

    /**
     * Shows the notary-expense history when one is loaded, or empties its fields otherwise. Unlike
     * the other clear methods, the clear path here keeps the histDespesaCartorio field as it is.
     */
    private void historicoDespesaCartorioScreen() {
        if (histDespesaCartorio != null) {
            txtCodDespesaCartorio.setLong(histDespesaCartorio.getIdentificador());
            txtDespesaCartorio.setText(histDespesaCartorio.getDescricao());
        } else {
            clearHistoricoDespesaBancaria();
        }
    }

    private void clearHistoricoDespesaBancaria() {
        txtCodDespesaCartorio.clear();
        txtDespesaCartorio.clear();
    }

    /**
     * Copies the loaded additional-value history into its code and description fields, or clears
     * everything when none is loaded.
     */
    private void historicoValorAdicionalScreen() {
        if (histValorAdicional != null) {
            txtIdValorAdicional.setLong(histValorAdicional.getIdentificador());
            txtValorAdicional.setText(histValorAdicional.getDescricao());
        } else {
            clearValorAdicional();
        }
    }

    private void clearValorAdicional() {
        txtIdValorAdicional.clear();
        txtValorAdicional.clear();
        histValorAdicional = null;
    }

    /**
     * Looks up a standard history by id for the additional value. If the id is not found, or the
     * service fails, the error is logged and shown, and the fields and the field holding the
     * history are cleared.
     */
    private void findHistoricoPadraoValorAdicional(Long idHistPadrao) {
        try {
            histValorAdicional = HistoricoPadraoUtilities.findHistoricoPadrao(idHistPadrao);
            historicoValorAdicionalScreen();
        } catch (HistoricoPadraoNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearValorAdicional();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Buscar historico: " + ex.getMessage());
            clearValorAdicional();
        }
    }

    private void historicoHistTaxaCartao() {
        if (histTaxaCartao != null) {
            txtCodTaxaCartao.setLong(histTaxaCartao.getIdentificador());
            txtTaxaCartao.setText(histTaxaCartao.getDescricao());
        } else {
            clearHistTaxaCartao();
        }
    }

    private void clearHistTaxaCartao() {
        txtCodTaxaCartao.clear();
        txtTaxaCartao.clear();
        histTaxaCartao = null;
    }

    /**
     * Same lookup and error handling as for the additional value, applied to the card-fee history.
     */
    private void findHistoricoHistTaxaCartao(Long idHistPadrao) {
        try {
            histTaxaCartao = HistoricoPadraoUtilities.findHistoricoPadrao(idHistPadrao);
            historicoHistTaxaCartao();
        } catch (HistoricoPadraoNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearHistTaxaCartao();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Buscar historico: " + ex.getMessage());
            clearHistTaxaCartao();
        }
    }

    /**
     * Only clears the title-kind group. The superclass newAction is not called.
     */
    @Override
    public void newAction() throws ExceptionService {
        groupPagRec.clear();
    }

    private void removerTipoValoresTitulos() {
        tblTipoValoresTitulos.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Adds one type of title value to the table. A title kind must be selected first, because it
     * decides which types are accepted.
     */
    private void adicionarTipoValoresTitulos() {
        // 0 = pagamento, 1 = recebimento, 2 = ambos
        Short pagRec = 0;

        if (rdbPagamento.isSelected()) {
            pagRec = 0;
        } else if (rdbRecebimento.isSelected()) {
            pagRec = 1;
        } else if (rdbAmbos.isSelected()) {
            pagRec = 2;
        } else {
            DialogsHelper.showError("Primeiro selecione uma opção do Tipo de Título!");
            pnlTipoTitulo.requestFocus();
            return;
        }

        // Opens a search dialog for a single type of title value. The result is used without a
        // null check.
        TipoValoresTitulos tipo = (TipoValoresTitulos) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOTipoValoresTitulos());
        // Accepts the chosen type when its kind equals the selected title kind, when the type is
        // kind 2, or when the title kind is 2. Example: title kind 1 with a type of kind 0 fails
        // all three and is rejected. The same rule is checked again in isValidBeforeSave.
        if (isEquals(tipo.getTipoDoc(), pagRec) || isEquals(tipo.getTipoDoc(), (short) 2) || isEquals((short) 2, pagRec)) {
            // Only a type whose active flag is 1 may be added. Any other value is reported as
            // inactive.
            if (isEquals(tipo.getAtivo(), (short) 1)) {
                Boolean b = true;
                // Duplicate check using equals on the type. A type already in the table is skipped
                // silently, with no message.
                for (TipoValoresTitulosOpcoesCtbBaixaTit c : tblTipoValoresTitulos.getObjects()) {
                    if (c.getTipoValoresTitulos().equals(tipo)) {
                        b = false;
                    }
                }
                if (b) {
                    TipoValoresTitulosOpcoesCtbBaixaTit c = new TipoValoresTitulosOpcoesCtbBaixaTit();
                    c.setTipoValoresTitulos(tipo);
                    tblTipoValoresTitulos.addRow(c);
                }
                // Repaints even when no row was added, so the table always shows its current state
                // after a valid pick.
                tblTipoValoresTitulos.repaint();
            } else {
                DialogsHelper.showError("O Tipo Valor de Título selecionado está inativo!");
            }
        } else {
            DialogsHelper.showError("O Tipo Valor de Título selecionado deve ser do mesmo tipo do Título ou Ambos!");
        }
    }

    private void removerTipoDocFinanceiro() {
        tblTipoDocFinanceiro.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Adds the active document types chosen in a multi-select search, where the active flag equals
     * the "yes" constant. Types already in the table are skipped, so adding the same selection
     * twice adds no rows.
     */
    private void adicionarTipoDocFinanceiro() {
        List<TipoDoc> tiposDoc = FinderFrame.find(CoreDAOFactory.getInstance().getDAOTipoDoc(), Arrays.asList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.value))));
        for (TipoDoc e : tiposDoc) {
            Boolean b = true;
            for (TipoDocOpcoesCtbBaixaTit c : tblTipoDocFinanceiro.getObjects()) {
                if (c.getTipoDoc().equals(e)) {
                    b = false;
                }
            }
            if (b) {
                TipoDocOpcoesCtbBaixaTit c = new TipoDocOpcoesCtbBaixaTit();
                c.setTipoDoc(e);
                tblTipoDocFinanceiro.addRow(c);
            }
        }
        tblTipoDocFinanceiro.repaint();
    }

    private void removerClassificacaoPessoa() {
        tblClassificacaoPessoa.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Adds the client classifications chosen in a multi-select search, skipping any already
     * listed. An empty selection leaves the table unchanged.
     */
    private void adicionarClassificacaoPessoa() {
        List<ClassificacaoClientes> classificacaoClientes = FinderFrame.find(DAOFactory.getInstance().getClassificacaoClientesDAO());
        for (ClassificacaoClientes e : classificacaoClientes) {
            Boolean b = true;
            for (OpcoesCtbBaixaTitClassClientes c : tblClassificacaoPessoa.getObjects()) {
                if (c.getClassificacaoClientes().equals(e)) {
                    b = false;
                }
            }
            if (b) {
                OpcoesCtbBaixaTitClassClientes c = new OpcoesCtbBaixaTitClassClientes();
                c.setClassificacaoClientes(e);
                tblClassificacaoPessoa.addRow(c);
            }
        }
        tblClassificacaoPessoa.repaint();
    }

}
