/*
 * Edits one personal protective equipment record: a product, seven yes/no answers, a certificate
 * number of up to 20 characters and a description of up to 999 characters. The inherited panel
 * drives it: currentObjectToScreen copies a loaded record into the widgets, screenToCurrentObject
 * builds a new record from them, and isValidBeforeSave checks that record before it is stored
 * through getDAO. The record's update timestamp has no widget, so a field carries it from load to
 * save. One menu option copies the record's certificate into every safety-equipment
 * parametrization item for the same product. That option runs on a background thread behind a wait
 * message.
 */
package mentor.gui.frame.rh.sesmt.esoccadastroequipamentoindividualepi;

import com.touchcomp.basementor.model.vo.EsocCadastroEquipamentoIndividualEpi;
import com.touchcomp.basementor.model.vo.ParametrizacaoEquipamentoSeguranca;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorservice.service.impl.parametrizacaoequipamentoseguranca.ServiceParametrizacaoEquipamentoSegurancaImpl;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.model.OptionMenu;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * Form panel for the record; as an OptionMenuClass it also supplies the extra menu entry and
 * handles it.
 */
public class EsocCadastroEquipamentoIndividualEpiFrame extends BasePanel implements OptionMenuClass {

    /**
     * Update timestamp of the loaded record, kept so that screenToCurrentObject writes it back
     * unchanged; clearScreen nulls it so a new record does not inherit it.
     */
    private Timestamp dataAtualizacao;
    private ContatoButtonGroup Observacao;
    private ContatoCheckBox chkEpiEficazNeutrRiscoTrab;
    private ContatoCheckBox chkImplemMedidasProtecaoCol;
    private ContatoCheckBox chkObservCondFuncionamentoEpi;
    private ContatoCheckBox chkObservHigienizacao;
    private ContatoCheckBox chkObservPeriodicidadeTroca;
    private ContatoCheckBox chkObservPrazoValidadeCertApro;
    private ContatoCheckBox chkObservUsoIninterruptoEpi;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblCertificadoAprovacaoEpi;
    private ContatoLabel lblDescricaoEpi;
    private ContatoLabel lblIdentificador;
    /**
     * Lookup panel for the product; initFields binds it to the product DAO, and
     * screenToCurrentObject casts its selection to Produto.
     */
    private SearchEntityFrame pnlProduto;
    private ContatoTextField txtCertificadoAprovacaoEpi;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextArea txtDescricaoEpi;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    /**
     * initComponents must run first, because initFields dereferences pnlProduto and the text
     * widgets, which are null until initComponents creates them.
     */
    public EsocCadastroEquipamentoIndividualEpiFrame() {
        initComponents();
        initFields();
    }

    private void initFields() {
        pnlProduto.setBaseDAO(CoreDAOFactory.getInstance().getDAOProduto());
        txtCertificadoAprovacaoEpi.putClientProperty("ACCESS", 1);
        // Swapping in a fixed-length document caps typed or pasted certificate text at 20
        // characters.
        txtCertificadoAprovacaoEpi.setDocument(new FixedLengthDocument(20));
        txtDescricaoEpi.putClientProperty("ACCESS", 1);
        // The description is capped at 999 characters in the same way.
        txtDescricaoEpi.setDocument(new FixedLengthDocument(999));
    }

