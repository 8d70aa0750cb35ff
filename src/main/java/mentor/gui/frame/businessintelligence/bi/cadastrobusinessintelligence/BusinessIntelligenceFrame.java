/*
 * Edits a BusinessIntelligence record: text fields, a template type, three output-format boxes and
 * tables of parameters, files and menu nodes. currentObjectToScreen fills the screen;
 * screenToCurrentObject writes it back into the BI shown, or a new one, refilling the BI's own
 * file and node collections; isValidBeforeSave checks it, and confirmAction saves the code class,
 * parameters and formats before BasePanel saves the BI. The generate-code, generate-template and
 * send buttons work on the BI shown even while browsing, and getBITela builds what they use from
 * the screen. The options menu reaches the same actions plus exporting every file.
 */
package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.constants.enums.bi.EnumConstBusinessIntTipoTemplate;
import com.touchcomp.basementor.model.impl.BusinessIntelligenceTemp;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.BusinessIntelligenceFiles;
import com.touchcomp.basementor.model.vo.BusinessIntelligenceFormGer;
import com.touchcomp.basementor.model.vo.BusinessIntelligenceNodo;
import com.touchcomp.basementor.model.vo.BusinessJavaClassCode;
import com.touchcomp.basementor.model.vo.DadoAdicionalBI;
import com.touchcomp.basementor.model.vo.FormatoGeracaoBI;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;
import com.touchcomp.basementorservice.service.impl.formatogeracaobi.ServiceFormatoGeracaoBIImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.model.ContatoTableModel;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.auxiliar.AuxGerarTemplateBICode;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.auxiliar.AuxTemplates;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.model.BINodoTableModel;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.model.FilesBIColumnModel;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.model.FilesBITableModel;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.BIPlayBuildLoadDialogFrame;
import mentor.gui.model.OptionMenu;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * Registration of a business intelligence report: its code class, parameters, output formats,
 * printer, report files and the menu nodes whose screens print through it. Its file tables ask it
 * which template type is chosen.
 */
public class BusinessIntelligenceFrame extends BasePanel implements OptionMenuClass {

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoLongTextField txtNumeroBI = new ContatoLongTextField();
    private final ContatoTextField txtDescricao = new ContatoTextField();
    private final ContatoTextArea txtObservacao = new ContatoTextArea();
    private final ContatoTextField txtClasseCodigo = new ContatoTextField();
    /**
     * The combo holds every template type in enum order, so an item's ordinal is the short stored
     * as the BI's tipoTemplate.
     */
    private final ContatoComboBox cmbTipoTemplate = new ContatoComboBox(EnumConstBusinessIntTipoTemplate.values());
    private final ContatoTextField txtNomeImpressora = new ContatoTextField();
    private final ContatoCheckBox chcVisualizar = new ContatoCheckBox();
    private final ContatoCheckBox chcImprimir = new ContatoCheckBox();
    private final ContatoCheckBox chcPDF = new ContatoCheckBox();
    private final ContatoTable tblParametros = new ContatoTable();
    private final ContatoTable tblArquivos = new ContatoTable();
    private final ContatoTable tblNodos = new ContatoTable();
    private final ContatoButton btnAdicionarParametro = new ContatoButton();
    private final ContatoButton btnRemoverParametro = new ContatoButton();
    private final ContatoButton btnAdicionarArquivo = new ContatoButton();
    private final ContatoButton btnRemoverArquivo = new ContatoButton();
    private final ContatoButton btnAdicionarNodo = new ContatoButton();
    private final ContatoButton btnRemoverNodo = new ContatoButton();
    private final ContatoButton btnGerarCodigo = new ContatoButton();
    private final ContatoButton btnGerarTemplate = new ContatoButton();
    private final ContatoButton btnEnviar = new ContatoButton();

    /**
     * Next free grid row; adicionar takes one row for a label and one for its component, and
     * adicionarTabela four in all.
     */
    private int linha = 0;

    public BusinessIntelligenceFrame() {
        initComponents();
        initTables();
        // The identifier is never typed; it is shown as the record holds it.
        txtIdentificador.setReadOnly();
    }

