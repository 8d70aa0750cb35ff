/*
 * Records a change to one third-party stock entry (EstoqueTerceiros) as a new
 * AlteracaoEstoqueTerceiros: the user picks an entry, chooses total inactivation or a partial
 * write-off, gives a reason, and may unlink the entry from its parent entry. The search button
 * loads the entry, validarEstoqueTerceiros rejects ineligible ones, and estoqueTerceirosToScreen
 * fills the read-only summary and quantity fields. On save, screenToCurrentObject builds a fresh
 * record and also writes flags onto the shared estoqueTerceiros entity, isValidBeforeSave checks
 * the result, and confirmAction lowers the entry's quantity for partial write-offs before the base
 * save. Editing and deleting are refused, so records can only be created here.
 */
package mentor.gui.frame.suprimentos.gestaodeestoque.alteracaoestoqueterceiros;

import com.touchcomp.basementor.constants.enums.alteracaoestoqueterceiros.EnumConstTipoMovAltEstTerc;
import com.touchcomp.basementor.model.vo.AlteracaoEstoqueTerceiros;
import com.touchcomp.basementor.model.vo.EstoqueTerceiros;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Usuario;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.notafiscal.EscolherItemTerceirosFrame;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

/**
 * Plugs into the BasePanel lifecycle by overriding its screen/object transfer, validation and
 * action hooks, and also listens to its own buttons and one radio button.
 */
public class AlteracaoEstoqueTerceirosFrame extends BasePanel implements ActionListener {

    /**
     * The entry being altered, shared by every method here; validation sets it to null whenever an
     * entry is rejected, and screenToCurrentObject and confirmAction modify it in place.
     */
    private EstoqueTerceiros estoqueTerceiros;
    /**
     * Holds the update timestamp of the loaded record so that screenToCurrentObject, which builds
     * a new object each time, can carry it over.
     */
    private Timestamp dataAtualizacao;

    /**
     * initComponents must run first because initFields configures and wires the components it
     * creates.
     */
    public AlteracaoEstoqueTerceirosFrame() {
        initComponents();
        initFields();
    }

    private void initFields() {
        pnlUsuario.setBaseDAO(DAOFactory.getInstance().getDAOUsuario());
        pnlUsuario.setCurrentState(0);
        // The summary area is filled only by estoqueTerceirosToScreen and cleared by
        // clearQtdeEstTerc, so the user cannot type into it.
        txtEstoqueTerceiros.setReadOnly();
        btnPesquisar.addActionListener(this);
        btnAlterar.addActionListener(this);
        // Only the total-inactivation radio is wired, so selecting it re-runs
        // validarEstoqueTerceiros; selecting the partial radio triggers no check until save.
        rdbMovimentoInativoTotal.addActionListener(this);
    }

