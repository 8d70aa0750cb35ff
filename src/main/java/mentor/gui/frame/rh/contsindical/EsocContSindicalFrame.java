/*
 * Provides a Swing form for editing an EsocContSindical record: standard header fields, a company
 * group, a reference period and a table of union event items, each wrapping a TipoCalculoEvento.
 * The constructor builds the layout, then replaces the table's placeholder model with the real one
 * and ties the group finder to its DAO in read-only mode. currentObjectToScreen copies a loaded
 * record into the widgets. screenToCurrentObject builds a fresh record from the widgets and links
 * every table item back to it, and isValidBeforeSave then checks that record. The update timestamp
 * is carried in a field between load and save, and clearScreen resets it.
 */
package mentor.gui.frame.rh.contsindical;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EsocContSindical;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.ItemContSindicalEvento;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.table.renderer.ContatoDateTimeRenderer;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.rh.contsindical.model.EsocContSindicalColumnModel;
import mentor.gui.frame.rh.contsindical.model.EsocContSindicalTableModel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

@SuppressWarnings("serial")
public class EsocContSindicalFrame extends BasePanel {

    private static final TLogger logger = TLogger.get(EsocContSindicalFrame.class);
    /**
     * Holds the update timestamp of the loaded record, since no widget shows it;
     * screenToCurrentObject copies it onto the newly built object, and clearScreen nulls it so a
     * new record does not inherit an old stamp.
     */
    private Timestamp dataAtualizacao;
    private ContatoButton btnAddEventosSind;
    private ContatoButton btnDeleteEventosSind;
    private ContatoDateTextField contatoDateTextField1;
    private ContatoDateTimeRenderer contatoDateTimeRenderer1;
    private ContatoDateTimeTextField contatoDateTimeTextField1;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane2;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private SearchEntityFrame pnlGrupoEmpresa;
    private ContatoTable tblEventosSindicais;
    private ContatoPeriodTextField txtPeriodoReferencia;