    private void initComponents() {
        setLayout(new GridBagLayout());
        adicionar("Identificador", txtIdentificador);
        adicionar("Número", txtNumeroBI);
        adicionar("Descrição", txtDescricao);
        txtObservacao.setRows(3);
        adicionar("Observação", new JScrollPane(txtObservacao));
        adicionar("Classe de código (nome)", txtClasseCodigo);
        adicionar("Tipo de template", cmbTipoTemplate);
        adicionar("Impressora (vazio: a padrão)", txtNomeImpressora);
        chcVisualizar.setText(ConstEnumFormImprBI.VISUALIZAR.toString());
        chcImprimir.setText(ConstEnumFormImprBI.IMPRIMIR.toString());
        chcPDF.setText(ConstEnumFormImprBI.PDF.toString());
        // Only the first of the three format boxes gets a label; the other two take the rows just
        // below it.
        adicionar("Formatos de geração", chcVisualizar);
        adicionar(null, chcImprimir);
        adicionar(null, chcPDF);
        adicionarTabela("Parâmetros", tblParametros, btnAdicionarParametro, btnRemoverParametro);
        adicionarTabela("Arquivos", tblArquivos, btnAdicionarArquivo, btnRemoverArquivo);
        adicionarTabela("Recursos (nós do menu)", tblNodos, btnAdicionarNodo, btnRemoverNodo);
        btnGerarCodigo.setText("Gerar código");
        btnGerarTemplate.setText("Gerar template");
        btnEnviar.setText("Enviar");
        adicionar(null, btnGerarCodigo);
        adicionar(null, btnGerarTemplate);
        adicionar(null, btnEnviar);
        // they work on the BI shown, also while browsing
        btnGerarCodigo.setDontController();
        btnGerarTemplate.setDontController();
        btnEnviar.setDontController();

        // A new parameter row starts as a String parameter without the in condition (see
        // novoParametro).
        btnAdicionarParametro.addActionListener(e -> tblParametros.addRow(novoParametro()));
        btnRemoverParametro.addActionListener(e -> tblParametros.deleteSelectedRowsFromStandardTableModel());
        btnAdicionarArquivo.addActionListener(e -> adicionarArquivo());
        btnRemoverArquivo.addActionListener(e -> tblArquivos.deleteSelectedRowsFromStandardTableModel());
        btnAdicionarNodo.addActionListener(e -> adicionarNodos());
        btnRemoverNodo.addActionListener(e -> tblNodos.deleteSelectedRowsFromStandardTableModel());
        btnGerarCodigo.addActionListener(e -> gerarCodigo());
        btnGerarTemplate.addActionListener(e -> gerarTemplate());
        btnEnviar.addActionListener(e -> enviar());
    }

