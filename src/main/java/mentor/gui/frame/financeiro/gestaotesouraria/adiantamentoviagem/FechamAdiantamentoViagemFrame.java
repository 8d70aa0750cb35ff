/*
 * Swing sub-panel for editing one closing entry of a travel advance. Each entry holds a travel
 * expense, an amount, a closing date, a document number, a supplier or note, a cost center and a
 * read-only managerial accounting entry. It works under an AdiantamentoViagemFrame passed in
 * through setAdiantamentoViagemFrame, and that parent must be set before newAction,
 * isValidBeforeSave, addCurrentObjectToList or deleteFromList run, since each of them dereferences
 * it. currentObjectToScreen and screenToCurrentObject move data between the form and a
 * FechamAdiantamentoViagem. The expense lookup shares the despesaViagem and focus fields, and list
 * changes make the parent recalculate its totals.
 */
package mentor.gui.frame.financeiro.gestaotesouraria.adiantamentoviagem;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.DespesaViagem;
import com.touchcomp.basementor.model.vo.FechamAdiantamentoViagem;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.parametrizacaodespesasadiantviagem.ServiceParametrizacaoDespesasAdiantViagemImpl;

import contato.controller.type.ContatoAfterDelete;
import contato.controller.type.ContatoBeforeConfirm;
import contato.dialog.ContatoDialogsHelper;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.type.Delete;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;
import mentor.utilities.despesaviagem.DespesaViagemUtilities;
import mentor.utilities.despesaviagem.exceptions.DespesaViagemNotFoundException;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;

public class FechamAdiantamentoViagemFrame extends BasePanel implements New, Delete, ContatoControllerSubResourceInterface, ContatoBeforeConfirm, ContatoAfterDelete {

    /**
     * Selected travel expense: set by the lookup, by currentObjectToScreen through the setter, and
     * nulled by limparDespesaViagem; screenToCurrentObject copies it, not the code field, into the
     * saved object.
     */
    private DespesaViagem despesaViagem;
    /**
     * Tells finderDespesaViagem how it was triggered: true after the code field loses focus (look
     * up the typed code), false after the search button (open the search with no code); each
     * handler sets it right before calling the finder.
     */
    private boolean focus = false;
    private final static TLogger logger = TLogger.get(FechamAdiantamentoViagemFrame.class);
    private AdiantamentoViagemFrame adiantamentoViagemFrame;
    /**
     * Obtained once when the panel is built and used only in isValidBeforeSave to require a
     * parametrization for the chosen expense.
     */
    private ServiceParametrizacaoDespesasAdiantViagemImpl serviceParamDespAdViagem = getBean(ServiceParametrizacaoDespesasAdiantViagemImpl.class);

    public FechamAdiantamentoViagemFrame() {
        initComponents();
        // Binds the toolbar to this panel so its buttons act on this form.
        contatoToolbarItens1.setBasePanel(this);
        txtIdentificador.requestFocus();
        txtNrDoc.setColuns(20);
        txtFornecedor.setColuns(100);
        // The managerial entry panel only displays the entry linked to the current object; its DAO
        // is set so it can resolve LancamentoCtbGerencial records.
        pnlLancGerencial.setReadOnly();
        pnlLancGerencial.setBaseDAO(DAOFactory.getInstance().getDAOLancamentoCtbGerencial());
    }

    @SuppressWarnings("unchecked")

    private void initComponents() {

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        contatoPanel1 = new ContatoPanel();
        lblCodigoDespesaViagem = new ContatoLabel();
        txtCodigoDespesaViagem = new ContatoLongTextField();
        lblDescricaoDespesaViagem = new ContatoLabel();
        txtDescricaoDespesaViagem = new ContatoTextField();
        btnPesquisarDespesaViagem = new ContatoSearchButton();
        lblValorDespesa = new ContatoLabel();
        contatoToolbarItens1 = new ContatoToolbarItens();
        txtValorDespesa = new ContatoDoubleTextField();
        txtDataFechamento = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        txtNrDoc = new ContatoTextField();
        txtFornecedor = new ContatoTextField();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        pnlCentroCusto = new CentroCustoSearchFrame();
        pnlLancGerencial = new SearchEntityFrame();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        txtIdentificador.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoPanel1.setMinimumSize(new Dimension(460, 45));
        contatoPanel1.setPreferredSize(new Dimension(460, 45));

        lblCodigoDespesaViagem.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(lblCodigoDespesaViagem, gridBagConstraints);

        // Every focus loss on the code field runs a lookup, so tabbing out of an empty or
        // unchanged code also queries.
        txtCodigoDespesaViagem.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtCodigoDespesaViagemFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtCodigoDespesaViagem, gridBagConstraints);

