/*
 * Edits a ModeloFichaTecnicaContratoLocacao record, made of a technical-sheet model chosen in a
 * combo plus the item rows that the embedded ModeloFichaTecnicaObjPanelFrame keeps in its table.
 * The constructor first builds the layout of toolbar, identifier field and embedded panel, then
 * configures that panel with the item class and the property names it must read and write on each
 * item. currentObjectToScreen copies the shared currentObject into the identifier field, the
 * panel's identifier, combo and item table, and screenToCurrentObject goes the other way by
 * building a new record from those widgets. isValidBeforeSave checks that record, requiring a
 * model and leaving the item checks to the panel.
 */
package mentor.gui.frame.locacao.contratolocacao;

import com.touchcomp.basementor.constants.enums.modelofichatecnica.EnumConstTipoModFichaTec;
import com.touchcomp.basementor.model.vo.ItemContratoLocacaoModFichaTecnica;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnicaContratoLocacao;
import com.touchcomp.basementorlogger.TLogger;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoLabel;
import contato.swing.ContatoToolbarItens;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaObjPanelFrame;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class ModeloFichaTecnicaItemContratoLocacaoFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    //Logger
    private static final TLogger logger = TLogger.get(ModeloFichaTecnicaItemContratoLocacaoFrame.class);

    //Variaveis Gerais -----------------------------------------------------------
    private ContatoLabel lblIdentificador;
    /**
     * Embedded panel that owns the model combo, its identifier field and the item table; every
     * read and write of the record's model and items in this class passes through it.
     */
    private ModeloFichaTecnicaObjPanelFrame pnlFichaTecnica;
    private ContatoToolbarItens toolbarItensBasicButtons;
    private IdentificadorTextField txtIdentificador;

    //Construtor -------------------------------------------------------------------

    public ModeloFichaTecnicaItemContratoLocacaoFrame() {
        // The components must exist before initFields runs, because initFields calls setBasePanel
        // and configItem on the toolbar and panel created here.
        initComponents();
        initFields();
    }

    //Misc --------------------------------------------------------------------------

    // Cria todo os campos iniciais da tela
    private void initFields() {
        // Binds the toolbar buttons to this panel so their actions work on this panel.
        toolbarItensBasicButtons.setBasePanel(this);

        // The strings are property names that the panel uses to reach fields of
        // ItemContratoLocacaoModFichaTecnica and of the record, so renaming such a property on
        // those classes must be mirrored here; CONTRATO_LOCACAO is the model kind handed to the
        // panel.
        pnlFichaTecnica.configItem(
                EnumConstTipoModFichaTec.CONTRATO_LOCACAO,
                ItemContratoLocacaoModFichaTecnica.class,
                "chave",
                "valor",
                "valorObrigatorio",
                "itensModeloFichaTecnica",
                "modeloFichaTecnicaContratoLocacao",
                "vlrPadraoSelecionado"
        );

    }//Fim Metodo initFields

    //Pega o DAO para persistencia
    @Override
    public CoreBaseDAO getDAO() {
        // Returns the DAO for ModeloFichaTecnicaContratoLocacao, the same type currentObject is
        // cast to throughout this class.
        return CoreDAOFactory.getInstance().getDAOModeloFichaTecnicaContratoLocacao();
    }//Fim Metodo getDAO

    @Override
    public void confirmAction() throws ExceptionService {

    }//Fim Metodo confirmAction

    @Override
    public void getFirstFocus() {
        // Focus starts on the model combo, the first field that isValidBeforeSave requires.
        pnlFichaTecnica.getCmbModFichaTecnica().requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // The model is required, as on the panel's own check; the items are then validated by the
        // panel. Any exception is logged, shown to the user and turned into false, so the save does not go
        // on.
        ModeloFichaTecnicaContratoLocacao vo = (ModeloFichaTecnicaContratoLocacao) currentObject;
        if (vo.getModeloFichaTecnica() == null) {
            DialogsHelper.showInfo("Informe o modelo de ficha técnica.");
            pnlFichaTecnica.getCmbModFichaTecnica().requestFocus();
            return false;
        }
        try {
            // The items checked are those held by currentObject, which is the record
            // screenToCurrentObject builds from the table, not the table rows read directly.
            boolean ret = pnlFichaTecnica.isValidBeforeItens(vo.getItemModeloFichaTecnica());
            if (ret) {
                return true;
            }
            return false;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao validar os itens.\n" + ex.getMessage());
            return false;
        }
    }

    //componentes --------------------------------------------------------------------
    //Metodo initComponentes
    private void initComponents() {

        toolbarItensBasicButtons = new ContatoToolbarItens(this);
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        pnlFichaTecnica = new ModeloFichaTecnicaObjPanelFrame();

        // Single-column GridBagLayout with the toolbar in row 0, the label and identifier field in
        // rows 1 and 2, and the embedded panel in row 3. Row 3 is the only cell with weights and
        // BOTH fill, so it takes all extra space when the frame grows.
        setLayout(new GridBagLayout());

        toolbarItensBasicButtons.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItensBasicButtons, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);


        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        add(pnlFichaTecnica, gridBagConstraints);

    }


    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        // Passes the show event on to the embedded panel after the base handling has run.
        pnlFichaTecnica.afterShow();
    }

    @Override
    public void currentObjectToScreen() {
        ModeloFichaTecnicaContratoLocacao vo = (ModeloFichaTecnicaContratoLocacao) currentObject;
        // When currentObject is null the widgets are left as they are; otherwise the model's
        // identifier, the combo selection and the item rows are filled from the record.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            pnlFichaTecnica.getTxtIdentificador().setLong(vo.getModeloFichaTecnica().getIdentificador());
            pnlFichaTecnica.getCmbModFichaTecnica().setSelectedItem(vo.getModeloFichaTecnica());
            pnlFichaTecnica.getTblItensFichaTecnica().addRows(vo.getItemModeloFichaTecnica(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh record is built on every call rather than editing currentObject, so only the
        // identifier, model and items copied here carry over into the new object.
        ModeloFichaTecnicaContratoLocacao vo = new ModeloFichaTecnicaContratoLocacao();
        vo.setIdentificador(txtIdentificador.getLong());
        // Each row gets a back-reference to the new record before the list is attached, so the
        // items point at this object and not at the record they were loaded with.
        for (Object o : pnlFichaTecnica.getTblItensFichaTecnica().getObjects()) {
            ItemContratoLocacaoModFichaTecnica i = (ItemContratoLocacaoModFichaTecnica) o;
            i.setModeloFichaTecnicaContratoLocacao(vo);
        }
        vo.setItemModeloFichaTecnica(pnlFichaTecnica.getTblItensFichaTecnica().getObjects());
        vo.setModeloFichaTecnica((ModeloFichaTecnica) pnlFichaTecnica.getCmbModFichaTecnica().getSelectedItem());
        currentObject = vo;
    }

}//Fim classe
