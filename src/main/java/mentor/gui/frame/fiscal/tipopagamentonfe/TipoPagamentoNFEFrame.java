/*
 * Swing panel for viewing and editing an existing NFe payment type together with its list of TEF
 * card brands, which a nested item panel holds. currentObjectToScreen copies a loaded
 * TipoPagamentoNFe into the widgets and sets the nested panel's debit/credit mode from the
 * record's code. screenToCurrentObject does the reverse: it builds a new entity from the widgets
 * and the two held fields, codigo and dataAtualizacao, and links every brand row back to it.
 * isValidBeforeSave then checks that entity before the base class saves it through the DAO from
 * DAOFactory. New and clone actions always throw, so records only reach this screen through find.
 */
package mentor.gui.frame.fiscal.tipopagamentonfe;

import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeTipoPagNFe;
import com.touchcomp.basementor.model.vo.TipoBandeiraTEF;
import com.touchcomp.basementor.model.vo.TipoPagamentoNFe;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

public class TipoPagamentoNFEFrame extends BasePanel implements ActionListener {

    /**
     * Holds the loaded record's code between load and save, because the code text field is
     * read-only and is never read back. clearScreen resets it to null.
     */
    private String codigo;
    /**
     * Carried unchanged from load to save so that the rebuilt entity keeps the loaded timestamp.
     * It has no widget of its own.
     */
    private Timestamp dataAtualizacao;

    private static final TLogger logger = TLogger.get(TipoPagamentoNFEFrame.class);
    private contato.swing.ContatoCheckBox chcAtivo;
    private contato.swing.ContatoCheckBox chcNaoPermitirTroco;
    private contato.swing.ContatoButtonGroup contatoButtonGroup1;
    private contato.swing.ContatoButtonGroup contatoButtonGroup2;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoLabel lblDescricao1;
    private contato.swing.ContatoLabel lblDescricao2;
    private contato.swing.ContatoLabel lblIdentificador;
    private mentor.gui.frame.fiscal.tipopagamentonfe.ItemTipoPagamentoNFEFrame pnlItemTipoPagamento;
    private contato.swing.ContatoRadioButton rdbPagamentoCartao;
    private contato.swing.ContatoRadioButton rdbPagamentoOutros;
    private contato.swing.ContatoTextField txtCodigo;
    private contato.swing.ContatoTextField txtDescricao;
    private mentor.gui.components.swing.IdentificadorTextField txtIdentificador;

    public TipoPagamentoNFEFrame() {
        initComponents();
        initFields();
    }

    private void initFields(){
        // Both fields only display values from the loaded record. screenToCurrentObject still
        // reads txtDescricao, so the description is written back unchanged.
        txtDescricao.setReadOnly();
        txtCodigo.setReadOnly();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoButtonGroup1 = new contato.swing.ContatoButtonGroup();
        contatoButtonGroup2 = new contato.swing.ContatoButtonGroup();
        lblIdentificador = new contato.swing.ContatoLabel();
        txtIdentificador = new mentor.gui.components.swing.IdentificadorTextField();
        txtDescricao = new contato.swing.ContatoTextField();
        lblDescricao1 = new contato.swing.ContatoLabel();
        chcAtivo = new contato.swing.ContatoCheckBox();
        pnlItemTipoPagamento = new mentor.gui.frame.fiscal.tipopagamentonfe.ItemTipoPagamentoNFEFrame();
        contatoPanel1 = new contato.swing.ContatoPanel();
        rdbPagamentoCartao = new contato.swing.ContatoRadioButton();
        rdbPagamentoOutros = new contato.swing.ContatoRadioButton();
        lblDescricao2 = new contato.swing.ContatoLabel();
        txtCodigo = new contato.swing.ContatoTextField();
        chcNaoPermitirTroco = new contato.swing.ContatoCheckBox();

        // Rows 0-1 hold the identifier and Ativo, and rows 4-5 hold the description and code with
        // the no-change checkbox at column 24. Row 6 holds the radio panel and row 8 the brand
        // panel, which takes all spare space through weightx and weighty of 1.
        setLayout(new java.awt.GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDescricao, gridBagConstraints);

        lblDescricao1.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblDescricao1, gridBagConstraints);

        chcAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        add(chcAtivo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 27;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        add(pnlItemTipoPagamento, gridBagConstraints);

        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo Pagamento"));

        // Both radios join the same button group, so selecting one clears the other.
        contatoButtonGroup2.add(rdbPagamentoCartao);
        rdbPagamentoCartao.setText("Tipo Pagamento Cartão");
        contatoPanel1.add(rdbPagamentoCartao, new GridBagConstraints());

        contatoButtonGroup2.add(rdbPagamentoOutros);
        rdbPagamentoOutros.setText("Tipo Pagamento Outros");
        contatoPanel1.add(rdbPagamentoOutros, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoPanel1, gridBagConstraints);

        lblDescricao2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblDescricao2, gridBagConstraints);

        txtCodigo.setMinimumSize(new java.awt.Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtCodigo, gridBagConstraints);

