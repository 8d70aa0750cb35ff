/*
 * Swing form for a record (ManutencaoValoresPercAddSalario) that sets new per-collaborator advance
 * amounts from one adjustment type, amount, date and rounding mode. The user fills those fields
 * and fetches collaborators from a service. Each one not yet listed becomes a table row holding
 * its current amount and a computed new amount, and the parameter fields are then locked.
 * currentObjectToScreen and screenToCurrentObject copy data between the record and the widgets,
 * with rounding stored as the short codes 0, 1 or 4. isValidBeforeSave checks the record held in
 * currentObject, deleteAction hands deletion to a service, and edit and clone always throw.
 */
package mentor.gui.frame.rh.manutencaoaddsalario;

import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoAdiantamento;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ItemAltercaoValoresAdd;
import com.touchcomp.basementor.model.vo.ManutencaoValoresPercAddSalario;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.rh.manutencaoaddsalario.model.ManutencaoAddSalarioColumnModel;
import mentor.gui.frame.rh.manutencaoaddsalario.model.ManutencaoAddSalarioTableModel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.ContatoFormatUtil;

/**
 * The currentObject field inherited from BasePanel is the record that the overrides below read and
 * replace.
 */
public class ManutencaoAdiantamentoSalarioFrame extends BasePanel {

    /**
     * Used only to log service failures in buscarTodosColaboradores.
     */
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * No widget shows this value; it is kept only so screenToCurrentObject can copy the loaded
     * record's update timestamp into the new record it builds.
     */
    private Timestamp dataAtualizacao;
    private ContatoButton btnBuscarColaborador;
    private ContatoButton btnRemover;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel10;
    private ContatoButtonGroup grupoAjuste;
    private ContatoButtonGroup grupoArredondamento;
    private JScrollPane jScrollPane1;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private ContatoPanel pnlOrdenacao;
    private ContatoRadioButton rdbModoSempreAlto;
    private ContatoRadioButton rdbModoSempreBaixo;
    private ContatoRadioButton rdbNaoArredondar;
    private ContatoRadioButton rdbPercentual;
    private ContatoRadioButton rdbValor;
    private ContatoTable tblItensAtualizacao;
    private ContatoDateTextField txtDataAlteracao;
    private ContatoTextField txtDescricao;
    private ContatoDoubleTextField txtValorAjuste;

    /**
     * initTable must run after initComponents, because it replaces the placeholder table model
     * that initComponents installs.
     */
    public ManutencaoAdiantamentoSalarioFrame() {
        initComponents();
        initTable();
        txtDescricao.setColuns(400);
    }

    private void initComponents() {

        grupoAjuste = new ContatoButtonGroup();
        grupoArredondamento = new ContatoButtonGroup();
        pnlCabecalho = new ContatoCabecalhoPadrao();
        pnlOrdenacao = new ContatoPanel();
        rdbValor = new ContatoRadioButton();
        rdbPercentual = new ContatoRadioButton();
        contatoLabel1 = new ContatoLabel();
        txtValorAjuste = new ContatoDoubleTextField();
        contatoLabel2 = new ContatoLabel();
        txtDataAlteracao = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        jScrollPane1 = new JScrollPane();
        tblItensAtualizacao = new ContatoTable();
        btnRemover = new ContatoButton();
        btnBuscarColaborador = new ContatoButton();
        contatoPanel10 = new ContatoPanel();
        rdbModoSempreBaixo = new ContatoRadioButton();
        rdbModoSempreAlto = new ContatoRadioButton();
        rdbNaoArredondar = new ContatoRadioButton();

        // Grid rows: 0 header, 1–2 description, 3–4 amount, date, adjustment type and rounding
        // mode, 6 the two buttons, 7 the item table.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        pnlOrdenacao.setBorder(BorderFactory.createTitledBorder(null, "Tipo Ajuste", TitledBorder.CENTER, TitledBorder.TOP));
        pnlOrdenacao.setMinimumSize(new Dimension(150, 40));
        pnlOrdenacao.setPreferredSize(new Dimension(150, 40));

        // grupoAjuste makes Valor and Percentual exclusive; neither is selected here, which is why
        // buscarTodosColaboradores checks that one is chosen.
        grupoAjuste.add(rdbValor);
        rdbValor.setText("Valor ");
        pnlOrdenacao.add(rdbValor, new GridBagConstraints());

        grupoAjuste.add(rdbPercentual);
        rdbPercentual.setText("Percentual");
        pnlOrdenacao.add(rdbPercentual, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlOrdenacao, gridBagConstraints);

        contatoLabel1.setText("Percentual ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtValorAjuste, gridBagConstraints);

        contatoLabel2.setText("Data Alteracao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataAlteracao, gridBagConstraints);

        contatoLabel3.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(350, 25));
        txtDescricao.setPreferredSize(new Dimension(350, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(600, 452));
        jScrollPane1.setPreferredSize(new Dimension(600, 452));

        // Placeholder four-column model; initTable swaps it for the real table and column models.
        tblItensAtualizacao.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblItensAtualizacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Weights of 1.0 let the item table take any extra space when the panel is resized.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jScrollPane1, gridBagConstraints);

        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        btnRemover.setMaximumSize(new Dimension(150, 10));
        btnRemover.setMinimumSize(new Dimension(150, 10));
        btnRemover.setPreferredSize(new Dimension(150, 10));
        btnRemover.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 2, 0);
        add(btnRemover, gridBagConstraints);

        btnBuscarColaborador.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnBuscarColaborador.setText("Buscar Colaborador");
        btnBuscarColaborador.setMaximumSize(new Dimension(150, 10));
        btnBuscarColaborador.setMinimumSize(new Dimension(150, 10));
        btnBuscarColaborador.setPreferredSize(new Dimension(150, 10));
        btnBuscarColaborador.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnBuscarColaboradorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 2, 0);
        add(btnBuscarColaborador, gridBagConstraints);

