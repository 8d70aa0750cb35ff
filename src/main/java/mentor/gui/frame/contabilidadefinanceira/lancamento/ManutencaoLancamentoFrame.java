/*
 * Swing panel for maintaining accounting lotes and their lancamentos, laid out as three tabs. The
 * first tab loads one lote by number into a LancamentoTableModel table plus a read-only totals
 * footer, and lets the user edit or delete a single entry from a popup menu or the E/A keys; each
 * change re-runs the lote query. The other two tabs fetch lotes by date range or by lote-number
 * range and pass each lote to deletarLotes. deletarLotes unlinks invoices, bank movements or
 * payment groups tied to the lote when the accounting company allows it, and otherwise appends the
 * lote number to a StringBuilder shared across the loop. A LogExclusaoLoteContabil record is saved
 * only when that builder stays empty, and the option menu opens the dialog that lists those
 * records.
 */
package mentor.gui.frame.contabilidadefinanceira.lancamento;

import com.touchcomp.basementor.model.vo.IntegracaoBaixaTituloGrupoBaixaFormas;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LogExclusaoLoteContabil;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.service.impl.integracaonotaproprianotas.ServiceIntegracaoNotaPropriaNotasImpl;
import com.touchcomp.basementorservice.service.impl.integracaonotaterceirosnotas.ServiceIntegracaoNotaTerceirosNotasImpl;
import com.touchcomp.basementorservice.service.impl.lotecontabil.ServiceLoteContabilImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMenuItem;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoColumnModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoTableModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.logexclusaolote.LogExclusaoLoteFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.lancamento.ServiceLancamento;
import mentor.util.Constants;
import mentor.utilities.empresa.EmpresaUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ManutencaoLancamentoFrame extends ContatoPanel implements AfterShow, OptionMenuClass {

    private JPopupMenu menu = null;
    private ContatoMenuItem mnuItemApagar = null;
    private ContatoMenuItem menuItemAlterar = null;
    /**
     * Lote found by the last doQueryLoteAtualizaResumo run; it becomes null when the typed number
     * matches no lote.
     */
    private LoteContabil lote = null;

    /**
     * Confirm button on the "Apagar por Datas" tab; it runs the date-range deletion.
     */
    private ContatoConfirmButton btnConfirmar;
    /**
     * Confirm button on the "Apagar Lotes" tab; it runs the lote-number-range deletion.
     */
    private ContatoConfirmButton btnConfirmarDelecaoLote;
    private ContatoButton btnPesquisar;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoPanel jPanel;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblLote;
    private ContatoLabel lblNumeroLote;
    private ContatoLabel lblValorCredito;
    private ContatoLabel lblValorDebito;
    private ContatoLabel lblValorFechamento;
    private ContatoPanel pnlRodape;
    private ContatoPanel pnlTopo;
    /**
     * After the constructor finishes, this table uses a LancamentoTableModel whose rows are
     * Lancamento objects; every cast of getModel() in this class relies on that.
     */
    private ContatoTable tblLancamentos;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    /**
     * Start and end of the lote-number range read by btnConfirmarDelecaoLoteActionPerformed.
     */
    private ContatoLongTextField txtLoteFinal;
    private ContatoLongTextField txtLoteInicial;
    /**
     * Pressing Enter here starts the same search as the OK button.
     */
    private ContatoIntegerTextField txtNumeroLote;
    /**
     * Disabled footer fields filled by findResumoLote and emptied by clearScreen.
     */
    private ContatoTextField txtNumeroLoteFechamento;
    private ContatoDoubleTextField txtValorCreditoFechamento;
    private ContatoDoubleTextField txtValorDebitoFechamento;
    private ContatoDoubleTextField txtValorFechamento;

    /**
     * Cria um novo painel de manutenção de lançamento
     */
    public ManutencaoLancamentoFrame() {
        // initTableLancamentos must run after initComponents, because it replaces the designer's
        // DefaultTableModel on a table that initComponents creates.
        initComponents();
        initProperties();
        initTableLancamentos();
    }

    /**
     * Validates the date range, asks for confirmation, then deletes every lote returned for that
     * range.
     */
    private void btnConfirmarActionPerformed() {
        // verificar datas
        if (txtDataInicial.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data inicial.");
            txtDataInicial.requestFocus();
            return;
        }
        if (txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data final.");
            txtDataFinal.requestFocus();
            return;
        }
        // Date.after is strict, so equal start and end dates pass and select a single day.
        if (txtDataInicial.getCurrentDate().after(txtDataFinal.getCurrentDate())) {
            DialogsHelper.showError("Data inicial deve ser menor ou igual a Data Final.");
            txtDataFinal.requestFocus();
            return;
        }

        int op = DialogsHelper.showQuestion("Apagar Lançamentos e Lotes entre o período informado?");
        // Proceeds only when the answer equals 0, the same value as JOptionPane.YES_OPTION; any
        // other answer leaves everything unchanged.
        if (op == 0) {
            try {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("dataInicio", txtDataInicial.getCurrentDate());
                r.setAttribute("dataFim", txtDataFinal.getCurrentDate());
                // The range goes to the service operation "apagarLancamentos" under the keys
                // "dataInicio" and "dataFim", and the lotes it returns are deleted one by one
                // below.
                List<LoteContabil> lotes = (List<LoteContabil>) ServiceFactory.getLancamentoService().execute(r, "apagarLancamentos");
                StringBuilder sb = new StringBuilder();
                for (LoteContabil l : lotes) {
                    // deletarLotes catches its own ExceptionService, so one failing lote adds its
                    // number to sb and the loop moves on to the next lote.
                    deletarLotes(l, sb);
                }
                // The date-range log is saved after the loop only when sb is empty. Lotes that
                // could not be deleted are collected there and shown to the user instead.
                if (sb.length() > 0) {
                    DialogsHelper.showInfo("Alguns lotes não puderam ser excluídos. "
                            + "Possivelmente estão vinculados as integrações ou existem bloqueios de lançamentos contábeis nas datas dos lançamentos.\n" + sb);
                } else {
                    salvarLogExclusaoLoteContabilPorData(txtDataInicial.getCurrentDate(), txtDataFinal.getCurrentDate());
                    DialogsHelper.showInfo("Movimentos excluídos com sucesso.");
                }

            } catch (ExceptionService ex) {
                // Reached when the service call or the log save throws ExceptionService; failures
                // inside deletarLotes never get here.
                logger.error(ex);
                DialogsHelper.showError("Erro ao apagar os lançamentos.");
            }
        }
    }

    /**
     * Reads the lote-number range, fetches the matching lotes and deletes each one through
     * deletarLotes, saving a log only when every lote was handled.
     */
    private void btnConfirmarDelecaoLoteActionPerformed() {
        try {
            Long loteIn = txtLoteInicial.getLong();
            Long loteFim = txtLoteFinal.getLong();
            // Testando se os lotes não são nulos
            if (loteIn == null || loteIn < 0) {
                DialogsHelper.showError("Lote Inicial é obrigatório.");
                return;
            }
            if (loteFim == null || loteFim < 0) {
                DialogsHelper.showError("Lote Final é obrigatório.");
                return;
            }
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("loteIn", loteIn);
            r.setAttribute("loteFim", loteFim);
            // The range goes to the service operation "getLotecontabilIntervalo" under the keys
            // "loteIn" and "loteFim".
            List<LoteContabil> lotes = (List<LoteContabil>) ServiceFactory.getLancamentoService().execute(r, "getLotecontabilIntervalo");
            StringBuilder sb = new StringBuilder();
            for (LoteContabil l : lotes) {
                deletarLotes(l, sb);
            }
            // An empty result also takes this branch, which shows the message with an empty list
            // and saves no log. Example: range 10 to 12 returns lotes 10, 11 and 12; if lote 11
            // hits a blocked branch, sb holds "11\n", the message lists 11, and
            // salvarLogExclusaoLoteContabil is not called.
            if (sb.length() > 0 || lotes.isEmpty()) {
                DialogsHelper.showInfo("Alguns lotes não puderam ser excluídos. "
                        + "Possivelmente estão vinculados as integrações ou existem bloqueios de lançamentos contábeis nas datas dos lançamentos.\n" + sb);
            } else {
                salvarLogExclusaoLoteContabil(loteIn, loteFim);
                DialogsHelper.showInfo("Lotes excluídos com sucesso");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao excluir os lotes.\n" + ex.getMessage());
        }
    }

    /**
     * Deletes or unlinks one lote, depending on what it is linked to. Any lote that is not handled
     * is appended to sb as its number followed by a newline, which the callers use to decide
     * whether to log.
     */
    private void deletarLotes(LoteContabil l, StringBuilder sb) {
        try {
            CoreRequestContext cr = new CoreRequestContext();
            cr.setAttribute("lote", l);
            // All four lookups run before any branch is chosen, and they all use the same request
            // holding the lote under "lote".
            NotaFiscalTerceiros n = (NotaFiscalTerceiros) ServiceFactory.getLancamentoService().execute(cr, ServiceLancamento.PESQUISAR_NOTA_TERCEIROS_LOTE_CONTABIL);
            NotaFiscalPropria t = (NotaFiscalPropria) ServiceFactory.getLancamentoService().execute(cr, ServiceLancamento.PESQUISAR_NOTA_PROPRIA_LOTE_CONTABIL);
            MovimentoBancario m = (MovimentoBancario) ServiceFactory.getLancamentoService().execute(cr, ServiceLancamento.PESQUISAR_MOVIMENTO_LOTE_CONTABIL);
            IntegracaoBaixaTituloGrupoBaixaFormas g = (IntegracaoBaixaTituloGrupoBaixaFormas) ServiceFactory.getLancamentoService().execute(cr, ServiceLancamento.PESQUISAR_GRUPO_BAIXA_LOTE_CONTABIL);
            // Only the first non-null link counts, in this order: third-party invoice, own
            // invoice, bank movement, payment group. A lote with none of these is deleted directly
            // at the end.
            if (n != null) {
                // Every linked case requires the accounting company's getAlterarLancGeradoMentor()
                // to equal 1; any other value shows a warning and records the lote as not deleted.
                if (StaticObjects.getEmpresaContabil().getAlterarLancGeradoMentor() == 1) {
                    // Only the third-party integration record is passed to delete. When the
                    // invoice has no integration record, nothing is deleted and the lote is
                    // recorded in sb.
                    if (n.getIntegracaoNotaTerceiros() != null) {
                        ServiceIntegracaoNotaTerceirosNotasImpl service = (ServiceIntegracaoNotaTerceirosNotasImpl) ConfApplicationContext.getBean(ServiceIntegracaoNotaTerceirosNotasImpl.class);
                        service.delete(n.getIntegracaoNotaTerceiros());
                    } else {
                        sb.append(l.getNumeroLote()).append("\n");
                    }
                } else {
                    // This dialog appears once for each blocked lote, so a range with many linked
                    // lotes shows it many times.
                    DialogsHelper.showInfo("Não pode excluir o lote pois foi gerado pelo sistema"
                            + " e no cadastro de empresa contabil não está marcado para alterar lancamento gerado pelo mentor.");
                    sb.append(l.getNumeroLote()).append("\n");
                }
            } else if (t != null) {
                if (StaticObjects.getEmpresaContabil().getAlterarLancGeradoMentor() == 1) {
                    // The bean is fetched before the null check, so it is looked up even when the
                    // branch ends up recording the lote in sb.
                    ServiceIntegracaoNotaPropriaNotasImpl serviceIntegracaoNotaPropriaNotas = (ServiceIntegracaoNotaPropriaNotasImpl) ConfApplicationContext.getBean(ServiceIntegracaoNotaPropriaNotasImpl.class);
                    if (t.getIntegracaoNotaPropriaNotas() != null) {
                        // The lote is unlinked by the integration record's identifier. This branch
                        // does not call delete on the lote itself.
                        serviceIntegracaoNotaPropriaNotas.desvinculaLoteItemIntegracao(t.getIntegracaoNotaPropriaNotas().getIdentificador());
                    } else {
                        sb.append(l.getNumeroLote()).append("\n");
                    }
                } else {
                    DialogsHelper.showInfo("Não pode excluir o lote pois foi gerado pelo sistema"
                            + " e no cadastro de empresa contabil não está marcado para alterar lancamento gerado pelo mentor.");
                    sb.append(l.getNumeroLote()).append("\n");
                }
            } else if (m != null) {
                if (StaticObjects.getEmpresaContabil().getAlterarLancGeradoMentor() == 1) {
                    // The lote reference on the movement's integration record is cleared only when
                    // that record exists. The movement is saved in either case, and the lote
                    // itself is not deleted in this branch.
                    if (m.getIntegracaoMovBancarioMovimento() != null) {
                        m.getIntegracaoMovBancarioMovimento().setLoteContabil(null);
                    }
                    Service.simpleSave(DAOFactory.getInstance().getMovimentoBancarioDAO(), m);
                } else {
                    DialogsHelper.showInfo("Não pode excluir o lote pois foi gerado pelo sistema"
                            + " e no cadastro de empresa contabil não está marcado para alterar lancamento gerado pelo mentor.");
                    sb.append(l.getNumeroLote()).append("\n");
                }
            } else if (g != null) {
                if (StaticObjects.getEmpresaContabil().getAlterarLancGeradoMentor() == 1) {
                    // The group's link is cleared in memory and through the DAO before the lote
                    // itself is deleted.
                    g.setLoteContabil(null);
                    DAOFactory.getInstance().getIntegracaoBaixaTituloGrupoBaixaFormasDAO().deleteLoteInGrupoBaixa(g);
                    Service.simpleDelete(DAOFactory.getInstance().getLoteContabilDAO(), l);
                } else {
                    DialogsHelper.showInfo("Não pode excluir o lote pois foi gerado pelo sistema"
                            + " e no cadastro de empresa contabil não está marcado para alterar lancamento gerado pelo mentor.");
                    sb.append(l.getNumeroLote()).append("\n");
                }
            } else {
                // No linked record was found, so the lote is deleted directly through its DAO.
                Service.simpleDelete(DAOFactory.getInstance().getLoteContabilDAO(), l);
            }
        } catch (ExceptionService ex) {
            // A failure marks only this lote as not deleted. Only ExceptionService is caught, so
            // other exceptions reach the caller's loop.
            logger.error(ex.getMessage(), ex);
            sb.append(l.getNumeroLote()).append("\n");
        }
    }

    private void initProperties() {
        // Sets the client property "ACCESS" on the panel to -10; the disabled footer fields set
        // the same key to 0.
        this.putClientProperty("ACCESS", -10);
    }

    /**
     * Enter in the lote number field goes through the same path as the OK button.
     */
    private void txtNumeroLoteActionPerformed(ActionEvent evt) {
        btnPesquisarActionPerformed(evt);
    }

    private void btnPesquisarActionPerformed(ActionEvent evt) {
        btnPesquisaActionPerformed();
    }

    private void btnConfirmarActionPerformed(ActionEvent evt) {
        btnConfirmarActionPerformed();
    }

    private void btnConfirmarDelecaoLoteActionPerformed(ActionEvent evt) {
        btnConfirmarDelecaoLoteActionPerformed();
    }

    private static final TLogger logger = TLogger.get(ManutencaoLancamentoFrame.class);

    /**
     * The E key edits the selected entry and the A key deletes it; any other key does nothing.
     */
    private void tblLancamentosKeyPresed(final int code) {
        try {
            if (code == KeyEvent.VK_E) {
                alterarLancamento();
            } else if (code == KeyEvent.VK_A) {
                apagarLancamento();
            }
        } catch (Exception e) {

            // Any exception from edit or delete is logged and printed, and it does not reach the
            // key listener.
            logger.error(e.getMessage(), e);
            e.printStackTrace();
        }
    }

    /**
     * Empties only the table; the footer fields keep their values.
     */
    private void clearTable() {
        LancamentoTableModel model = (LancamentoTableModel) tblLancamentos.getModel();
        model.clear();
    }

    /**
     * Runs the lote query inside ThreadExecuteWithWait with a waiting message. apagarLancamento
     * and alterarLancamento call doQueryLoteAtualizaResumo directly instead.
     */
    private void btnPesquisaActionPerformed() {
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                doQueryLoteAtualizaResumo();
            }
        };
        ThreadExecuteWithWait.execute(e, "A buscar os Lançamentos...");
    }

    /**
     * Loads the lote typed in txtNumeroLote, fills the table and the footer, and stores it in the
     * lote field. An empty field clears the whole screen.
     */
    private void doQueryLoteAtualizaResumo() {
        Integer numeroLote = null;
        if (txtNumeroLote.getValue() != null) {
            // The integer field's value is cast to Integer and widened with longValue() for the
            // lookup.
            numeroLote = (Integer) txtNumeroLote.getValue();
            try {
                // The lookup is limited to the group of the logged-in company, so the same number
                // in another group is not found.
                lote = ((ServiceLoteContabilImpl) Context.get(ServiceLoteContabilImpl.class)).getLoteByNumero(numeroLote.longValue(), StaticObjects.getLogedEmpresa().getGrupoEmpresa());
                if (lote != null) {
                    // The table is filled before the footer; if pesquisarLote throws, the footer
                    // keeps its earlier values and an error is shown.
                    pesquisarLote(lote);
                    findResumoLote(lote);
                } else {
                    ContatoDialogsHelper.showInfo("Lote não encontrado!");
                    // Only the table is cleared when the lote is not found; the footer still shows
                    // the previous lote's figures.
                    clearTable();
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                ContatoDialogsHelper.showError("Não foi possível recuperar os lançamentos!");
            }
        } else {
            clearScreen();
        }
    }

    /**
     * Empties the four footer fields and the table; it is used when no lote number is entered.
     */
    private void clearScreen() {
        txtNumeroLoteFechamento.setText(Constants.EMPTY);
        txtValorCreditoFechamento.setText(Constants.EMPTY);
        txtValorDebitoFechamento.setText(Constants.EMPTY);
        txtValorFechamento.setText(Constants.EMPTY);
        LancamentoTableModel model = (LancamentoTableModel) tblLancamentos.getModel();
        model.clear();
    }

    //MONTAGEM DO POP UP MENU-----
    private JPopupMenu getPopupMenu(final MouseEvent evt) {
        // Builds a popup holding the edit and delete items and shows it at the click point inside
        // the table.
        if (menu == null) {
            JPopupMenu menu = new JPopupMenu();
            menu.add(getMenuItemAlterar());
            menu.add(getMnuItemApagar());
            menu.show(evt.getComponent(), evt.getX(), evt.getY());
        }
        return menu;
    }

    /**
     * Created once on first use and reused afterwards. The "[A]" in its label matches the key
     * handled in tblLancamentosKeyPresed.
     */
    private ContatoMenuItem getMnuItemApagar() {
        if (mnuItemApagar == null) {
            mnuItemApagar = new ContatoMenuItem();
            mnuItemApagar.setText("Apagar Lançamento [A]");
            mnuItemApagar.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(final ActionEvent e) {
                    apagarLancamento();
                }
            });
        }
        return mnuItemApagar;
    }

    /**
     * The totals come from the LoteContabil entity itself, not from the rows now in the table.
     */
    private void findResumoLote(LoteContabil lote) {
        txtNumeroLoteFechamento.setText(lote.getNumeroLote().toString());
        txtValorCreditoFechamento.setValue(lote.getTotalCreditos());
        txtValorDebitoFechamento.setValue(lote.getTotalDebitos());
        txtValorFechamento.setValue(lote.getSaldo());

    }

    /**
     * The model is cleared first and the result is then added to it with addRows.
     */
    private void pesquisarLote(LoteContabil lote) throws ExceptionService {
        /**
         * Consulta os lancamentos do lote informado e preenche a tabela
         */
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("lote", lote);
        request.setAttribute("grupoEmpresa", StaticObjects.getLogedEmpresa().getGrupoEmpresa());
        // The service operation "findLancamentosPorLote" receives the lote and the logged-in
        // company's group and returns the rows for the table.
        List<Lancamento> lancamentos = (List<Lancamento>) ServiceFactory.getLancamentoService().execute(request, "findLancamentosPorLote");
        LancamentoTableModel model = (LancamentoTableModel) tblLancamentos.getModel();
        model.clear();
        model.addRows(lancamentos);
    }

    /**
     * Created once on first use; the "[E]" in its label matches the edit key handled in
     * tblLancamentosKeyPresed.
     */
    private ContatoMenuItem getMenuItemAlterar() {
        if (menuItemAlterar == null) {
            menuItemAlterar = new ContatoMenuItem();
            menuItemAlterar.setText("Editar Lançamento[E] ");
            menuItemAlterar.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    alterarLancamento();
                }
            });
        }
        return menuItemAlterar;

    }

    /**
     * Deletes the selected entry after three checks: whether the system generated it, whether its
     * period is closed, and whether the user confirms. It then reloads the lote so the table and
     * totals match the database.
     */
    private void apagarLancamento() {
        LancamentoTableModel model = (LancamentoTableModel) tblLancamentos.getModel();
        // The view row is converted to a model row so that the correct Lancamento is picked even
        // when the table is sorted.
        int rowNumber = tblLancamentos.convertRowIndexToModel(tblLancamentos.getSelectedRow());
        if (rowNumber >= 0) {
            Lancamento l = (Lancamento) model.getObject(rowNumber);

            // Example: gerado 1 with the company flag at 0 is blocked. If gerado is null, or the
            // flag is 1, the check passes.
            if ((l.getGerado() != null) && (l.getGerado() == 1)
                    && (StaticObjects.getEmpresaContabil().getAlterarLancGeradoMentor() == (short) 0)) {
                DialogsHelper.showError("Este lançamento foi gerado automaticamente pelo sistema e não pode ser alterado.");
                return;
            }

            // LancamentoFrame.validarData decides from the lote's date; a false result blocks both
            // deleting and editing the entry.
            if (!LancamentoFrame.validarData(l.getLoteContabil().getDataLote())) {
                DialogsHelper.showError("Este lançamento pertence a um período já encerrado, por isso não pode ser editado.");
                return;
            }

            int result = ContatoDialogsHelper.showQuestion("Você confirma exclusão do lancamento de número " + l.getIdentificador()
                    + ",pertencente ao lote " + l.getLoteContabil().getNumeroLote());
            // Any answer other than YES_OPTION cancels the deletion.
            if (result != JOptionPane.YES_OPTION) {
                return;
            }

            try {

                // The row is removed from the model only after the database delete succeeds. The
                // full re-query then rebuilds the table and refreshes the footer totals.
                Service.simpleDelete(DAOFactory.getInstance().getLancamentoDAO(), l);
                model.delete(rowNumber);
                doQueryLoteAtualizaResumo();

            } catch (ExceptionService e) {
                logger.error(e.getMessage(), e);
                // A failed delete leaves the row and the totals unchanged.
                ContatoDialogsHelper.showError("Erros ao apagar o lançamento selecionado!Pode existir domínios classificados por ele.");
            }
        }
    }

    /**
     * Installs the lancamento model and column model in place of the designer model, then wires
     * the popup and the shortcut keys.
     */
    private void initTableLancamentos() {
        tblLancamentos.setModel(new LancamentoTableModel(null));
        tblLancamentos.setColumnModel(new LancamentoColumnModel());
        tblLancamentos.setGetOutTableLastCell(false);
        tblLancamentos.setProcessFocusFirstCell(false);
        tblLancamentos.addMouseListener(new MouseAdapter() {

            @Override
            public void mousePressed(final MouseEvent e) {
                // The popup trigger is checked on both press and release, because Swing platforms
                // differ in which of these mouse events reports it.
                if (e.isPopupTrigger()) {
                    getPopupMenu(e);
                }
            }

            @Override
            public void mouseReleased(final MouseEvent e) {
                if (e.isPopupTrigger()) {
                    getPopupMenu(e);
                }
            }
        });
        tblLancamentos.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                tblLancamentosKeyPresed(e.getKeyCode());
            }
        });
    }

    /**
     * Opens the selected entry in LancamentoFrame's dialog unless its period is closed, then
     * refreshes the table and re-queries the lote for new totals.
     */
    private void alterarLancamento() {
        LancamentoTableModel model = (LancamentoTableModel) tblLancamentos.getModel();
        int rowNumber = tblLancamentos.convertRowIndexToModel(tblLancamentos.getSelectedRow());

        if (rowNumber >= 0) {
            Lancamento l = (Lancamento) model.getObject(rowNumber);
            if (!LancamentoFrame.validarData(l.getLoteContabil().getDataLote())) {
                DialogsHelper.showError("Este lançamento pertence a um período já encerrado, por isso não pode ser editado.");
                return;
            }
            // The refresh and re-query run after showLancamentoDialog returns, so the table and
            // footer show any changes made in the dialog.
            LancamentoFrame.showLancamentoDialog(l);
            model.refresh();
            doQueryLoteAtualizaResumo();
        } else {
            // Reached when rowNumber is negative, meaning no row is selected.
            ContatoDialogsHelper.showError("Você não possui permissões para realizar esta operação.");
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Delegates the post-display step to EmpresaUtilities.afterShow().
        EmpresaUtilities.afterShow();
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {
        // Builds the three tabs "Manutenção", "Apagar por Datas" and "Apagar Lotes". In the first
        // tab, the search bar is on top, the table is at gridy 10 and the totals footer is at
        // gridy 30.
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        pnlTopo = new ContatoPanel();
        lblNumeroLote = new ContatoLabel();
        txtNumeroLote = new ContatoIntegerTextField();
        btnPesquisar = new ContatoButton();
        pnlRodape = new ContatoPanel();
        jPanel = new ContatoPanel();
        lblLote = new ContatoLabel();
        txtNumeroLoteFechamento = new ContatoTextField();
        lblValorDebito = new ContatoLabel();
        lblValorCredito = new ContatoLabel();
        lblValorFechamento = new ContatoLabel();
        txtValorDebitoFechamento = new ContatoDoubleTextField();
        txtValorCreditoFechamento = new ContatoDoubleTextField();
        txtValorFechamento = new ContatoDoubleTextField();
        jScrollPane1 = new JScrollPane();
        tblLancamentos = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        btnConfirmar = new ContatoConfirmButton();
        contatoPanel3 = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        btnConfirmarDelecaoLote = new ContatoConfirmButton();
        txtLoteInicial = new ContatoLongTextField();
        txtLoteFinal = new ContatoLongTextField();

        // The search bar places its label, number field and OK button side by side, using default
        // constraints.
        pnlTopo.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlTopo.setMinimumSize(new Dimension(296, 60));
        pnlTopo.setPreferredSize(new Dimension(296, 60));
        lblNumeroLote.setText("Informe o Número do Lote");
        pnlTopo.add(lblNumeroLote, new GridBagConstraints());

        txtNumeroLote.setToolTipText("Informe o número do Lote");
        txtNumeroLote.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                txtNumeroLoteActionPerformed(evt);
            }
        });

        pnlTopo.add(txtNumeroLote, new GridBagConstraints());

        btnPesquisar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnPesquisar.setText("OK");
        btnPesquisar.setFocusable(true);
        btnPesquisar.setMinimumSize(new Dimension(115, 20));
        btnPesquisar.setPreferredSize(new Dimension(115, 20));
        btnPesquisar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarActionPerformed(evt);
            }
        });

        pnlTopo.add(btnPesquisar, new GridBagConstraints());

        // The search bar spans 20 columns and 10 rows of the first tab and stretches horizontally.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        contatoPanel1.add(pnlTopo, gridBagConstraints);

        pnlRodape.setMinimumSize(new Dimension(113, 90));
        pnlRodape.setPreferredSize(new Dimension(113, 90));
        jPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Fechamento do Lote"));
        jPanel.setMinimumSize(new Dimension(113, 90));
        jPanel.setPreferredSize(new Dimension(113, 80));
        lblLote.setText("Nr. Lote:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        jPanel.add(lblLote, gridBagConstraints);

        txtNumeroLoteFechamento.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        txtNumeroLoteFechamento.setToolTipText("Número do lote");
        // Footer fields are disabled so they only display the lote's totals.
        txtNumeroLoteFechamento.setEnabled(false);
        txtNumeroLoteFechamento.setMinimumSize(new Dimension(70, 18));
        txtNumeroLoteFechamento.setPreferredSize(new Dimension(70, 18));
        txtNumeroLoteFechamento.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        jPanel.add(txtNumeroLoteFechamento, gridBagConstraints);

        lblValorDebito.setText("Valor Débito:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        jPanel.add(lblValorDebito, gridBagConstraints);

        lblValorCredito.setText("Valor Crédito:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        jPanel.add(lblValorCredito, gridBagConstraints);

        lblValorFechamento.setText("Valor Fechamento:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        jPanel.add(lblValorFechamento, gridBagConstraints);

        txtValorDebitoFechamento.setToolTipText("Valor de débito");
        txtValorDebitoFechamento.setEnabled(false);
        txtValorDebitoFechamento.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        jPanel.add(txtValorDebitoFechamento, gridBagConstraints);

        txtValorCreditoFechamento.setToolTipText("Valor de crédito");
        txtValorCreditoFechamento.setEnabled(false);
        txtValorCreditoFechamento.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        jPanel.add(txtValorCreditoFechamento, gridBagConstraints);

        txtValorFechamento.setToolTipText("Valor do fechamento do lote");
        txtValorFechamento.setEnabled(false);
        txtValorFechamento.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        jPanel.add(txtValorFechamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlRodape.add(jPanel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 30;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(pnlRodape, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(452, 402));

        // This four-column model is replaced by initTableLancamentos right after initComponents
        // returns in the constructor.
        tblLancamentos.setModel(new DefaultTableModel(new Object[][]{
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null}
        }, new String[]{
            "Title 1", "Title 2", "Title 3", "Title 4"
        }));
        jScrollPane1.setViewportView(tblLancamentos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 20;
        // The table fills both directions and sits between the search bar at the top and the
        // footer at gridy 30.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Manutenção", contatoPanel1);

        contatoLabel1.setText("Data Inicial");
        contatoPanel2.add(contatoLabel1, new GridBagConstraints());

        contatoLabel2.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtDataFinal, gridBagConstraints);

        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new Dimension(109, 20));
        btnConfirmar.setPreferredSize(new Dimension(109, 20));
        btnConfirmar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel2.add(btnConfirmar, gridBagConstraints);

        // The second tab holds the date fields for deletion by period and its confirm button.
        contatoTabbedPane1.addTab("Apagar por Datas", contatoPanel2);

        contatoLabel3.setText("Lote Inicial");
        contatoPanel3.add(contatoLabel3, new GridBagConstraints());

        contatoLabel4.setText("Lote Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(contatoLabel4, gridBagConstraints);

        btnConfirmarDelecaoLote.setText("Confirmar");
        btnConfirmarDelecaoLote.setMinimumSize(new Dimension(109, 20));
        btnConfirmarDelecaoLote.setPreferredSize(new Dimension(109, 20));
        btnConfirmarDelecaoLote.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnConfirmarDelecaoLoteActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel3.add(btnConfirmarDelecaoLote, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel3.add(txtLoteInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtLoteFinal, gridBagConstraints);

        // The third tab holds the lote number fields for deletion by number range.
        contatoTabbedPane1.addTab("Apagar Lotes", contatoPanel3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The tabbed pane fills the whole panel.
        add(contatoTabbedPane1, gridBagConstraints);
    }
    // </editor-fold>

    private void salvarLogExclusaoLoteContabil(Long loteInicial, Long loteFinal) throws ExceptionService {
        // Records when the deletion happened, the lote number range and the current user; the date
        // fields stay unset for this kind of log.
        LogExclusaoLoteContabil log = new LogExclusaoLoteContabil();
        log.setDataHoraExclusao(new Date());
        log.setLoteInicial(loteInicial);
        log.setLoteFinal(loteFinal);
        log.setUsuario(StaticObjects.getUsuario());
        Service.simpleSave(DAOFactory.getInstance().getDAOLogExclusaoLoteContabil(), log);
    }

    private void salvarLogExclusaoLoteContabilPorData(Date dataInicial, Date dataFinal) throws ExceptionService {
        // Records when the deletion happened, the date range and the current user; the lote range
        // fields stay unset for this kind of log.
        LogExclusaoLoteContabil log = new LogExclusaoLoteContabil();
        log.setDataHoraExclusao(new Date());
        log.setDataInicial(dataInicial);
        log.setDataFinal(dataFinal);
        log.setUsuario(StaticObjects.getUsuario());
        Service.simpleSave(DAOFactory.getInstance().getDAOLogExclusaoLoteContabil(), log);
    }

    @Override
    public List getOptions() {
        // A single option with id 0, which processOption maps to the deletion-log dialog.
        List options = new ArrayList();
        options.add(OptionMenu.newInstance().setIdOption(0).setTexto("Consultar Log de Exclusão"));
        return options;
    }

    @Override
    public void processOption(OptionMenu option) {
        // Only id 0 is handled; any other option does nothing.
        if (option.getIdOption() == 0) {
            LogExclusaoLoteFrame.showDialog();
        }
    }
}