        chcNaoPermitirTroco.setText("Não permitir pagamentos com valor superior ao valor da venda (troco)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 24;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(chcNaoPermitirTroco, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    @Override
    public void currentObjectToScreen() {
        // Does nothing while no record is loaded, leaving the widgets as they are.
        if (currentObject != null) {
            TipoPagamentoNFe vo = (TipoPagamentoNFe) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            dataAtualizacao = vo.getDataAtualizacao();
            chcAtivo.setSelectedFlag(vo.getAtivo());
            txtDescricao.setText(vo.getDescricao());
            codigo = vo.getCodigo();
            txtCodigo.setText(codigo);
            // An affirmative cartaoDebCred selects the card radio and anything else selects
            // Outros, so after a load exactly one radio is on.
            if (ToolMethods.isAffirmative(vo.getCartaoDebCred())) {
                rdbPagamentoCartao.setSelected(true);
            } else {
                rdbPagamentoOutros.setSelected(true);
            }
            // The debit/credit mode is set, and the item panel's afterShow rerun, before the brand
            // list is handed over. first() then moves the item panel to the list's first row.
            setDebitoCredito(vo.getCodigo());
            pnlItemTipoPagamento.setList(vo.getTipoBandeiraTEF());
            pnlItemTipoPagamento.first();
            chcNaoPermitirTroco.setSelectedFlag(vo.getNaoPermitirTroco());
        }

    }

    @Override
    public void screenToCurrentObject() {
        // A fresh entity is built rather than the loaded one being changed, so identifier,
        // timestamp and code are copied in explicitly. Any property not set below is not carried
        // over from the loaded object.
        TipoPagamentoNFe vo = new TipoPagamentoNFe();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setAtivo(chcAtivo.isSelectedFlag());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setCodigo(codigo);
        vo.setDescricao(txtDescricao.getText());
        // Each brand row gets its back-reference to this new entity before it is attached, so the
        // rows point to the object that will be saved.
        vo.setTipoBandeiraTEF(getTipoBandeiraTEF(vo));
        // Mirrors the load step: card radio gives 1, Outros gives 0.
        if (rdbPagamentoCartao.isSelected()) {
            vo.setCartaoDebCred((short) 1);
        } else {
            vo.setCartaoDebCred((short) 0);
        }
        vo.setNaoPermitirTroco(chcNaoPermitirTroco.isSelectedFlag());
        // Replaces currentObject, so isValidBeforeSave afterwards checks this rebuilt entity.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOTipoPagamentoNFe();
    }

    @Override
    public void getFirstFocus() {
        // Initial focus goes to the brand item panel, the only editable area besides the
        // identifier and checkboxes.
        pnlItemTipoPagamento.requestFocus();
    }

    @Override
    public void clearScreen() {
        // The held code and timestamp are cleared after the base reset so that a later
        // screenToCurrentObject cannot reuse the previous record's values.
        super.clearScreen();
        dataAtualizacao = null;
        codigo = null;
    }

    @Override
    public void newAction() throws ExceptionService {
        // Always refuses, so new payment types cannot be created from this screen.
        throw new ExceptionService("Operação não permitida!");
    }

    /**
     * Sets the back-reference on every row and returns the panel's own list. If getList gives
     * null, null is returned and the loop is skipped. Each element is cast to TipoBandeiraTEF, so
     * any other type throws ClassCastException.
     */
    private List<TipoBandeiraTEF> getTipoBandeiraTEF(TipoPagamentoNFe vo) {
        if (pnlItemTipoPagamento.getList() != null) {
            for (Object o : pnlItemTipoPagamento.getList()) {
                TipoBandeiraTEF tipo = (TipoBandeiraTEF) o;
                tipo.setTipoPagamentoNFe(vo);
            }
        }
        return pnlItemTipoPagamento.getList();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        TipoPagamentoNFe vo = (TipoPagamentoNFe) currentObject;
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Informe a Descrição");
            txtDescricao.requestFocus();
            return retValue;
        }
        return retValue;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }

    /**
     * Sets the item panel's mode from the payment code. A card code that maps to CARTAO_CREDITO
     * gives 1, any other card code gives 0, and a non-card code gives null. The item panel's
     * afterShow then reruns so the new mode takes effect. A FrameDependenceException is logged and
     * shown instead of thrown, because currentObjectToScreen declares no checked exception.
     */
    private void setDebitoCredito(String codigo) {
        try {
            if (EnumConstNFeTipoPagNFe.isCartaoDebCred(codigo)) {
                EnumConstNFeTipoPagNFe type = EnumConstNFeTipoPagNFe.valueOfCodigo(codigo);
                if(type.equals(EnumConstNFeTipoPagNFe.CARTAO_CREDITO)){
                    pnlItemTipoPagamento.setDebitoCredito((short) 1);
                }else{
                    pnlItemTipoPagamento.setDebitoCredito((short) 0);
                }
            } else {
                pnlItemTipoPagamento.setDebitoCredito(null);
            }
            pnlItemTipoPagamento.afterShow();
        } catch (FrameDependenceException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // The base panel is prepared before the nested item panel.
        super.afterShow();
        pnlItemTipoPagamento.afterShow();
    }

    @Override
    public boolean findAction() throws ExceptionService {
        // Passes false to the base findAction in place of the default call.
        return super.findAction(false);
    }

    @Override
    public void findFromPrimaryKey(Object key, boolean useClassFilter) {
        // The useClassFilter argument is ignored and false is always passed on.
        super.findFromPrimaryKey(key, false);
    }

    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        // Always refuses, so an existing payment type cannot be duplicated.
        throw new ExceptionService("Operação não permitida!");
    }

}