    /**
     * Places a label in column 0 at row linha and the component on the next row; without a label
     * the component takes the row itself. For example, the first call, with linha 0, puts the
     * "Identificador" label at row 0 and its field at row 1, leaving linha at 2.
     */
    private void adicionar(String rotulo, JComponent componente) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = linha++;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.insets = new Insets(3, 5, 0, 0);
        if (rotulo != null) {
            add(new ContatoLabel(rotulo), c);
            // The clone keeps column, anchor and insets, and only the row moves down.
            c = (GridBagConstraints) c.clone();
            c.gridy = linha++;
        }
        // Text fields become 500 by 18 and scroll panes 500 by 60, with the minimum equal to the
        // preferred size so GridBagLayout keeps that size when space is short.
        if (componente instanceof ContatoTextField || componente instanceof JScrollPane) {
            componente.setPreferredSize(new Dimension(500, componente instanceof JScrollPane ? 60 : 18));
            componente.setMinimumSize(componente.getPreferredSize());
        }
        add(componente, c);
    }

    /**
     * The label heads the Add button, Remove sits below it, and the table follows in a 700 by 100
     * scroll pane with its minimum fixed the same way.
     */
    private void adicionarTabela(String rotulo, ContatoTable tabela, ContatoButton adicionar, ContatoButton remover) {
        adicionar.setText("Adicionar");
        remover.setText("Remover");
        adicionar(rotulo, adicionar);
        adicionar(null, remover);
        JScrollPane scroll = new JScrollPane(tabela);
        scroll.setPreferredSize(new Dimension(700, 100));
        scroll.setMinimumSize(scroll.getPreferredSize());
        adicionar(null, scroll);
    }

    private void initTables() {
        // All three tables start without rows; currentObjectToScreen adds the rows of the BI
        // shown.
        tblParametros.setModel(new DadoAdicionalBITableModel(null));
        tblParametros.setColumnModel(new StandardColumnModel() {
            {
                addColumn(criaColuna(0, 10, true, "Chave"));
                addColumn(criaColuna(1, 10, true, "Classe"));
                addColumn(criaColuna(2, 10, true, "Condição In"));
            }
        });
        tblParametros.setReadWrite();
        // The files model is given this frame so it can ask getTipoTemplate which template type is
        // chosen.
        tblArquivos.setModel(new FilesBITableModel(null, this));
        tblArquivos.setColumnModel(new FilesBIColumnModel());
        tblArquivos.setReadWrite();
        // Columns 6 and 7 of the files table are buttons, and their clicks go to the files model
        // itself.
        new ContatoButtonColumn(tblArquivos, 6, "Fonte").setButtonColumnListener((FilesBITableModel) tblArquivos.getModel());
        new ContatoButtonColumn(tblArquivos, 7, "Exportar").setButtonColumnListener((FilesBITableModel) tblArquivos.getModel());
        tblNodos.setModel(new BINodoTableModel(null));
        tblNodos.setColumnModel(new StandardColumnModel() {
            {
                addColumn(criaColuna(0, 10, true, "Identificador"));
                addColumn(criaColuna(1, 10, true, "Descrição"));
            }
        });
        // Node rows are only added or removed through the buttons, never edited in the table.
        tblNodos.setReadOnly();
    }

    @Override
    public void currentObjectToScreen() {
        // With no BI the fields stay as BasePanel's clearScreen left them.
        BusinessIntelligence vo = (BusinessIntelligence) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtNumeroBI.setLong(vo.getNumeroBI());
            txtDescricao.setText(vo.getDescricao());
            txtObservacao.setText(vo.getObservacao());
            txtClasseCodigo.setText(vo.getBusinessJavaClassCode() != null ? vo.getBusinessJavaClassCode().getNome() : null);
            txtNomeImpressora.setText(vo.getNomeImpressora());
            if (vo.getTipoTemplate() != null) {
                // The stored short is used as an index into the enum, so 0 selects the first
                // template type; a null type leaves the combo as it was.
                cmbTipoTemplate.setSelectedItem(EnumConstBusinessIntTipoTemplate.values()[vo.getTipoTemplate()]);
            }
            chcVisualizar.setSelected(temFormato(vo, ConstEnumFormImprBI.VISUALIZAR));
            chcImprimir.setSelected(temFormato(vo, ConstEnumFormImprBI.IMPRIMIR));
            chcPDF.setSelected(temFormato(vo, ConstEnumFormImprBI.PDF));
            tblParametros.addRows(vo.getDadosAdicionalBI(), false);
            tblArquivos.addRows(vo.getBusinessIntelligenceFiles(), false);
            tblNodos.addRows(vo.getBusinessIntelligenceNodos(), false);
        }
    }

    /**
     * Writes the screen into the BI shown (a new one on Novo), keeping its collections, so that
     * the files and nodes taken off the tables are deleted with the save.
     */
    @Override
    public void screenToCurrentObject() {
        // On Novo there is no record yet, so a new BI takes the screen; on an edit the BI shown is
        // changed in place.
        BusinessIntelligence vo = currentObject != null ? (BusinessIntelligence) currentObject : new BusinessIntelligence();
        vo.setNumeroBI(txtNumeroBI.getLong());
        vo.setDescricao(txtDescricao.getText());
        vo.setObservacao(txtObservacao.getText());
        // The class name is trimmed. Empty drops the link; the same name as the linked class keeps
        // that row, so "BIVendas" linked and " BIVendas " typed changes nothing; any other name
        // links a new, unsaved BusinessJavaClassCode that confirmAction resolves by name.
        String classe = txtClasseCodigo.getText() != null ? txtClasseCodigo.getText().trim() : "";
        if (classe.isEmpty()) {
            vo.setBusinessJavaClassCode(null);
        } else if (vo.getBusinessJavaClassCode() == null || !classe.equals(vo.getBusinessJavaClassCode().getNome())) {
            BusinessJavaClassCode codigo = new BusinessJavaClassCode();
            codigo.setNome(classe);
            vo.setBusinessJavaClassCode(codigo);
        }
        // The selected type's ordinal is stored as a short, or null when nothing is selected.
        vo.setTipoTemplate(getTipoTemplate() != null ? (short) getTipoTemplate().ordinal() : null);
        vo.setNomeImpressora(txtNomeImpressora.getText());
        // 1: the printer named, 0: the default printer
        vo.setTipoImpressora(ToolMethods.isStrWithData(vo.getNomeImpressora()) ? (short) 1 : (short) 0);
        // The format list is rebuilt from the boxes each time, so an unticked format's row leaves
        // the list.
        List<BusinessIntelligenceFormGer> formatos = new ArrayList<>();
        addFormato(vo, formatos, chcVisualizar, ConstEnumFormImprBI.VISUALIZAR);
        addFormato(vo, formatos, chcImprimir, ConstEnumFormImprBI.IMPRIMIR);
        addFormato(vo, formatos, chcPDF, ConstEnumFormImprBI.PDF);
        vo.setFormatosGeracao(formatos);
        // The parameters get a new list copied from the table.
        vo.setDadosAdicionalBI(new ArrayList<>(tblParametros.getObjects()));
        // the tables may show the BI's own lists
        List arquivos = new ArrayList(tblArquivos.getObjects());
        List nodos = new ArrayList(tblNodos.getObjects());
        // The copies are taken first because the table may hold these same lists, and clearing one
        // would also empty its source; the BI keeps its own collection instances and only their
        // contents change.
        vo.getBusinessIntelligenceFiles().clear();
        vo.getBusinessIntelligenceFiles().addAll(arquivos);
        vo.getBusinessIntelligenceNodos().clear();
        for (Object o : nodos) {
            ((BusinessIntelligenceNodo) o).setBusinessIntelligence(vo);
            vo.getBusinessIntelligenceNodos().add((BusinessIntelligenceNodo) o);
        }
        currentObject = vo;
    }

    /**
     * True when one of the BI's format rows points to a FormatoGeracaoBI whose type equals the
     * format's value.
     */
    private boolean temFormato(BusinessIntelligence vo, ConstEnumFormImprBI formato) {
        for (BusinessIntelligenceFormGer f : vo.getFormatosGeracao()) {
            if (f.getFormatoGeracaoBI() != null && ToolMethods.isEquals(f.getFormatoGeracaoBI().getTipo(), formato.getValue())) {
                return true;
            }
        }
        return false;
    }

    private void addFormato(BusinessIntelligence vo, List<BusinessIntelligenceFormGer> formatos, ContatoCheckBox chc, ConstEnumFormImprBI formato) {
        // An unticked box adds nothing.
        if (!chc.isSelected()) {
            return;
        }
        // A format the BI already has keeps its own row, and so its identifier, instead of getting
        // a new one.
        if (vo.getFormatosGeracao() != null) {
            for (BusinessIntelligenceFormGer f : vo.getFormatosGeracao()) {
                if (f.getFormatoGeracaoBI() != null && ToolMethods.isEquals(f.getFormatoGeracaoBI().getTipo(), formato.getValue())) {
                    formatos.add(f);
                    return;
                }
            }
        }
        // Otherwise the format record of that type is fetched through the service and wrapped in a
        // new row; when no such record exists the format is left out.
        FormatoGeracaoBI formatoBD = Context.get(ServiceFormatoGeracaoBIImpl.class).getPorTipo(formato);
        if (formatoBD != null) {
            BusinessIntelligenceFormGer f = new BusinessIntelligenceFormGer();
            f.setFormatoGeracaoBI(formatoBD);
            formatos.add(f);
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        // Runs after screenToCurrentObject, so the BI is set. The description, every parameter key
        // and every file name must be filled; blank text counts as empty, and the first missing
        // one shows its message and refuses the save.
        BusinessIntelligence vo = (BusinessIntelligence) currentObject;
        if (!validAndShowInfo(vo.getDescricao(), "Informe a descrição do BI.")) {
            return false;
        }
        for (DadoAdicionalBI d : vo.getDadosAdicionalBI()) {
            if (!validAndShowInfo(d.getChaveParametro(), "Informe a chave de cada parâmetro.")) {
                return false;
            }
        }
        for (BusinessIntelligenceFiles f : vo.getBusinessIntelligenceFiles()) {
            if (!validAndShowInfo(f.getNome(), "Informe o nome de cada arquivo.")) {
                return false;
            }
        }
        return true;
    }

    /**
     * The code class (one row by name), the parameters and the output formats are rows of their
     * own, saved before the BI; its files and nodes are saved with it.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        BusinessIntelligence vo = (BusinessIntelligence) currentObject;
        try {
            // A class code without an identifier was typed on this screen; an existing row with
            // the same name is taken instead, and only when none is found is it saved as a new
            // one.
            BusinessJavaClassCode codigo = vo.getBusinessJavaClassCode();
            if (codigo != null && codigo.getIdentificador() == null) {
                CoreBaseDAO daoCodigo = new CoreBaseDAO(BusinessJavaClassCode.class);
                List achados = daoCodigo.findByCriteria("nome", codigo.getNome(), 0, null, true);
                vo.setBusinessJavaClassCode((BusinessJavaClassCode) (achados.isEmpty() ? daoCodigo.saveOrUpdate(codigo) : achados.get(0)));
            }
            // Parameters and format rows are saved before the BI; any failure becomes an
            // ExceptionService and the BI itself is not saved.
            new CoreBaseDAO(DadoAdicionalBI.class).saveOrUpdateCollection(vo.getDadosAdicionalBI());
            new CoreBaseDAO(BusinessIntelligenceFormGer.class).saveOrUpdateCollection(vo.getFormatosGeracao());
        } catch (Exception ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
        // BasePanel then saves the BI through getDAO, its files and nodes with it.
        super.confirmAction();
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new BI starts with the JASPER template type.
        cmbTipoTemplate.setSelectedItem(EnumConstBusinessIntTipoTemplate.JASPER);
    }

    @Override
    public CoreBaseDAO getDAO() {
        // A new DAO over BusinessIntelligence on each call.
        return new CoreBaseDAO(BusinessIntelligence.class);
    }

    @Override
    public void getFirstFocus() {
        txtNumeroBI.requestFocus();
    }

    public EnumConstBusinessIntTipoTemplate getTipoTemplate() {
        // Public because the files table model asks it; null when nothing is selected.
        return (EnumConstBusinessIntTipoTemplate) cmbTipoTemplate.getSelectedItem();
    }

    private DadoAdicionalBI novoParametro() {
        DadoAdicionalBI d = new DadoAdicionalBI();
        // A new parameter defaults to the String class name and in condition 0, off.
        d.setClasseParametro(String.class.getName());
        d.setUsarCondicaoIn((short) 0);
        return d;
    }

    /**
     * A new file row, its design chosen on disk as the template type asks.
     */
    private void adicionarArquivo() {
        BusinessIntelligenceFiles f = new BusinessIntelligenceFiles();
        // The first file added to an empty table is marked main (1); the later ones are not (0).
        f.setArquivoPrincipal(tblArquivos.getObjects().isEmpty() ? (short) 1 : (short) 0);
        // The files model loads the design from disk for the chosen template type; when it returns
        // null the row is not added.
        if (((FilesBITableModel) tblArquivos.getModel()).carregarTemplateSource(f) != null) {
            tblArquivos.addRow(f);
        }
    }

    private void adicionarNodos() {
        // The user picks any number of menu nodes; each one becomes a new link row, and a null
        // answer adds nothing.
        List nodos = finderLista(new CoreBaseDAO(Nodo.class));
        if (nodos == null) {
            return;
        }
        for (Object o : nodos) {
            BusinessIntelligenceNodo n = new BusinessIntelligenceNodo();
            n.setNodo((Nodo) o);
            tblNodos.addRow(n);
        }
    }

    /**
     * The BI as typed, for the actions that work on it before it is saved.
     */
    private BusinessIntelligence getBITela() {
        // screenToCurrentObject replaces currentObject, so the previous value is kept and put
        // back. When a BI is shown, the result is that same instance with the screen's values
        // written into it; only with no BI shown is it a separate new one.
        BusinessIntelligence atual = (BusinessIntelligence) currentObject;
        screenToCurrentObject();
        BusinessIntelligence ret = (BusinessIntelligence) currentObject;
        currentObject = atual;
        return ret;
    }

    private void gerarCodigo() {
        BusinessIntelligence bi = getBITela();
        // Code can only be generated once a class name is typed.
        if (bi.getBusinessJavaClassCode() == null) {
            DialogsHelper.showInfo("Informe o nome da classe de código.");
            return;
        }
        try {
            new AuxGerarTemplateBICode().gerarBI(bi);
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao gerar o código do BI: " + ex.getMessage());
        }
    }

    /**
     * Runs the BI (its code class, with the session's parameters) and writes the report template of its
     * rows (over its main file, if it has one) where the user chooses.
     */
    private void gerarTemplate() {
        BusinessIntelligence bi = getBITela();
        try {
            // Runs the BI from the screen, possibly unsaved, in the load dialog; a null result
            // means there are no rows to build a template from.
            DataResultBI data = BIPlayBuildLoadDialogFrame.showDialog(new BusinessIntelligenceTemp(bi, true), true);
            if (data == null) {
                return;
            }
            // The suggested file name is BI_ followed by the number, so number 12 gives
            // BI_12.jrxml and no number gives BI_.jrxml; a null file means the user gave up.
            File f = ContatoFileChooserUtilities.getDirectoryAndFileToSave("BI_" + (bi.getNumeroBI() != null ? bi.getNumeroBI() : "") + ".jrxml");
            if (f == null) {
                return;
            }
            // Answer 0 is the yes choice, which gives landscape.
            boolean paisagem = DialogsHelper.showQuestion("Gerar o template em paisagem?") == 0;
            // The BI's files are passed so the template can be built over its main file; the
            // dialog lists every file written.
            List<File> gerados = new AuxTemplates().gerarTemplate(data, f, paisagem, bi.getBusinessIntelligenceFiles());
            DialogsHelper.showInfo("Template gerado: " + gerados);
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao gerar o template: " + ex.getMessage());
        }
    }

    private void enviar() {
        // Sends the BI as held in currentObject, not what is typed on the screen; with no BI shown
        // it only informs.
        if (currentObject == null) {
            DialogsHelper.showInfo("Primeiro, selecione um BI.");
            return;
        }
        EnviarBIRepositorioFrame.showDialog((BusinessIntelligence) currentObject);
    }

    @Override
    public List getOptions() {
        // Option ids 1 to 4 are the ones processOption handles; the menu texts follow the buttons.
        return ToolMethods.toList(
                new OptionMenu().setIdOption(1).setTexto("Gerar código"),
                new OptionMenu().setIdOption(2).setTexto("Gerar template"),
                new OptionMenu().setIdOption(3).setTexto("Exportar arquivos"),
                new OptionMenu().setIdOption(4).setTexto("Enviar BI ao repositório")
        );
    }

    @Override
    public void processOption(OptionMenu option) {
        // An id outside 1 to 4 does nothing.
        if (option.getIdOption() == 1) {
            gerarCodigo();
        } else if (option.getIdOption() == 2) {
            gerarTemplate();
        } else if (option.getIdOption() == 3) {
            ((FilesBITableModel) tblArquivos.getModel()).exportAllFiles();
        } else if (option.getIdOption() == 4) {
            enviar();
        }
    }

    /**
     * The BI's parameters: key, class and whether it takes a list (condition in).
     */
    private static class DadoAdicionalBITableModel extends ContatoTableModel {

        /**
         * Rows are DadoAdicionalBI records; every cell can be edited.
         */
        DadoAdicionalBITableModel(List objects) {
            super(objects);
        }

        @Override
        public Class<?> getColumnClass(int columnIndex) {
            // Column 2 reports Boolean so it shows as a check box; the key and class columns are
            // text.
            return columnIndex == 2 ? Boolean.class : String.class;
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return true;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            DadoAdicionalBI vo = (DadoAdicionalBI) getObject(rowIndex);
            switch (columnIndex) {
                case 0:
                    return vo.getChaveParametro();
                case 1:
                    return vo.getClasseParametro();
                case 2:
                    // A stored 1 reads as true; any other value, null included, reads as false.
                    return ToolMethods.isEquals(vo.getUsarCondicaoIn(), (short) 1);
            }
            return null;
        }

        @Override
        public void setValueAt(Object aValue, int row, int column) {
            // Column 2 stores 1 only for Boolean.TRUE and 0 for anything else; columns outside 0
            // to 2 are ignored.
            DadoAdicionalBI vo = (DadoAdicionalBI) getObject(row);
            switch (column) {
                case 0:
                    vo.setChaveParametro((String) aValue);
                    break;
                case 1:
                    vo.setClasseParametro((String) aValue);
                    break;
                case 2:
                    vo.setUsarCondicaoIn(Boolean.TRUE.equals(aValue) ? (short) 1 : (short) 0);
                    break;
            }
        }
    }
}