    /**
     * Builds the GridBag layout top to bottom: identifier row, id/date/company, user finder,
     * buttons and radios, quantity panel, entry summary, reason label and text, then the unlink
     * checkbox.
     */
    private void initComponents() {

        MovimentoInativoTotalAbaterMovimentoParcial = new contato.swing.ContatoButtonGroup();
        lblIdentificador = new contato.swing.ContatoLabel();
        txtIdentificador = new mentor.gui.components.swing.IdentificadorTextField();
        txtDataCadastro = new mentor.gui.components.swing.DataCadastroTextField();
        txtEmpresa = new mentor.gui.components.swing.EmpresaTextField();
        pnlUsuario = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        pnlPesquisarAlterar = new contato.swing.ContatoPanel();
        btnPesquisar = new contato.swing.ContatoSearchButton();
        btnAlterar = new contato.swing.ContatoButton();
        rdbMovimentoInativoTotal = new contato.swing.ContatoRadioButton();
        rdbAbaterMovimentoParcial = new contato.swing.ContatoRadioButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        txtEstoqueTerceiros = new contato.swing.ContatoTextArea();
        lblMotivoAlteracao = new contato.swing.ContatoLabel();
        jScrollPane2 = new javax.swing.JScrollPane();
        txtMotivoAlteracao = new contato.swing.ContatoTextArea();
        chcDesvincularEstoque = new contato.swing.ContatoCheckBox();
        pnlQuantidade = new contato.swing.ContatoPanel();
        lblQtdeEstTercMae = new contato.swing.ContatoLabel();
        txtQtdeEstTercMae = new contato.swing.ContatoDoubleTextField(6);
        lblQtdeEstTercFilho = new contato.swing.ContatoLabel();
        txtQtdeEstTercFilho = new contato.swing.ContatoDoubleTextField(6);
        lblQtdeSaldoMaeFilho = new contato.swing.ContatoLabel();
        txtQtdeSaldoMaeFilho = new contato.swing.ContatoDoubleTextField(6);
        lblQtdeInativada = new contato.swing.ContatoLabel();
        txtQtdeInativada = new contato.swing.ContatoDoubleTextField(6);

        setLayout(new java.awt.GridBagLayout());

        lblIdentificador.setText("Identificador");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 150, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(pnlUsuario, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlPesquisarAlterar.add(btnPesquisar, gridBagConstraints);

        btnAlterar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnAlterar.setText("Alterar");
        btnAlterar.setMinimumSize(new java.awt.Dimension(120, 20));
        btnAlterar.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlPesquisarAlterar.add(btnAlterar, gridBagConstraints);

        // Both radios share one button group, so choosing one clears the other;
        // currentObjectToScreen and newAction depend on this to show a single movement type.
        MovimentoInativoTotalAbaterMovimentoParcial.add(rdbMovimentoInativoTotal);
        rdbMovimentoInativoTotal.setText("Movimento Inativo Total");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        pnlPesquisarAlterar.add(rdbMovimentoInativoTotal, gridBagConstraints);

        MovimentoInativoTotalAbaterMovimentoParcial.add(rdbAbaterMovimentoParcial);
        rdbAbaterMovimentoParcial.setText("Abater Movimento Parcial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlPesquisarAlterar.add(rdbAbaterMovimentoParcial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(pnlPesquisarAlterar, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(500, 100));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(500, 100));

        txtEstoqueTerceiros.setColumns(20);
        txtEstoqueTerceiros.setRows(5);
        jScrollPane1.setViewportView(txtEstoqueTerceiros);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        lblMotivoAlteracao.setText("Motivo da Alteração");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblMotivoAlteracao, gridBagConstraints);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(500, 100));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(500, 100));
        jScrollPane2.setRequestFocusEnabled(false);