    public EsocContSindicalFrame() {
        initComponents();
        // Order matters: initTable replaces the placeholder DefaultTableModel set in
        // initComponents, so it must run afterwards, and initField configures the group finder
        // created there.
        initTable();
        initField();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        contatoDateTextField1 = new ContatoDateTextField();
        contatoDateTimeRenderer1 = new ContatoDateTimeRenderer();
        contatoDateTimeTextField1 = new ContatoDateTimeTextField();
        contatoPanel2 = new ContatoPanel();
        pnlCabecalho = new ContatoCabecalhoPadrao();
        pnlGrupoEmpresa = new SearchEntityFrame();
        txtPeriodoReferencia = new ContatoPeriodTextField();
        contatoLabel1 = new ContatoLabel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblEventosSindicais = new ContatoTable();
        contatoPanel3 = new ContatoPanel();
        btnAddEventosSind = new ContatoButton();
        btnDeleteEventosSind = new ContatoButton();

        contatoDateTimeRenderer1.setText("contatoDateTimeRenderer1");

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlGrupoEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        add(txtPeriodoReferencia, gridBagConstraints);

        contatoLabel1.setText("Periodo Referencia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoTabbedPane1.setMaximumSize(new Dimension(700, 500));
        contatoTabbedPane1.setMinimumSize(new Dimension(700, 500));
        contatoTabbedPane1.setPreferredSize(new Dimension(700, 500));

        contatoPanel1.setMaximumSize(new Dimension(300, 500));
        contatoPanel1.setMinimumSize(new Dimension(300, 500));
        contatoPanel1.setPreferredSize(new Dimension(300, 500));

        // Placeholder model with four empty rows and generic titles; the constructor replaces it
        // through initTable, so changes here never reach the running screen.
        tblEventosSindicais.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane2.setViewportView(tblEventosSindicais);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(1, 5, 0, 0);
        contatoPanel1.add(jScrollPane2, gridBagConstraints);

        btnAddEventosSind.setIcon(new ImageIcon(ImageProviderFact.get().getImageNew()));
        btnAddEventosSind.setText("Adicionar");
        btnAddEventosSind.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAddEventosSindActionPerformed(evt);
            }
        });
        contatoPanel3.add(btnAddEventosSind, new GridBagConstraints());

        btnDeleteEventosSind.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnDeleteEventosSind.setText("Remover");
        btnDeleteEventosSind.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDeleteEventosSindActionPerformed(evt);
            }
        });
        contatoPanel3.add(btnDeleteEventosSind, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        contatoPanel1.add(contatoPanel3, gridBagConstraints);

        // The tab pane is fixed at 700x500 and holds this 300x500 panel, which stacks the table
        // above the Adicionar/Remover button row.
        contatoTabbedPane1.addTab("Eventos Sindicais", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

    }

    private void btnAddEventosSindActionPerformed(ActionEvent evt) {
        adicionarEventoSind();
    }

    private void btnDeleteEventosSindActionPerformed(ActionEvent evt) {
        deleteEventoSind();
    }

    @Override
    public void currentObjectToScreen() {
        final EsocContSindical vo = (EsocContSindical) currentObject;
        if (vo != null) {
            // The identifier is pushed to the header only when it is positive; a null or zero
            // value leaves the header as it is.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            dataAtualizacao = vo.getDataAtualizacao();
            pnlGrupoEmpresa.setCurrentObject(vo.getGrupoEmpresa());
            pnlGrupoEmpresa.currentObjectToScreen();
            txtPeriodoReferencia.setPeriod(vo.getPeriodo());
            // Rows come from the record's event list and are added to the table without clearing
            // it first here.
            tblEventosSindicais.addRows(vo.getEventosSindicais(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new object instead of changing currentObject, so the identifier, creation date,
        // company and the stored update stamp must all be copied explicitly or they would be lost
        // on save.
        final EsocContSindical vo = new EsocContSindical();
        vo.setIdentificador(pnlCabecalho.getIdentificador());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setGrupoEmpresa((GrupoEmpresa) pnlGrupoEmpresa.getCurrentObject());
        // The period is stored as the final date of the period chosen in the field.
        vo.setPeriodo(txtPeriodoReferencia.getFinalDate());
        // getItens sets each table item's back-reference to this new object before the list is
        // attached.
        vo.setEventosSindicais(getItens(vo));
        this.currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        EsocContSindical vo = (EsocContSindical) this.currentObject;
        Boolean retValue = true;

        // The period is checked first and the events second; the first failure shows its message,
        // moves focus to the related control and returns false without checking further.
        retValue = TextValidation.validateRequired(vo.getPeriodo());
        if (!retValue) {
            DialogsHelper.showError("Informe o Período na contribuição Sindical.");
            txtPeriodoReferencia.requestFocus();
            return retValue;
        }

        retValue = TextValidation.validateRequired(vo.getEventosSindicais());
        if (!retValue) {
            DialogsHelper.showError("Informe algum Evento Sindical na Contribuição Sindical.");
            btnAddEventosSind.requestFocus();
            return retValue;
        }

        return retValue;
    }

    @Override
    public void newAction() throws ExceptionService {
        // Pre-fills the group from the logged company when it has one; the finder is read-only
        // (see initField), so the user cannot pick a group by hand.
        Empresa emp = StaticObjects.getLogedEmpresa();
        if (emp.getGrupoEmpresa() != null) {
            pnlGrupoEmpresa.setCurrentObject(emp.getGrupoEmpresa());
            pnlGrupoEmpresa.currentObjectToScreen();
        }
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOEsocContSindical();
    }

    @Override
    public void getFirstFocus() {
        txtPeriodoReferencia.requestFocus();
    }

    private void deleteEventoSind() {
        // Removes only the selected table rows; the record loses those items the next time
        // screenToCurrentObject rebuilds it from the table.
        tblEventosSindicais.deleteSelectedRowsFromStandardTableModel();
    }

    private void adicionarEventoSind() {
        final List<ItemContSindicalEvento> aux = new ArrayList<>();
        // The finder returns the events the user picked; a null or empty result adds nothing and
        // shows no message.
        final List<TipoCalculoEvento> eventos = FinderFrame.find(CoreDAOFactory.getInstance().getDAOTipoCalculoEvento());
        boolean msg = false;

        if (eventos != null && !eventos.isEmpty()) {
            for (TipoCalculoEvento x : eventos) {
                // Each picked event is compared against rows already in the table; duplicates are
                // skipped, and after the loop a single message is shown however many were skipped.
                // Example: the table holds A and the user picks A and B, so only B is added and
                // the message appears once.
                if (!isValidRegistroDuplicado(x)) {
                    ItemContSindicalEvento vo = new ItemContSindicalEvento();
                    vo.setTipoCalculoEvento(x);
                    aux.add(vo);
                } else {
                    msg = true;
                }
            }
            if (msg) {
                DialogsHelper.showInfo("Alguns itens não foram adicionados, pois já existem na tabela!");
            }
            tblEventosSindicais.addRows(aux, true);
        }
    }

    // Returns true when the event is already present in the table.
    private boolean isValidRegistroDuplicado(TipoCalculoEvento x) {
        // Scans every row without stopping at the first match and compares events with equals; an
        // empty or null table yields false.
        Boolean flag = false;
        if (tblEventosSindicais.getObjects() != null && !tblEventosSindicais.getObjects().isEmpty()) {
            for (Object o : tblEventosSindicais.getObjects()) {
                ItemContSindicalEvento item = (ItemContSindicalEvento) o;
                if (item.getTipoCalculoEvento().equals(x)) {
                    flag = true;
                }
            }
        }
        return flag;
    }

    private void initTable() {
        // Starts with an empty list, so the table holds no rows until currentObjectToScreen or
        // adicionarEventoSind adds some; setReadWrite leaves the table editable.
        tblEventosSindicais.setModel(new EsocContSindicalTableModel(new ArrayList<>()));
        tblEventosSindicais.setColumnModel(new EsocContSindicalColumnModel());
        tblEventosSindicais.setReadWrite();
    }

    private List<ItemContSindicalEvento> getItens(EsocContSindical vo) {
        // Every row is cast to ItemContSindicalEvento, so the table must hold only such items.
        if (tblEventosSindicais.getObjects() != null && !tblEventosSindicais.getObjects().isEmpty()) {
            for (Object o : tblEventosSindicais.getObjects()) {
                ItemContSindicalEvento item = (ItemContSindicalEvento) o;
                item.setEsocConSindical(vo);
            }
        }
        // Returns whatever getObjects gives, including an empty result when the table has no rows.
        return tblEventosSindicais.getObjects();
    }

    private void initField() {
        // The DAO gives the finder its lookup source; read-only mode stops the user from changing
        // the group.
        pnlGrupoEmpresa.setBaseDAO(CoreDAOFactory.getInstance().getDAOGrupoEmpresa());
        pnlGrupoEmpresa.setReadOnly();
    }

    @Override
    public void clearScreen(){
        // The parent clears the widgets, but this field is not a widget, so it is reset here.
        super.clearScreen();
        dataAtualizacao = null;
    }
}
