/*
 * Swing panel for editing one admission-event parametrization: a read-only identifier, a
 * description and a table of calculation events, each holding an admission event type and, for
 * annual-period occurrences, a month. currentObjectToScreen copies the object in currentObject
 * into the fields and table, and screenToCurrentObject builds a fresh object from them and stores
 * it back in currentObject. isValidBeforeSave checks whatever currentObject then holds. The add
 * button opens a finder over calculation events and appends rows only for events not yet listed.
 * The remove button deletes the selected rows, and persistence goes through the DAO from getDAO.
 */
package mentor.gui.frame.rh.colaborador;

import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoOcorrenciaEvtColaborador;
import com.touchcomp.basementor.model.vo.ItemParametrizacaoEventosAdmissao;
import com.touchcomp.basementor.model.vo.ParametrizacaoEventosAdmissao;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.rh.colaborador.model.ParametrizacaoAdmissaoColumnModel;
import mentor.gui.frame.rh.colaborador.model.ParametrizacaoAdmissaoTableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class ParametrizacaoEventosAdmissaoFrame extends BasePanel {

    private ContatoButton btnAddEvento;
    private ContatoButton btnRemoverEvento;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private JScrollPane jScrollPane1;
    private ContatoTable tblEventos;
    private ContatoTextField txtDescricao;
    private ContatoLongTextField txtIdentificador;

    /**
     * initTable must run after initComponents, because initComponents installs a placeholder model
     * that initTable replaces with the real table and column models.
     */
    public ParametrizacaoEventosAdmissaoFrame() {
        initComponents();
        initTable();
        txtDescricao.setColuns(50);
    }

    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDescricao = new ContatoTextField();
        btnAddEvento = new ContatoButton();
        btnRemoverEvento = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblEventos = new ContatoTable();

        // Rows in the grid: identifier label and field at rows 0 and 1, description label and
        // field at rows 2 and 3, both buttons on row 4, the event table on row 5.
        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        // The identifier is never typed by the user; it is only filled from a stored object in
        // currentObjectToScreen.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(450, 25));
        txtDescricao.setPreferredSize(new Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        // Spanning two columns lets the description run under both buttons on row 4.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        add(txtDescricao, gridBagConstraints);

        btnAddEvento.setIcon(new ImageIcon(getClass().getResource("/images/new.png"))); // NOI18N
        btnAddEvento.setText("Adicionar Evento");
        btnAddEvento.setMaximumSize(new Dimension(140, 20));
        btnAddEvento.setMinimumSize(new Dimension(140, 20));
        btnAddEvento.setPreferredSize(new Dimension(140, 20));
        btnAddEvento.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAddEventoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(btnAddEvento, gridBagConstraints);

        btnRemoverEvento.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverEvento.setText("Remover Evento");
        btnRemoverEvento.setMaximumSize(new Dimension(140, 20));
        btnRemoverEvento.setMinimumSize(new Dimension(140, 20));
        btnRemoverEvento.setPreferredSize(new Dimension(140, 20));
        btnRemoverEvento.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverEventoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        // Column 1 puts the remove button beside the add button; it has no left inset, unlike the
        // other components.
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(btnRemoverEvento, gridBagConstraints);

        // Four empty rows with generic titles act only as a placeholder until initTable swaps in
        // ParametrizacaoAdmissaoTableModel.
        tblEventos.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblEventos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        // Fill BOTH with weights of 1.0 makes the table take all extra space when the panel is
        // resized.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(jScrollPane1, gridBagConstraints);
    }

    private void btnAddEventoActionPerformed(ActionEvent evt) {
        adicionarEvento();
    }

    private void btnRemoverEventoActionPerformed(ActionEvent evt) {
        removerEvento();
    }

    @Override
    public void currentObjectToScreen() {
        // A null currentObject leaves every field untouched.
        if (currentObject != null) {
            ParametrizacaoEventosAdmissao vo = (ParametrizacaoEventosAdmissao) currentObject;
            // A null or non-positive identifier leaves the field as it was, so an unsaved object
            // shows no identifier.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDescricao.setText(vo.getDescricao());
            tblEventos.addRows(vo.getItens(), false);

        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call, so changes are not applied to the previously loaded
        // instance; the identifier is carried over only when positive, keeping a new record
        // without one.
        ParametrizacaoEventosAdmissao vo = new ParametrizacaoEventosAdmissao();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDescricao(txtDescricao.getText().toUpperCase());
        vo.setItens(tblEventos.getObjects());
        // Each item gets a back-reference to the new parent, so every row points to the object
        // that is about to be saved.
        for (ItemParametrizacaoEventosAdmissao item : vo.getItens()) {
            item.setParametrizacao(vo);
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return (CoreDAOFactory.getInstance().getDAOParametrizacaoEventosAdmissao());
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks run in order and stop at the first failure, showing an error and, for the first
        // two, moving focus to the offending component.
        ParametrizacaoEventosAdmissao vo = (ParametrizacaoEventosAdmissao) currentObject;
        boolean retValue = true;
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe uma descrição.");
            txtDescricao.requestFocus();
            return retValue;
        }
        // Once the emptiness and per-item checks pass, this validateRequired result is what the
        // method returns at the end.
        retValue = TextValidation.validateRequired(vo.getItens());
        if (vo.getItens().isEmpty()) {
            DialogsHelper.showError("Informe pelo menos um Evento.");
            tblEventos.requestFocus();
            return false;
        }
        for (ItemParametrizacaoEventosAdmissao item : vo.getItens()) {
            // An item without an admission event type fails before its occurrence type can be
            // read.
            if (item.getTipoEventoAdmissao() == null) {
                DialogsHelper.showError("Primeiro, informe o Tipo de Ocorrencia");
                return false;
            }
            // An annual-period occurrence requires a month; this matches the only case in which
            // the table model makes the month cell editable.
            if (item.getTipoEventoAdmissao().getTipoOcorrencia().equals(EnumConstTipoOcorrenciaEvtColaborador.TP_OCORRENCIA_ANUALMENTE_PERIODO.getEnumId())) {
                if (item.getMes() == null) {
                    DialogsHelper.showError("Primeiro, informe o mês para o Evento anual.");
                    return false;
                }
            }
        }
        return retValue;
    }

    private void adicionarEvento() {
        List aux = new ArrayList();
        // The finder may return several chosen calculation events at once.
        List eventos = FinderFrame.find(CoreDAOFactory.getInstance().getDAOTipoCalculoEvento());
        // An empty selection adds nothing and leaves the table unchanged.
        if (!eventos.isEmpty()) {
            for (Object obj : eventos) {
                TipoCalculoEvento tpNovo = (TipoCalculoEvento) obj;
                // Only events not already in the table are wrapped as new items; for example,
                // choosing A and B when A is already listed adds a single row for B.
                if (!eventoNaoEstaTabela(tpNovo)) {
                    ItemParametrizacaoEventosAdmissao item = new ItemParametrizacaoEventosAdmissao(tpNovo);
                    aux.add(item);
                }
            }
            // All new items are added in one call after the loop, not one row at a time.
            tblEventos.addRows(aux, true);

        }
    }

    // Returns true when the event is already present in the table.
    private boolean eventoNaoEstaTabela(TipoCalculoEvento tpNovo) {
        for (Object obj : tblEventos.getObjects()) {
            ItemParametrizacaoEventosAdmissao item = (ItemParametrizacaoEventosAdmissao) obj;
            // Presence is decided by equals between the row's calculation event and the chosen
            // one.
            if (item.getTipoCalculo().equals(tpNovo)) {
                return true;
            }

        }
        return false;
    }

    private void removerEvento() {
        // Rows are removed from the standard table model backing the table, so later getObjects
        // calls no longer include them.
        tblEventos.deleteSelectedRowsFromStandardTableModel(true);
    }

    private void initTable() {
        // The table starts empty, with column headers supplied by the column model and cell
        // editing decided by the table model.
        tblEventos.setModel(new ParametrizacaoAdmissaoTableModel(new ArrayList<>()));
        tblEventos.setColumnModel(new ParametrizacaoAdmissaoColumnModel());
        tblEventos.setAutoKeyEventListener(true);
        tblEventos.setReadWrite();
    }
}