        contatoPanel10.setBorder(BorderFactory.createTitledBorder("Modo Arredondamento"));
        contatoPanel10.setMinimumSize(new Dimension(300, 40));
        contatoPanel10.setPreferredSize(new Dimension(300, 40));

        // None of the three rounding buttons is selected here. With none chosen,
        // screenToCurrentObject stores code 4, and the calculation rounds the sum to two decimals.
        grupoArredondamento.add(rdbModoSempreBaixo);
        rdbModoSempreBaixo.setText("Sempre baixo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel10.add(rdbModoSempreBaixo, gridBagConstraints);

        grupoArredondamento.add(rdbModoSempreAlto);
        rdbModoSempreAlto.setText("Sempre Alto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel10.add(rdbModoSempreAlto, gridBagConstraints);

        grupoArredondamento.add(rdbNaoArredondar);
        rdbNaoArredondar.setText("Não Arredondar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel10.add(rdbNaoArredondar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel10, gridBagConstraints);
    }

    private void btnRemoverActionPerformed(ActionEvent evt) {
        deletarColaborador();
    }

    private void btnBuscarColaboradorActionPerformed(ActionEvent evt) {
        buscarTodosColaboradores();
    }

    @Override
    public void currentObjectToScreen() {
        // A null currentObject leaves every widget as it is.
        if (currentObject != null) {
            ManutencaoValoresPercAddSalario vo = (ManutencaoValoresPercAddSalario) currentObject;
            // The identifier goes to the header only when it is positive, so a record without a
            // saved id leaves the header unchanged.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            // Kept so screenToCurrentObject can copy it into the new record it builds.
            dataAtualizacao = vo.getDataAtualizacao();
            txtDescricao.setText(vo.getDescricao());
            txtValorAjuste.setDouble(vo.getPercValor());
            txtDataAlteracao.setCurrentDate(vo.getDataAlteracao());

            // Any type code other than the percentage one, including the value code, selects the
            // Valor button.
            if (vo.getTipoAlteracao().equals(EnumConstTipoAdiantamento.ADIANTAMENTO_POR_PERCENTUAL.getEnumId())) {
                rdbPercentual.setSelected(true);
            } else {
                rdbValor.setSelected(true);
            }
            // Loads the saved items as rows so they show with their stored current and new
            // amounts.
            tblItensAtualizacao.addRows(vo.getItensAlteracao(), false);

            // 0 = sempre alto, 1 = sempre baixo, 4 = nao arredondar
            if (Short.valueOf((short) 4).equals(vo.getTipoArrendondamento())) {
                rdbNaoArredondar.setSelected(true);
            } else {
                // Comparing with Short.valueOf(...).equals keeps a null code from throwing. Any
                // code other than 4 and 0, including 1 and null, selects Sempre baixo.
                if (Short.valueOf((short) 0).equals(vo.getTipoArrendondamento())) {
                    rdbModoSempreAlto.setSelected(true);
                } else {
                    rdbModoSempreBaixo.setSelected(true);
                }
            }
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new record is built on every call, so only the fields set below, plus the stashed
        // dataAtualizacao, reach the saved object.
        ManutencaoValoresPercAddSalario vo = new ManutencaoValoresPercAddSalario();
        if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDescricao(txtDescricao.getText().toUpperCase());
        vo.setPercValor(txtValorAjuste.getDouble());
        vo.setDataAlteracao(txtDataAlteracao.getCurrentDate());
        // When neither type button is selected, the value type is stored.
        if (rdbPercentual.isSelected()) {
            vo.setTipoAlteracao(EnumConstTipoAdiantamento.ADIANTAMENTO_POR_PERCENTUAL.getEnumId());
        } else {
            vo.setTipoAlteracao(EnumConstTipoAdiantamento.ADIANTAMENTO_POR_VALOR.getEnumId());
        }
        vo.setItensAlteracao(tblItensAtualizacao.getObjects());

        // Each item gets a back-reference to this new record, since it is not the object the items
        // were loaded with.
        for (ItemAltercaoValoresAdd item : vo.getItensAlteracao()) {
            item.setManutencaoAdiantamento(vo);
        }

        // When no rounding button is selected, the else branch stores 4, the same code as Não
        // Arredondar.
        if (rdbModoSempreBaixo.isSelected()) {
            vo.setTipoArrendondamento((short) 1);
        } else if (rdbModoSempreAlto.isSelected()) {
            vo.setTipoArrendondamento((short) 0);
        } else {
            // nao arredondar
            vo.setTipoArrendondamento((short) 4);
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOManutencaoValoresPercAddSalario();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, not the widgets, so it sees screen input only after
        // screenToCurrentObject has run. Checks run in order: description, amount, date. The first
        // failure shows a message, focuses that field and returns false.
        boolean retValue = true;
        ManutencaoValoresPercAddSalario vo = (ManutencaoValoresPercAddSalario) currentObject;

        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Informe uma descrição");
            txtDescricao.requestFocus();
            return retValue;
        }

        retValue = TextValidation.validateRequired(vo.getPercValor());
        if (!retValue) {
            DialogsHelper.showError("Informe um percentual ou valor para Ajuste");
            txtValorAjuste.requestFocus();
            return retValue;
        }

        retValue = TextValidation.validateRequired(vo.getDataAlteracao());
        if (!retValue) {
            DialogsHelper.showError("Informa a data da Alteração");
            txtDataAlteracao.requestFocus();
            return retValue;
        }

        return retValue;
    }

    private void buscarTodosColaboradores() {
        // A type must be chosen and the amount must be above zero before searching; for example, 0
        // or -5 stops here with an error.
        if (!rdbPercentual.isSelected() && !rdbValor.isSelected()) {
            DialogsHelper.showError("Informe o Tipo de Ajuste");
            return;
        } else if (txtValorAjuste.getDouble() <= 0) {
            DialogsHelper.showError("Informe o Valor ou Percentual de Ajuste");
            return;
        }

        // The service gets the chosen type code and the logged company as named attributes.
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("tipoAdiantamento", getTipoAdiantamento());
        r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        try {
            // A null or empty result only shows an info message and leaves the table and fields as
            // they are.
            List list = (List) CoreServiceFactory.getServiceManutencaoValoresPercAddSalario().execute(r, "findColaboradoresPercAdd");
            if (list != null && !list.isEmpty()) {
                criarListaColaboradores(list);
            } else {
                DialogsHelper.showInfo("Não existem Colaboradores com os parametros informados");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Same mapping as in screenToCurrentObject: the value code is returned unless Percentual is
     * selected.
     */
    private Short getTipoAdiantamento() {
        if (rdbPercentual.isSelected()) {
            return EnumConstTipoAdiantamento.ADIANTAMENTO_POR_PERCENTUAL.getEnumId();
        } else {
            return EnumConstTipoAdiantamento.ADIANTAMENTO_POR_VALOR.getEnumId();
        }
    }

    /**
     * Turns each fetched Colaborador into a table row. Rows already in the table are skipped and
     * reported once at the end. All new rows share the current type, amount and rounding fields,
     * which are then disabled so later fetches cannot mix different settings.
     */
    private void criarListaColaboradores(List list) {
        boolean msg = false;
        List aux = new ArrayList();
        for (Object object : list) {
            Colaborador colaborador = (Colaborador) object;
            if (!existeColaboradorTabela(colaborador)) {
                // The item is built with the collaborator's amount before it changes, so the row
                // keeps the previous value next to the new one.
                ItemAltercaoValoresAdd newItem = new ItemAltercaoValoresAdd(colaborador, colaborador.getPercValorAdiantamento());
                // In Percentual mode the typed number becomes the new amount directly, with no
                // calculation and no rounding.
                if (rdbPercentual.isSelected()) {
                    newItem.setNovoValor(txtValorAjuste.getDouble());
                    newItem.getColaborador().setPercValorAdiantamento(txtValorAjuste.getDouble());
                } else {
                    // In Valor mode the typed number is a percentage of the current amount,
                    // rounded to two decimals. For example, current 1234.56 and input 3 give
                    // 1234.56 × 3 / 100 = 37.0368, rounded to 37.04, so the sum is 1271.60.
                    Double novoValor = ContatoFormatUtil.arrredondarNumero((colaborador.getPercValorAdiantamento() * txtValorAjuste.getDouble()) / 100, 2);
                    if (rdbModoSempreBaixo.isSelected()) {
                        // Sempre baixo passes the sum to arrredondarNumero with zero decimals.
                        novoValor = ContatoFormatUtil.arrredondarNumero(colaborador.getPercValorAdiantamento() + novoValor, 0);
                    } else if (rdbModoSempreAlto.isSelected()) {
                        // "Sempre alto" first rounds to two decimals, then Math.ceil up to the
                        // next whole unit: 1050.50 becomes 1051, and 1050.49 also becomes 1051.
                        novoValor = new Double((long) Math.ceil(ContatoFormatUtil.arrredondarNumero(colaborador.getPercValorAdiantamento() + novoValor, 2)));
                    } else {
                        // Não Arredondar, or no rounding button selected, keeps two decimals:
                        // 1271.60 in the example above.
                        novoValor = ContatoFormatUtil.arrredondarNumero(colaborador.getPercValorAdiantamento() + novoValor, 2);
                    }
                    newItem.setNovoValor(novoValor);
                    // The fetched Colaborador object itself is overwritten with the new amount,
                    // not just the row.
                    newItem.getColaborador().setPercValorAdiantamento(novoValor);
                }
                aux.add(newItem);
            } else {
                msg = true;
            }
        }
        // Shown once after the loop, however many collaborators were skipped.
        if (msg) {
            DialogsHelper.showInfo("Alguns Colaboradores já estão informados na Tabela");
        }
        tblItensAtualizacao.addRows(aux, true);
        // Runs even when every fetched collaborator was a duplicate and no row was added.
        desabilitarCampos();
    }

    private boolean existeColaboradorTabela(Colaborador colaborador) {
        // Linear scan that compares collaborators with equals, so each fetched collaborator costs
        // one pass over the current rows.
        for (Object object : tblItensAtualizacao.getObjects()) {
            ItemAltercaoValoresAdd i = (ItemAltercaoValoresAdd) object;
            if (i.getColaborador().equals(colaborador)) {
                return true;
            }
        }
        return false;
    }

    private void deletarColaborador() {
        // Removes only the rows selected in the table; the locked parameter fields stay disabled.
        tblItensAtualizacao.deleteSelectedRowsFromStandardTableModel(true);
    }

    @Override
    public void editAction() throws ExceptionService {
        // Saved records cannot be edited through this panel; every call throws.
        throw new ExceptionService("Operação não permitida");
    }

    private void initTable() {
        // Starts from an empty item list, with the table set to read-write so its cells accept
        // input.
        tblItensAtualizacao.setModel(new ManutencaoAddSalarioTableModel(new ArrayList()));
        tblItensAtualizacao.setColumnModel(new ManutencaoAddSalarioColumnModel());
        tblItensAtualizacao.setAutoKeyEventListener(true);
        tblItensAtualizacao.setReadWrite();
    }

    @Override
    public void cloneObject() throws ExceptionService {
        // Cloning is refused every time with an exception.
        throw new ExceptionService("Operação inválida para este recurso.");
    }

    /**
     * Locks the parameter inputs after rows are added. No method in this class enables them again,
     * but both buttons stay usable.
     */
    private void desabilitarCampos() {
        txtDescricao.setEnabled(false);
        txtValorAjuste.setEnabled(false);
        txtDataAlteracao.setEnabled(false);
        rdbModoSempreAlto.setEnabled(false);
        rdbModoSempreBaixo.setEnabled(false);
        rdbNaoArredondar.setEnabled(false);
        rdbPercentual.setEnabled(false);
        rdbValor.setEnabled(false);
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // With no current record nothing happens. Otherwise the record is sent under the attribute
        // "vo" to the service's deletarManutencaoValoresAddSalario operation, and service
        // exceptions propagate to the caller.
        if (currentObject != null) {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("vo", currentObject);
            CoreServiceFactory.getServiceManutencaoValoresPercAddSalario().execute(request, "deletarManutencaoValoresAddSalario");
        }
    }

}