        txtMotivoAlteracao.setColumns(20);
        txtMotivoAlteracao.setRows(5);
        jScrollPane2.setViewportView(txtMotivoAlteracao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(jScrollPane2, gridBagConstraints);

        // When ticked, screenToCurrentObject clears the entry's parent link and flags the record
        // with DesvincularEstoqueNotaMae = 1; validation accepts this only together with total
        // inactivation.
        chcDesvincularEstoque.setText("Desvincular totalmente estoque de terceiros da nota fiscal mãe (Essa operação não pode ser revertida posteriormente)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // The extra grid weight on the last row pushes every other component toward the top-left
        // corner.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(chcDesvincularEstoque, gridBagConstraints);

        lblQtdeEstTercMae.setText("Qtde Est. Terc. (Mãe)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlQuantidade.add(lblQtdeEstTercMae, gridBagConstraints);

        txtQtdeEstTercMae.setMinimumSize(new java.awt.Dimension(130, 25));
        txtQtdeEstTercMae.setPreferredSize(new java.awt.Dimension(130, 25));
        // The parent, child and balance quantities are read-only because they are computed from
        // the entry; only txtQtdeInativada is left editable.
        txtQtdeEstTercMae.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlQuantidade.add(txtQtdeEstTercMae, gridBagConstraints);

        lblQtdeEstTercFilho.setText("Qtde Est. Terc. (Filho)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlQuantidade.add(lblQtdeEstTercFilho, gridBagConstraints);

        txtQtdeEstTercFilho.setMinimumSize(new java.awt.Dimension(130, 25));
        txtQtdeEstTercFilho.setPreferredSize(new java.awt.Dimension(130, 25));
        txtQtdeEstTercFilho.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlQuantidade.add(txtQtdeEstTercFilho, gridBagConstraints);

        lblQtdeSaldoMaeFilho.setText("Qtde Saldo (Mãe - Filho)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlQuantidade.add(lblQtdeSaldoMaeFilho, gridBagConstraints);

        txtQtdeSaldoMaeFilho.setMinimumSize(new java.awt.Dimension(130, 25));
        txtQtdeSaldoMaeFilho.setPreferredSize(new java.awt.Dimension(130, 25));
        txtQtdeSaldoMaeFilho.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlQuantidade.add(txtQtdeSaldoMaeFilho, gridBagConstraints);

        lblQtdeInativada.setText("Qtde Inativada");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlQuantidade.add(lblQtdeInativada, gridBagConstraints);

        // The one editable quantity: the amount to write off in a partial movement, checked
        // against the balance and subtracted in confirmAction.
        txtQtdeInativada.setMinimumSize(new java.awt.Dimension(130, 25));
        txtQtdeInativada.setPreferredSize(new java.awt.Dimension(130, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlQuantidade.add(txtQtdeInativada, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(pnlQuantidade, gridBagConstraints);
    }

    /**
     * The order is required: validation may set the entry to null and clear the fields, and
     * estoqueTerceirosToScreen then shows nothing for a null entry.
     */
    private void pesquisarEstoqueTerceiros() {
        estoqueTerceiros = (EstoqueTerceiros) finder(DAOFactory.getInstance().getDAOEstoqueTerceiros());
        validarEstoqueTerceiros();
        estoqueTerceirosToScreen();
    }

    @Override
    public void currentObjectToScreen() {
        // Shows a saved record; the entry's own values are displayed first, and the record's
        // stored snapshot then overwrites them.
        AlteracaoEstoqueTerceiros vo = (AlteracaoEstoqueTerceiros) currentObject;

        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtMotivoAlteracao.setText(vo.getMotivo());
            estoqueTerceiros = vo.getEstoqueTerceiros();
            // This call fills the quantity fields and the total radio from the entry's current
            // state; the lines after it replace both with the record's stored values.
            estoqueTerceirosToScreen();
            dataAtualizacao = vo.getDataAtualizacao();
            pnlUsuario.setCurrentObject(vo.getUsuario());
            pnlUsuario.currentObjectToScreen();
            chcDesvincularEstoque.setSelectedFlag(vo.getDesvincularEstoqueNotaMae());
            // These stored quantities are the figures saved with the record, which can differ from
            // the entry's current quantities, for example after a partial write-off reduced it.
            txtQtdeEstTercMae.setDouble(vo.getQtdeEstTercMae());
            txtQtdeEstTercFilho.setDouble(vo.getQtdeEstTercFilho());
            txtQtdeSaldoMaeFilho.setDouble(vo.getQtdeSaldoMaeFilho());
            txtQtdeInativada.setDouble(vo.getQtdeInativada());
            // The saved movement type decides the radio, overriding the choice
            // estoqueTerceirosToScreen made from the entry's DesativaMovTerceiros flag.
            if (isEquals(vo.getTipoMovimento(), EnumConstTipoMovAltEstTerc.MOVIMENTO_INATIVO_TOTAL.getValue())) {
                this.rdbMovimentoInativoTotal.setSelected(true);
            } else {
                this.rdbAbaterMovimentoParcial.setSelected(true);
            }
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on each call, so values held only in the previous currentObject
        // are lost unless copied, which is why dataAtualizacao is kept in a field.
        AlteracaoEstoqueTerceiros vo = new AlteracaoEstoqueTerceiros();
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        // Writes the radio choice onto the entry itself as its DesativaMovTerceiros flag, so
        // saving the record also carries this change on the entry.
        if (estoqueTerceiros != null) {
            estoqueTerceiros.setDesativaMovTerceiros(rdbMovimentoInativoTotal.isSelectedFlag());
        }
        // Clearing the parent link here takes effect on the in-memory entry even if validation
        // later rejects the save.
        if (chcDesvincularEstoque.isSelected()) {
            if (estoqueTerceiros != null) {
                estoqueTerceiros.setEstoqueTerceirosMae(null);
            }
            vo.setDesvincularEstoqueNotaMae((short) 1);
        }
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setMotivo(txtMotivoAlteracao.getText());
        vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
        vo.setQtdeEstTercMae(txtQtdeEstTercMae.getDouble());
        vo.setQtdeEstTercFilho(txtQtdeEstTercFilho.getDouble());
        vo.setQtdeSaldoMaeFilho(txtQtdeSaldoMaeFilho.getDouble());
        vo.setQtdeInativada(txtQtdeInativada.getDouble());
        // The type follows the radio selection; if neither radio were selected, this would fall to
        // the partial write-off branch.
        if (rdbMovimentoInativoTotal.isSelected()) {
            vo.setTipoMovimento(EnumConstTipoMovAltEstTerc.MOVIMENTO_INATIVO_TOTAL.getValue());
        } else {
            vo.setTipoMovimento(EnumConstTipoMovAltEstTerc.ABATER_MOVIMENTO_PARCIAL.getValue());
        }

        // The record points at the same entry instance that was just modified, and validation and
        // confirmAction read it through this link.
        vo.setEstoqueTerceiros(estoqueTerceiros);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOAlteracaoEstoqueTerceiros();
    }

    @Override
    public void getFirstFocus() {
        pnlUsuario.requestFocus();
    }

    /**
     * Does nothing when no entry is loaded, so the previous text and values stay visible; callers
     * that reject an entry clear the fields through clearQtdeEstTerc.
     */
    private void estoqueTerceirosToScreen() {
        if (estoqueTerceiros != null) {
            txtEstoqueTerceiros.clear();
            rdbMovimentoInativoTotal.setSelectedFlag(estoqueTerceiros.getDesativaMovTerceiros());
            txtQtdeEstTercMae.setDouble(estoqueTerceiros.getQuantidade());
            txtQtdeEstTercFilho.setDouble(somarQuantidadeEstTercFilho(estoqueTerceiros));
            // Balance = parent quantity minus the sum of child quantities, e.g. 10 - (3 + 1) = 6,
            // read back from the two fields just set.
            txtQtdeSaldoMaeFilho.setDouble(txtQtdeEstTercMae.getDouble() - txtQtdeEstTercFilho.getDouble());
            // An entry is described from its own-issued invoice item when one is linked, otherwise
            // from its third-party invoice item; with neither, only the quantities are shown.
            if (estoqueTerceiros.getGradeItemNotaPropria() != null) {
                txtEstoqueTerceiros.append("NR: " + estoqueTerceiros.getGradeItemNotaPropria().getItemNotaFiscalPropria().getNotaFiscalPropria().getNumeroNota());
                txtEstoqueTerceiros.append("\nData: " + DateUtil.dateToStr(estoqueTerceiros.getGradeItemNotaPropria().getItemNotaFiscalPropria().getNotaFiscalPropria().getDataEmissaoNota()));
                txtEstoqueTerceiros.append("\nId. Item nota: " + estoqueTerceiros.getGradeItemNotaPropria().getItemNotaFiscalPropria().getIdentificador());
                txtEstoqueTerceiros.append("\nProduto: " + estoqueTerceiros.getGradeItemNotaPropria().getItemNotaFiscalPropria().getProduto().getIdentificador() + " - " + estoqueTerceiros.getGradeItemNotaPropria().getItemNotaFiscalPropria().getProduto().getCodigoAuxiliar() + " - " + estoqueTerceiros.getGradeItemNotaPropria().getItemNotaFiscalPropria().getProduto().getNome());
            } else if (estoqueTerceiros.getGradeItemNotaTerceiros() != null) {
                txtEstoqueTerceiros.append("NR: " + estoqueTerceiros.getGradeItemNotaTerceiros().getItemNotaTerceiros().getNotaFiscalTerceiros().getNumeroNota());
                txtEstoqueTerceiros.append("\nData: " + DateUtil.dateToStr(estoqueTerceiros.getGradeItemNotaTerceiros().getItemNotaTerceiros().getNotaFiscalTerceiros().getDataEntrada()));
                txtEstoqueTerceiros.append("\nId. Item nota: " + estoqueTerceiros.getGradeItemNotaTerceiros().getItemNotaTerceiros().getIdentificador());
                txtEstoqueTerceiros.append("\nProduto: " + estoqueTerceiros.getGradeItemNotaTerceiros().getItemNotaTerceiros().getProduto().getIdentificador() + " - " + estoqueTerceiros.getGradeItemNotaTerceiros().getItemNotaTerceiros().getProduto().getCodigoAuxiliar() + " - " + estoqueTerceiros.getGradeItemNotaTerceiros().getItemNotaTerceiros().getProduto().getNome());
            }
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks run in order and stop at the first failure: user, entry, reason present, reason
        // length, unlink-versus-inactivation, then the partial quantity limit.
        AlteracaoEstoqueTerceiros vo = (AlteracaoEstoqueTerceiros) currentObject;
        boolean retValue = false;
        retValue = TextValidation.validateRequired(vo.getUsuario());
        if (!retValue) {
            DialogsHelper.showError("Usuário é obrigatório.");
            pnlUsuario.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getEstoqueTerceiros());
        if (!retValue) {
            DialogsHelper.showError("Estoque Terceiros é obrigatório.");
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getMotivo());
        if (!retValue) {
            DialogsHelper.showError("Motivo da alteração é obrigatório.");
            txtMotivoAlteracao.requestFocus();
            return false;
        }
        // The trimmed text is not used, so spaces count; "Ajuste de saldo" has exactly 15
        // characters and passes, one character fewer fails.
        if (vo.getMotivo().length() < 15) {
            DialogsHelper.showError("Motivo deve possuir no minimo 15 caracteres.");
            txtMotivoAlteracao.requestFocus();
            return false;
        }

        // Reached only after screenToCurrentObject has run, so the same DesativaMovTerceiros flag
        // set from the "Movimento Inativo Total" radio is read back here. Unlinking is refused
        // unless that radio is on, because the flag must not be 0 when DesvincularEstoqueNotaMae
        // is 1. If the checkbox is left clear, getDesvincularEstoqueNotaMae keeps the entity's
        // start value 0.
        if (vo.getEstoqueTerceiros().getDesativaMovTerceiros().equals((short) 0) && vo.getDesvincularEstoqueNotaMae().equals((short) 1)) {
            DialogsHelper.showError("Para desvincular totalmente o estoque da nota mãe, o movimento deve estar marcado como inativo!");
            return false;
        }

        // Only partial write-offs are limited: with balance 6, writing off 6 passes and 6.5 fails;
        // total inactivation skips this check.
        if (isEquals(vo.getTipoMovimento(), EnumConstTipoMovAltEstTerc.ABATER_MOVIMENTO_PARCIAL.getValue())) {
            if (vo.getQtdeInativada() > vo.getQtdeSaldoMaeFilho()) {
                DialogsHelper.showError("A Quantidade a ser Inativada é maior que a Quantidade de Saldo (Mãe - Filho)!");
                return false;
            }
        }

        // At this point every check has passed, so retValue holds true from the last
        // required-field test.
        return retValue;
    }

    @Override
    public void newAction() throws ExceptionService {
        // New records default to the logged-in user and to total inactivation.
        pnlUsuario.setAndShowCurrentObject(StaticObjects.getUsuario());
        rdbMovimentoInativoTotal.setSelected(true);
    }

    /**
     * Rejects an entry by showing a message, setting the field to null and zeroing the display; it
     * is called after a search and each time the total radio is clicked.
     */
    private void validarEstoqueTerceiros() {
        try {
            // A null entry, for instance when the search yields nothing, just clears the fields
            // without a message.
            if (isEquals(estoqueTerceiros, null)) {
                clearQtdeEstTerc();
                return;
            }

            // The entry's DesativaMovTerceiros flag is compared with the total-inactivation code,
            // so an entry already fully inactivated cannot be altered again.
            if (isEquals(estoqueTerceiros.getDesativaMovTerceiros(), EnumConstTipoMovAltEstTerc.MOVIMENTO_INATIVO_TOTAL.getValue())) {
                DialogsHelper.showError("Não é possível alterar o estoque de terceiros, pois foi totalmente inativado.");
                estoqueTerceiros = null;
                clearQtdeEstTerc();
                return;
            }

            // Total inactivation requires no child quantity: parent 10 with children 0 gives
            // balance 10, equal to the quantity, and passes; children summing to 4 give 6, which
            // is refused.
            if (rdbMovimentoInativoTotal.isSelected()) {
                Double qtdeSaldoMaeFilho = (estoqueTerceiros.getQuantidade() - somarQuantidadeEstTercFilho(estoqueTerceiros));
                if (!Objects.equals(estoqueTerceiros.getQuantidade(), qtdeSaldoMaeFilho)) {
                    DialogsHelper.showError("Não é possível alterar o estoque de terceiros, pois possui movimentos ligados a ele.");
                    estoqueTerceiros = null;
                    clearQtdeEstTerc();
                    return;
                }
            }

            // Entries that have a parent are children and cannot be altered here; only
            // parent-level entries pass.
            if (estoqueTerceiros.getEstoqueTerceirosMae() != null) {
                DialogsHelper.showError("Não é possível alterar o estoque de terceiros, pois é movimento de estoque filho.");
                estoqueTerceiros = null;
                clearQtdeEstTerc();
                return;
            }

            // Asks the service for the latest alteration of this entry, passing the entry as the
            // "estoqueTerceiros" request attribute.
            CoreRequestContext requestContext = new CoreRequestContext();
            requestContext.setAttribute("estoqueTerceiros", estoqueTerceiros);
            AlteracaoEstoqueTerceiros ultimaAlteracao = (AlteracaoEstoqueTerceiros) CoreServiceFactory.getServiceAlteracaoEstoqueTerceiros().execute(requestContext, "findMaxAlteracaoEstoqueTerceirosPorEstoque");

            // A latest alteration that unlinked the entry from its parent blocks any further
            // change; a missing record or a null flag lets the entry through.
            if (ultimaAlteracao != null && ultimaAlteracao.getDesvincularEstoqueNotaMae() != null) {
                if (ultimaAlteracao.getDesvincularEstoqueNotaMae() == 1) {
                    DialogsHelper.showError("Não é possível alterar o estoque de terceiros, pois ele já foi desvinculado totalmente da sua nota mãe.");
                    estoqueTerceiros = null;
                    clearQtdeEstTerc();
                    return;
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            estoqueTerceiros = null;
            clearQtdeEstTerc();
        }
    }

    /**
     * Lets the user relink the loaded entry to a different invoice item, using the nature of
     * operation and date of its current item to seed the selection dialog.
     */
    private void procurarItemTerceiro() {
        NaturezaOperacao n = null;
        Date dataMov = null;
        if (estoqueTerceiros == null) {
            DialogsHelper.showInfo("Primeiro, selecione um estoque de terceiros.");
            return;
        }
        // For an own-issued invoice the nature comes from the invoice header and the date is its
        // issue date; for a third-party invoice the nature comes from the item and the date is the
        // entry date.
        if (estoqueTerceiros.getGradeItemNotaPropria() != null) {
            n = estoqueTerceiros.getGradeItemNotaPropria().getItemNotaFiscalPropria().getNotaFiscalPropria().getNaturezaOperacao();
            dataMov = estoqueTerceiros.getGradeItemNotaPropria().getItemNotaFiscalPropria().getNotaFiscalPropria().getDataEmissaoNota();
        } else if (estoqueTerceiros.getGradeItemNotaTerceiros() != null) {
            n = estoqueTerceiros.getGradeItemNotaTerceiros().getItemNotaTerceiros().getNaturezaOperacao();
            dataMov = estoqueTerceiros.getGradeItemNotaTerceiros().getItemNotaTerceiros().getNotaFiscalTerceiros().getDataEntrada();
        }
        // Without a linked item there is no nature of operation to filter the dialog, so it is not
        // opened.
        if (n == null) {
            DialogsHelper.showInfo("O estoque de terceiros selecionado não possui item de nota vinculado.");
            return;
        }
        // The dialog is filtered by the nature's movement type id and stock type, the entry's
        // partner and the movement date; the last argument is passed as null.
        List lista = (List) EscolherItemTerceirosFrame.openDialog(n.getTipoMovimento().getIdentificador().intValue(), n.getTipoEstoque(), estoqueTerceiros.getPessoaParceiro(), dataMov, null);
        if (lista != null && !lista.isEmpty()) {
            // Each returned item replaces the link and clears the other kind, so the entry keeps
            // at most one item link; if several are returned, the last one wins.
            for (Object o : lista) {
                if (o instanceof GradeItemNotaTerceiros) {
                    GradeItemNotaTerceiros gradeTerceiros = (GradeItemNotaTerceiros) o;
                    estoqueTerceiros.setGradeItemNotaTerceiros(gradeTerceiros);
                    estoqueTerceiros.setGradeItemNotaPropria(null);
                } else if (o instanceof GradeItemNotaFiscalPropria) {
                    GradeItemNotaFiscalPropria gradePropria = (GradeItemNotaFiscalPropria) o;
                    estoqueTerceiros.setGradeItemNotaPropria(gradePropria);
                    estoqueTerceiros.setGradeItemNotaTerceiros(null);
                }
            }
            // Redisplays only when something was chosen; the relinking is kept on the in-memory
            // entry and goes out with the next save.
            estoqueTerceirosToScreen();
        }
    }

    @Override
    public void editAction() throws ExceptionService {
        // Saved alterations cannot be edited; the same message blocks deletion below.
        throw new ExceptionService("Operação não permitida.");
    }

    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida.");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Dispatches on the event source: search loads and validates an entry, Alterar relinks its
        // invoice item, and the total radio re-runs validation.
        if (e.getSource().equals(btnPesquisar)) {
            pesquisarEstoqueTerceiros();
        } else if (e.getSource().equals(btnAlterar)) {
            procurarItemTerceiro();
        } else if (e.getSource().equals(rdbMovimentoInativoTotal)) {
            validarEstoqueTerceiros();
        }
    }

    /**
     * Sums the quantities of the entry's child entries; with no children the result is 0.0, so the
     * balance equals the parent quantity.
     */
    private Double somarQuantidadeEstTercFilho(EstoqueTerceiros estoqueTerceiros) {

        Double qtdeEstFilho = 0.0;

        for (EstoqueTerceiros e : estoqueTerceiros.getEstoqueTercFilhos()) {
            qtdeEstFilho += e.getQuantidade();
        }

        return qtdeEstFilho;
    }

    /**
     * Zeroes all four quantity fields and empties the summary; the radios, checkbox and reason are
     * left untouched.
     */
    private void clearQtdeEstTerc() {
        txtQtdeEstTercMae.setDouble(0.0);
        txtQtdeEstTercFilho.setDouble(0.0);
        txtQtdeSaldoMaeFilho.setDouble(0.0);
        txtQtdeInativada.setDouble(0.0);
        txtEstoqueTerceiros.clear();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Adjusts the entry before delegating to the base save, so the new quantity is persisted
        // together with the record.
        AlteracaoEstoqueTerceiros vo = (AlteracaoEstoqueTerceiros) currentObject;

        if (isEquals(vo.getTipoMovimento(), EnumConstTipoMovAltEstTerc.ABATER_MOVIMENTO_PARCIAL.getValue())) {
            // For a partial write-off the entry's quantity becomes parent quantity minus the
            // amount written off, e.g. 10 - 6 = 4; total inactivation leaves the quantity
            // unchanged and relies on the DesativaMovTerceiros flag instead.
            estoqueTerceiros.setQuantidade(txtQtdeEstTercMae.getDouble() - txtQtdeInativada.getDouble());
        }
        // The base confirmAction performs the actual save of currentObject once the quantity has
        // been adjusted.
        super.confirmAction();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoButtonGroup MovimentoInativoTotalAbaterMovimentoParcial;
    private contato.swing.ContatoButton btnAlterar;
    private contato.swing.ContatoSearchButton btnPesquisar;
    private contato.swing.ContatoCheckBox chcDesvincularEstoque;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private contato.swing.ContatoLabel lblIdentificador;
    private contato.swing.ContatoLabel lblMotivoAlteracao;
    private contato.swing.ContatoLabel lblQtdeEstTercFilho;
    private contato.swing.ContatoLabel lblQtdeEstTercMae;
    private contato.swing.ContatoLabel lblQtdeInativada;
    private contato.swing.ContatoLabel lblQtdeSaldoMaeFilho;
    private contato.swing.ContatoPanel pnlPesquisarAlterar;
    private contato.swing.ContatoPanel pnlQuantidade;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlUsuario;
    private contato.swing.ContatoRadioButton rdbAbaterMovimentoParcial;
    /**
     * Its selection drives both the DesativaMovTerceiros flag written onto the entry and the saved
     * movement type.
     */
    private contato.swing.ContatoRadioButton rdbMovimentoInativoTotal;
    private mentor.gui.components.swing.DataCadastroTextField txtDataCadastro;
    private mentor.gui.components.swing.EmpresaTextField txtEmpresa;
    private contato.swing.ContatoTextArea txtEstoqueTerceiros;
    private mentor.gui.components.swing.IdentificadorTextField txtIdentificador;
    private contato.swing.ContatoTextArea txtMotivoAlteracao;
    private contato.swing.ContatoDoubleTextField txtQtdeEstTercFilho;
    private contato.swing.ContatoDoubleTextField txtQtdeEstTercMae;
    /**
     * The only quantity field the user edits; it is zeroed whenever an entry is rejected or
     * cleared.
     */
    private contato.swing.ContatoDoubleTextField txtQtdeInativada;
    private contato.swing.ContatoDoubleTextField txtQtdeSaldoMaeFilho;
    // End of variables declaration//GEN-END:variables
}