        lblDescricaoDespesaViagem.setText("Despesa Viagem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(lblDescricaoDespesaViagem, gridBagConstraints);

        txtDescricaoDespesaViagem.putClientProperty("ACCESS", 0);
        txtDescricaoDespesaViagem.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtDescricaoDespesaViagem, gridBagConstraints);

        btnPesquisarDespesaViagem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarDespesaViagemActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Giving the button all extra weight lets its cell absorb spare space, so the code and
        // description stay packed to the left of the inner panel.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(btnPesquisarDespesaViagem, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        // Spans the same 13 columns as the toolbar row so the expense panel is not squeezed into
        // column 0.
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        lblValorDespesa.setText("Valor da Despesa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblValorDespesa, gridBagConstraints);

        contatoToolbarItens1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoToolbarItens1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtValorDespesa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtDataFechamento, gridBagConstraints);

        contatoLabel1.setText("Data Fechamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtNrDoc.setMinimumSize(new Dimension(120, 25));
        txtNrDoc.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtNrDoc, gridBagConstraints);

        txtFornecedor.setMinimumSize(new Dimension(350, 25));
        txtFornecedor.setPreferredSize(new Dimension(350, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtFornecedor, gridBagConstraints);

        contatoLabel2.setText("Nr. Documento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Fornecedor/Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        // Rows 10, 11 and 13 hold no component, so GridBagLayout gives them no height and the cost
        // center sits directly under the document row.
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        add(pnlCentroCusto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The only vertical weight in the outer layout goes to this last row, so any extra height
        // collects below it and the rows above stay top-aligned.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlLancGerencial, gridBagConstraints);

    }

    private void txtCodigoDespesaViagemFocusLost(FocusEvent evt) {
        // Focus loss means a code was typed, so the finder searches by that code.
        focus = true;
        finderDespesaViagem();
    }

    private void btnPesquisarDespesaViagemActionPerformed(ActionEvent evt) {
        // Button press means no code lookup; the finder calls findDespesaViagem with null instead.
        focus = false;
        finderDespesaViagem();
    }

    /*
     * Método destinado a transferir os dados do objeto para a tela.
     */
    @Override()
    public void currentObjectToScreen() {
        FechamAdiantamentoViagem vo = (FechamAdiantamentoViagem) currentObject;
        // With no current object the fields are left as they were.
        if (vo != null) {
            // A null identifier leaves the field's previous content in place rather than clearing
            // it.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtValorDespesa.setDouble(vo.getVrDespesa());
            // The field is updated first so a later save uses the displayed expense; when it is
            // null, the code and description fields are not touched.
            setDespesaViagem(vo.getDespesaViagem());
            if (getDespesaViagem() != null) {
                preencherDespesaViagem(getDespesaViagem());
            }
            txtDataFechamento.setCurrentDate(vo.getDataFechamento());
            txtNrDoc.setText(vo.getNrDocumento());
            txtFornecedor.setText(vo.getFornecedor());
            pnlCentroCusto.setCurrentObject(vo.getCentroCusto());
            pnlCentroCusto.currentObjectToScreen();
            // Shows the linked managerial entry in the read-only panel.
            pnlLancGerencial.setAndShowCurrentObject(vo.getLancamentoCtbGerencial());
        }
    }

    /*
     * Método destinado a transferir os dados da tela ,e armazena-los no objeto para ser gravado no banco.
     */
    @Override()
    public void screenToCurrentObject() {
        // A fresh object is built each time, so any property of the previous currentObject not
        // mapped below is not carried into the saved object.
        FechamAdiantamentoViagem vo = new FechamAdiantamentoViagem();
        // An identifier of 0 (blank field) is not copied, leaving a new entry without one.
        if (txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setVrDespesa(txtValorDespesa.getDouble());
        vo.setDespesaViagem(getDespesaViagem());
        vo.setDataFechamento(txtDataFechamento.getCurrentDate());
        vo.setFornecedor(txtFornecedor.getText());
        vo.setNrDocumento(txtNrDoc.getText());
        // The search panels hold their selection as an untyped current object, hence the casts.
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        vo.setLancamentoCtbGerencial((LancamentoCtbGerencial) pnlLancGerencial.getCurrentObject());
        currentObject = vo;
    }

    @Override()
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getFechamAdiantamentoViagemDAO();
    }

    @Override()
    public void getFirstFocus() {
        txtCodigoDespesaViagem.requestFocus();
    }
    private ContatoSearchButton btnPesquisarDespesaViagem;

    public DespesaViagem getDespesaViagem() {
        return despesaViagem;
    }

    public void setDespesaViagem(DespesaViagem despesaViagem) {
        this.despesaViagem = despesaViagem;
    }

    private boolean finderDespesaViagem() {
        // Busca a despesa de viagem pelo código digitado (perda de foco) ou pela pesquisa (botão) e a exibe na tela
        if (txtCodigoDespesaViagem.isEnabled()) {
            try {
                // Code-based lookup: a found expense fills code and description; an unknown
                // nonzero code shows an error; code 0 just leaves despesaViagem null with the
                // fields unchanged.
                if (focus) {
                    despesaViagem = DespesaViagemUtilities.findDespesaViagem(txtCodigoDespesaViagem.getLong());
                    if (despesaViagem != null) {
                        preencherDespesaViagem(despesaViagem);
                    } else if (txtCodigoDespesaViagem.getLong() != 0L) {
                        ContatoDialogsHelper.showError("Despesa de Viagem Não Existente!");
                    }
                } else {
                    // The search path passes null; whatever comes back is shown, or the fields are
                    // cleared when nothing is returned.
                    despesaViagem = DespesaViagemUtilities.findDespesaViagem(null);
                    preencherDespesaViagem(despesaViagem);
                }
            } catch (DespesaViagemNotFoundException ex) {
                logger.error(ex.getClass(), ex);
                despesaViagem = null;
                txtDescricaoDespesaViagem.setText("DespesaViagem Não Existente!");
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError("Erro ao pesquisar a Despesa de Viagem!");
                limparDespesaViagem();
            }
        }
        // Always returns false; callers here ignore the result.
        return false;
    }

    /**
     * A null expense clears the fields instead, which also moves focus to the search button.
     */
    private void preencherDespesaViagem(DespesaViagem despesaViagem) {
        if (despesaViagem != null) {
            txtDescricaoDespesaViagem.setText(despesaViagem.getDescricao());
            txtCodigoDespesaViagem.setLong(despesaViagem.getIdentificador());
        } else {
            limparDespesaViagem();
        }
    }

    /**
     * Clears code, description and selection together, then sends focus to the search button so
     * the user can pick again.
     */
    private void limparDespesaViagem() {
        txtCodigoDespesaViagem.clear();
        txtDescricaoDespesaViagem.clear();
        despesaViagem = null;
        btnPesquisarDespesaViagem.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks run in order and stop at the first failure, each focusing the offending field:
        // object present, expense chosen, parent's date not locked, then a nonzero value with a
        // parametrization for the expense.
        boolean retValue = true;
        FechamAdiantamentoViagem vo = (FechamAdiantamentoViagem) currentObject;
        if (vo == null) {
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDespesaViagem());
        if (!retValue) {
            ContatoDialogsHelper.showError("Selecione uma Despesa de Viagem!");
            txtCodigoDespesaViagem.requestFocus();
            return false;
        }
        // The lock check uses the parent's emission date and company, not this entry's closing
        // date.
        retValue = adiantamentoViagemFrame.verificaBloqueio(adiantamentoViagemFrame.getDataEmissaoAdiantamentoViagem(), adiantamentoViagemFrame.getEmpresaCurrentObject());
        if (!retValue) {
            ContatoDialogsHelper.showError("Não pode haver cadastro de Adiantamento de Viagem com esta data, pois já houve um Bloqueio neste período.");
            txtCodigoDespesaViagem.requestFocus();
            // A locked period also wipes date, description, value and code here, though the
            // selected expense object is kept.
            clearDados();
            return false;
        }
        // Only null and exactly zero are rejected; for example -50.0 passes this check and goes on
        // to the parametrization lookup, while 0.0 gives the required-field error.
        if (vo.getVrDespesa() != null && vo.getVrDespesa() != 0) {
            if (serviceParamDespAdViagem.findParametrizacaoByDespesa(vo.getDespesaViagem()) == null) {
                // The expense object is concatenated, so the message shows its toString.
                ContatoDialogsHelper.showError("Nenhuma parametrização encontrada para a despesa " + vo.getDespesaViagem());
                txtCodigoDespesaViagem.requestFocus();
                return false;
            }
        } else {
            ContatoDialogsHelper.showError("Campo Valor da Despesa é Obrigatório!");
            txtValorDespesa.requestFocus();
            return false;
        }
        return retValue;
    }

    public AdiantamentoViagemFrame getAdiantamentoViagemFrame() {
        return adiantamentoViagemFrame;
    }

    public void setAdiantamentoViagemFrame(AdiantamentoViagemFrame adiantamentoViagemFrame) {
        this.adiantamentoViagemFrame = adiantamentoViagemFrame;
    }

    /**
     * Runs before the expense enters the list: the parent's totals are refreshed once it is there
     * (addCurrentObjectToList), so the closing values are reflected there.
     */
    @Override
    public void confirmBeforeAction() throws ExceptionService {
    }

    @Override
    public void addCurrentObjectToList() {
        // The parent's totals are recalculated only after the base class has added the entry, so
        // they include it.
        super.addCurrentObjectToList();
        adiantamentoViagemFrame.calcularTotalizadores();
    }

    @Override
    public void deleteFromList() {
        // Recalculated after removal so the totals no longer count the deleted entry.
        super.deleteFromList();
        adiantamentoViagemFrame.calcularTotalizadores();
    }
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoToolbarItens contatoToolbarItens1;
    private ContatoLabel lblCodigoDespesaViagem;
    private ContatoLabel lblDescricaoDespesaViagem;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblValorDespesa;
    private CentroCustoSearchFrame pnlCentroCusto;
    private SearchEntityFrame pnlLancGerencial;
    private ContatoLongTextField txtCodigoDespesaViagem;
    private ContatoDateTextField txtDataFechamento;
    private ContatoTextField txtDescricaoDespesaViagem;
    private ContatoTextField txtFornecedor;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtNrDoc;
    private ContatoDoubleTextField txtValorDespesa;

    @Override
    public void deleteAction() {
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new closing is refused by throwing when the parent's advance value is empty or zero;
        // for example, an advance of 0.0 throws, while 150.0 lets the new action proceed.
        Double testeValidation = adiantamentoViagemFrame.getTxtValorAdiantamento1().getDouble();
        if ((testeValidation == null) || (testeValidation == 0)) {
            throw new ExceptionService("Para fazer um Fechamento de Adiantamento antes é necessário criar um Adiantamento Viagem na aba ao anterior");
        }
    }

    /**
     * Runs before a delete; the parent's totals are refreshed once the expense has left the list
     * (deleteFromList).
     */
    @Override
    public void deleteBeforeAction() throws ExceptionService {
    }

    /**
     * Clears only date, description, value and code. Document number, supplier, cost center, the
     * managerial entry and the despesaViagem field keep their values.
     */
    public void clearDados() {
        txtDataFechamento.clear();
        txtDescricaoDespesaViagem.clear();
        txtValorDespesa.clear();
        txtCodigoDespesaViagem.clear();
    }

    @Override
    public void cancelAction() {
        // Cancelling only resets the fields cleared by clearDados; currentObject is not changed
        // here.
        clearDados();
    }
}