    /**
     * Creates every widget and places it on a GridBagLayout. Row 0 holds the identifier label and
     * row 1 the identifier, date and company fields. Row 2 holds the product lookup and rows 3 to
     * 9 the seven checkboxes. Rows 11 to 14 hold the certificate and the description. No component
     * uses row 10, so it gets zero height and adds no gap.
     */
    private void initComponents() {

        Observacao = new ContatoButtonGroup();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        pnlProduto = new SearchEntityFrame();
        chkEpiEficazNeutrRiscoTrab = new ContatoCheckBox();
        chkImplemMedidasProtecaoCol = new ContatoCheckBox();
        chkObservCondFuncionamentoEpi = new ContatoCheckBox();
        chkObservUsoIninterruptoEpi = new ContatoCheckBox();
        chkObservPrazoValidadeCertApro = new ContatoCheckBox();
        chkObservPeriodicidadeTroca = new ContatoCheckBox();
        chkObservHigienizacao = new ContatoCheckBox();
        lblCertificadoAprovacaoEpi = new ContatoLabel();
        txtCertificadoAprovacaoEpi = new ContatoTextField();
        lblDescricaoEpi = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtDescricaoEpi = new ContatoTextArea();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        // gridx and gridy are left at RELATIVE here, which puts this first component at column 0,
        // row 0.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // No component sits in column 1, so that column has zero width. The 150-pixel left inset
        // is what pushes the date field away from the identifier.
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        // A gridwidth of 4 spans columns 0 to 3, so the product lookup runs under all of row 1.
        add(pnlProduto, gridBagConstraints);

        chkEpiEficazNeutrRiscoTrab.setText("O EPI é eficaz na neutralização do risco ao trabalhador?");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(chkEpiEficazNeutrRiscoTrab, gridBagConstraints);

        // The longer questions use HTML with a break tag so they wrap onto two lines. Fill
        // HORIZONTAL lets those checkboxes take the full row width, while the single-line ones
        // (rows 3, 7 and 9) keep their preferred width.
        chkImplemMedidasProtecaoCol.setText("<html>Foi tentada a implementação de medidas de proteção coletiva, de caráter administrativo ou de organização, optando-se <br/>pelo EPI por inviabilidade técnica, insuficiência ou interinidade, ou ainda em caráter complementar ou emergencial?</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(chkImplemMedidasProtecaoCol, gridBagConstraints);

        chkObservCondFuncionamentoEpi.setText("<html>Foram observadas as condições de funcionamento do EPI ao longo do tempo, conforme especificação técnica do <br/>fabricante nacional ou importador, ajustadas às condições de campo?</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(chkObservCondFuncionamentoEpi, gridBagConstraints);

        chkObservUsoIninterruptoEpi.setText("<html>Foi observado o uso ininterrupto do EPI ao longo do tempo, conforme especificação técnica do fabricante nacional ou <br/>importador, ajustadas às condições de campo?</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(chkObservUsoIninterruptoEpi, gridBagConstraints);

        chkObservPrazoValidadeCertApro.setText("Foi observado o prazo de validade do Certificado de Aprovação - CA do MTb no momento da compra do EPI?");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(chkObservPrazoValidadeCertApro, gridBagConstraints);

        chkObservPeriodicidadeTroca.setText("<html>É observada a periodicidade de troca definida pelo fabricante nacional ou importador e/ou programas ambientais, <br/>comprovada mediante recibo assinado pelo usuário em época própria?</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(chkObservPeriodicidadeTroca, gridBagConstraints);

        chkObservHigienizacao.setText("É observada a higienização conforme orientação do fabricante nacional ou importador?");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(chkObservHigienizacao, gridBagConstraints);

        lblCertificadoAprovacaoEpi.setText("Certificado de Aprovação do EPI");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblCertificadoAprovacaoEpi, gridBagConstraints);

        // Minimum and preferred size are both set to 450x25 so the field keeps its width. Without
        // the minimum, GridBagLayout could shrink it when the panel is too narrow for preferred
        // sizes.
        txtCertificadoAprovacaoEpi.setMinimumSize(new Dimension(450, 25));
        txtCertificadoAprovacaoEpi.setPreferredSize(new Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCertificadoAprovacaoEpi, gridBagConstraints);

        lblDescricaoEpi.setText("Descrição do EPI");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDescricaoEpi, gridBagConstraints);

        txtDescricaoEpi.setColumns(20);
        txtDescricaoEpi.setLineWrap(true);
        txtDescricaoEpi.setRows(5);
        jScrollPane1.setViewportView(txtDescricaoEpi);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Only the scroll pane has nonzero weights, so it takes all extra width and height. Every
        // other component stays at its size, anchored to the top-left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 5, 5);
        add(jScrollPane1, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // currentObject comes from the base panel. When it is null, nothing is copied and the
        // widgets keep their current contents.
        EsocCadastroEquipamentoIndividualEpi vo = (EsocCadastroEquipamentoIndividualEpi) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            this.dataAtualizacao = vo.getDataAtualizacao();
            // setAndShowCurrentObject both selects the product in the lookup and shows it.
            pnlProduto.setAndShowCurrentObject(vo.getProduto());
            chkEpiEficazNeutrRiscoTrab.setSelectedFlag(vo.getEpiEficazNeutrRiscoTrab());
            chkImplemMedidasProtecaoCol.setSelectedFlag(vo.getImplemMedidasProtecaoCol());
            chkObservCondFuncionamentoEpi.setSelectedFlag(vo.getObservCondFuncionamentoEpi());
            chkObservUsoIninterruptoEpi.setSelectedFlag(vo.getObservUsoIninterruptoEpi());
            chkObservPrazoValidadeCertApro.setSelectedFlag(vo.getObservPrazoValidadeCertApro());
            chkObservPeriodicidadeTroca.setSelectedFlag(vo.getObservPeriodicidadeTroca());
            chkObservHigienizacao.setSelectedFlag(vo.getObservHigienizacao());
            txtCertificadoAprovacaoEpi.setText(vo.getCertificadoAprovacaoEpi());
            txtDescricaoEpi.setText(vo.getDescricaoEpi());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh instance is built on every call rather than editing the loaded one. Any property
        // not set below keeps the new instance's default.
        EsocCadastroEquipamentoIndividualEpi vo = new EsocCadastroEquipamentoIndividualEpi();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(this.dataAtualizacao);
        vo.setProduto((Produto) pnlProduto.getCurrentObject());
        vo.setEpiEficazNeutrRiscoTrab(chkEpiEficazNeutrRiscoTrab.isSelectedFlag());
        vo.setImplemMedidasProtecaoCol(chkImplemMedidasProtecaoCol.isSelectedFlag());
        vo.setObservCondFuncionamentoEpi(chkObservCondFuncionamentoEpi.isSelectedFlag());
        vo.setObservUsoIninterruptoEpi(chkObservUsoIninterruptoEpi.isSelectedFlag());
        vo.setObservPrazoValidadeCertApro(chkObservPrazoValidadeCertApro.isSelectedFlag());
        vo.setObservPeriodicidadeTroca(chkObservPeriodicidadeTroca.isSelectedFlag());
        vo.setObservHigienizacao(chkObservHigienizacao.isSelectedFlag());
        vo.setCertificadoAprovacaoEpi(txtCertificadoAprovacaoEpi.getText());
        vo.setDescricaoEpi(txtDescricaoEpi.getText());
        // Replaces the shared currentObject. isValidBeforeSave and atualizarCA read this object,
        // not the widgets, so they see the screen only after this method has run.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // DAO that the base panel uses to store and load these records.
        return CoreDAOFactory.getInstance().getDAOEsocCadastroEquipamentoIndividualEpi();
    }

    @Override
    public void getFirstFocus() {
        // Puts the cursor in the product code field, the first field the user fills in.
        pnlProduto.getTxtIdentificadorCodigo().requestFocus();
    }

    @Override
    public void clearScreen() {
        // super clears the widgets; the timestamp has no widget, so it is reset here.
        super.clearScreen();
        this.dataAtualizacao = null;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads the record left by screenToCurrentObject; there is no null check on vo.
        EsocCadastroEquipamentoIndividualEpi vo = (EsocCadastroEquipamentoIndividualEpi) currentObject;
        // Checks stop at the first failure: it shows a message, focuses the offending field and
        // returns false. Product is checked before the certificate, so a record missing both
        // reports only the product.
        if (!TextValidation.validateRequired(vo.getProduto())) {
            DialogsHelper.showError("Produto é obrigatório!");
            pnlProduto.getTxtIdentificadorCodigo().requestFocus();
            return false;
        }
        // The certificate is the second required value; its failure focuses the certificate field.
        if (!TextValidation.validateRequired(vo.getCertificadoAprovacaoEpi())) {
            DialogsHelper.showError("Certificado de Aprovação do EPI é obrigatório!");
            txtCertificadoAprovacaoEpi.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public List getOptions() {
        // A single entry with id 1; processOption dispatches on that id.
        List options = new ArrayList();
        options.add(new OptionMenu().setIdOption(1).setTexto("Atualizar C.A. na Parametrização"));
        return options;
    }

    @Override
    public void processOption(OptionMenu option) {
        // Id 1 is the only option offered; any other id throws IllegalArgumentException rather
        // than being ignored.
        switch (option.getIdOption()) {
            case 1:
                atualizacaoCA();
                break;
            default:
                throw new IllegalArgumentException("Opção inválida: " + option.getIdOption());
        }
    }

    private void atualizacaoCA() {
        // When getCurrentState() returns 1, no update runs and the user is told to save the record
        // first. In any other state the update runs in the background.
        if (getCurrentState() != 1) {
            ExecuteWithWait e = new ExecuteWithWait() {
                @Override
                public void execute() {
                    atualizarCA();
                }
            };
            // The work runs through ThreadExecuteWithWait, which shows the given message while
            // atualizarCA executes.
            ThreadExecuteWithWait.execute(e, "Atualizando Certificado Aprovação EPI...!");
        } else {
            DialogsHelper.showInfo("Primeiro, salve este Cadastro Equipamento Individual - EPI");
        }
    }

    /**
     * Loads every parametrization and walks each one's items. Each item whose grade-colour's
     * product equals the record's product gets the record's certificate, and the whole list is
     * then saved in one call. For example, with two parametrizations each holding one item for
     * product P and one for product Q, and a record for P, only the two P items change, yet all
     * four items are passed to saveOrUpdate. Any exception is logged and shown as an error dialog,
     * and no success message appears.
     */
    private void atualizarCA() {
        try {
            // Throwing here sends control to the catch block, so the text appears as an error
            // dialog instead of the update running.
            if (ToolMethods.isNull(currentObject)) {
                throw new Exception("Necessario selecionar um Cadastro Equipamento Individual");
            }
            EsocCadastroEquipamentoIndividualEpi vo = (EsocCadastroEquipamentoIndividualEpi) currentObject;
            // findAll is unfiltered, so every parametrization row is loaded and later resaved,
            // whatever its product.
            List<ParametrizacaoEquipamentoSeguranca> param = getBean(ServiceParametrizacaoEquipamentoSegurancaImpl.class).findAll();
            param.forEach(parametrizacaoEquipamento -> {
                parametrizacaoEquipamento.getItemEquipamento().forEach(itemEquipamento -> {
                    // The item's product is reached through its grade colour and product grade. A
                    // null anywhere in that chain throws inside the loop, which ends before
                    // saveOrUpdate, so nothing is saved.
                    if (isEquals(itemEquipamento.getGradeCor().getProdutoGrade().getProduto(), vo.getProduto())) {
                        // The certificate comes from currentObject, not directly from the text
                        // field.
                        itemEquipamento.setCertificadoAprovacaoEpi(vo.getCertificadoAprovacaoEpi());
                    }
                });
            });
        
            // Persists the full list, including unchanged items; the success message is shown only
            // if this call returns normally.
            getBean(ServiceParametrizacaoEquipamentoSegurancaImpl.class).saveOrUpdate(param);            
            DialogsHelper.showInfo("Certificado Aprovação EPI atualizado com sucesso.");
        } catch (Exception ex) {
            // Logs the full stack trace and shows only the exception's message to the user.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
}
