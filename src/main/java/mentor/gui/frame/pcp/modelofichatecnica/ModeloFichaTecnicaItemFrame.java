/*
 * Edits one item at a time from a list owned by the enclosing screen. The toolbar drives new and
 * confirm, the form fields move data to and from currentObject, and the table beside the form
 * mirrors getList(). Picking a row loads that item into the form while the toolbar is idle.
 * confirmAction and deleteAction do nothing themselves. The table is refilled from the list after
 * setList, clearScreen and addCurrentObjectToList, and before confirming. afterShow must load the
 * value kinds before items are shown or created.
 */
package mentor.gui.frame.pcp.modelofichatecnica;

import com.touchcomp.basementor.constants.enums.modelofichatecnica.EnumConstTipoItemModFichaTec;
import com.touchcomp.basementor.model.vo.ItemModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.TipoItemFichaTecnica;

import contato.controller.type.ContatoBeforeConfirm;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * The items of a technical sheet model, in the "Itens" tab of ModeloFichaTecnicaFrame, which hands
 * it the model's item list and reads it back: each item's sequence, description, kind of value,
 * whether it is required, its suggested value and its range. Items are saved with the model.
 */
public class ModeloFichaTecnicaItemFrame extends BasePanel implements ContatoControllerSubResourceInterface, ContatoBeforeConfirm {

    private ContatoToolbarItens toolbarItens;
    private ContatoIntegerTextField txtNrSequencial;
    private ContatoTextField txtDescricao;
    private ContatoComboBox cmbTipoItemFichaTecnica;
    private ContatoCheckBox chcCampoObrigatorio;
    private ContatoTextField txtValorSugerido;
    private ContatoCheckBox chcPermitirVlrForaMinMax;
    private ContatoDoubleTextField txtValorMinimo;
    private ContatoDoubleTextField txtValorMaximo;
    private ContatoDoubleTextField txtValorIdeal;
    private ContatoTable tblItens;
    /**
     * Next grid row of this panel: the toolbar takes row 0, and the fields panel and the table
     * share row 1.
     */
    private int linha = 0;

    public ModeloFichaTecnicaItemFrame() {
        toolbarItens = new ContatoToolbarItens(this);
        txtNrSequencial = new ContatoIntegerTextField();
        txtDescricao = new ContatoTextField();
        cmbTipoItemFichaTecnica = new ContatoComboBox();
        chcCampoObrigatorio = new ContatoCheckBox();
        txtValorSugerido = new ContatoTextField();
        chcPermitirVlrForaMinMax = new ContatoCheckBox();
        txtValorMinimo = new ContatoDoubleTextField();
        txtValorMaximo = new ContatoDoubleTextField();
        txtValorIdeal = new ContatoDoubleTextField();
        tblItens = new ContatoTable(false, null);

        setLayout(new GridBagLayout());
        add(toolbarItens, posicao(0, linha++));
        ContatoPanel pnlCampos = new ContatoPanel(new GridBagLayout());
        txtDescricao.setMinimumSize(new Dimension(350, 25));
        txtDescricao.setPreferredSize(new Dimension(350, 25));
        txtValorSugerido.setMinimumSize(new Dimension(200, 25));
        txtValorSugerido.setPreferredSize(new Dimension(200, 25));
        chcCampoObrigatorio.setText("Campo Obrigatório");
        chcPermitirVlrForaMinMax.setText("Permitir Valor fora do Mínimo/Máximo");
        // Each pair holds a label text and its field. A null label leaves a check box alone,
        // because the check box carries its own text.
        Object[][] campos = {{"Nr. Sequencial", txtNrSequencial}, {"Descrição", txtDescricao},
            {"Tipo do Item (código)", cmbTipoItemFichaTecnica}, {null, chcCampoObrigatorio}, {"Valor Sugerido", txtValorSugerido},
            {null, chcPermitirVlrForaMinMax}, {"Valor Mínimo", txtValorMinimo}, {"Valor Máximo", txtValorMaximo}, {"Valor Ideal", txtValorIdeal}};
        // l counts rows inside pnlCampos. A labelled field takes two rows, label above field, so
        // the seven labelled fields and two check boxes fill 16 rows.
        int l = 0;
        for (Object[] c : campos) {
            if (c[0] != null) {
                ContatoLabel label = new ContatoLabel();
                label.setText((String) c[0]);
                pnlCampos.add(label, posicao(0, l++));
            }
            pnlCampos.add((Component) c[1], posicao(0, l++));
        }
        add(pnlCampos, posicao(0, linha));

        tblItens.setDontController();
        // The anonymous model is read only. Its three cells are the sequence number, the
        // description and the TipoItemFichaTecnica object itself.
        tblItens.setModel(new StandardTableModel(new ArrayList()) {
            @Override
            public int getColumnCount() {
                return 3;
            }

            @Override
            public Object getValueAt(int row, int column) {
                ItemModeloFichaTecnica i = (ItemModeloFichaTecnica) getObject(row);
                // Every column index above 1 returns the kind.
                return column == 0 ? i.getNrSequencial() : column == 1 ? i.getDescricao() : i.getTipoItemFichaTecnica();
            }

            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        StandardColumnModel colunas = new StandardColumnModel();
        String[] titulos = {"Nr.", "Descrição", "Tipo"};
        // All three columns get width 10, and their indexes 0 to 2 match getValueAt.
        for (int i = 0; i < titulos.length; i++) {
            colunas.addColumn(colunas.criaColuna(i, 10, true, titulos[i]));
        }
        tblItens.setColumnModel(colunas);
        // the selected item is shown while no toolbar action is in progress
        tblItens.getSelectionModel().addListSelectionListener(e -> {
            // Without the state check, clicking a row while an item is being typed would overwrite
            // the fields being edited. A cleared selection, which gives a null object, leaves the
            // form as it is.
            if (toolbarItens.getState() == 0 && tblItens.getSelectedObject() != null) {
                currentObject = tblItens.getSelectedObject();
                currentIndex = tblItens.getSelectedRow();
                currentObjectToScreen();
            }
        });
        JScrollPane scroll = new JScrollPane(tblItens);
        scroll.setMinimumSize(new Dimension(450, 300));
        scroll.setPreferredSize(new Dimension(450, 300));
        // The scroll pane sits in column 1 beside the fields. It is the only component with
        // weights, so it takes all extra width and height when the panel grows.
        GridBagConstraints g = posicao(1, linha);
        g.weightx = 0.1;
        g.weighty = 0.1;
        add(scroll, g);
        toolbarItens.setBasePanel(this);
    }

    /**
     * Every cell is anchored top-left with 3 px of space above and 5 px at the left. Because fill
     * stays NONE, components keep their preferred size.
     */
    private static GridBagConstraints posicao(int x, int y) {
        GridBagConstraints g = new GridBagConstraints();
        g.gridx = x;
        g.gridy = y;
        g.anchor = GridBagConstraints.NORTHWEST;
        g.insets = new Insets(3, 5, 0, 0);
        return g;
    }

    /**
     * Loads the kinds of item value.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            // The kinds are sorted by codigo. Each call to afterShow installs a new model, which
            // selects its first kind when the list is not empty.
            List tipos = Service.simpleFindAll(new CoreBaseDAO(TipoItemFichaTecnica.class), "codigo");
            cmbTipoItemFichaTecnica.setModel(new DefaultComboBoxModel(tipos.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // The failure is logged and rethrown as FrameDependenceException, with the service's
            // message appended.
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de Item da Ficha Técnica. " + ex.getMessage());
        }
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object, the fields keep whatever they already show.
        if (currentObject != null) {
            ItemModeloFichaTecnica vo = (ItemModeloFichaTecnica) currentObject;
            txtNrSequencial.setInteger(vo.getNrSequencial());
            txtDescricao.setText(vo.getDescricao());
            // If the item's kind is not among the loaded ones, the uneditable combo keeps its
            // previous selection.
            cmbTipoItemFichaTecnica.setSelectedItem(vo.getTipoItemFichaTecnica());
            chcCampoObrigatorio.setSelectedFlag(vo.getCampoObrigatorio());
            txtValorSugerido.setText(vo.getValorSugerido());
            chcPermitirVlrForaMinMax.setSelectedFlag(vo.getPermitirVlrForaMinMax());
            txtValorMinimo.setDouble(vo.getValorMinimo());
            txtValorMaximo.setDouble(vo.getValorMaximo());
            txtValorIdeal.setDouble(vo.getValorIdeal());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // the item shown keeps its default values and evaluators
        ItemModeloFichaTecnica vo = currentObject instanceof ItemModeloFichaTecnica ? (ItemModeloFichaTecnica) currentObject : new ItemModeloFichaTecnica();
        if (vo.getTipoItem() == null) {
            vo.setTipoItem(EnumConstTipoItemModFichaTec.VALOR_INFORMADO.getValue());
        }
        if (vo.getValoresPadrao() == null) {
            vo.setValoresPadrao(new ArrayList());
        }
        vo.setNrSequencial(txtNrSequencial.getInteger());
        vo.setDescricao(txtDescricao.getText());
        vo.setTipoItemFichaTecnica((TipoItemFichaTecnica) cmbTipoItemFichaTecnica.getSelectedItem());
        vo.setCampoObrigatorio(chcCampoObrigatorio.isSelectedFlag());
        vo.setValorSugerido(txtValorSugerido.getText());
        // The flag is stored as 1 when checked and 0 otherwise.
        vo.setPermitirVlrForaMinMax(chcPermitirVlrForaMinMax.isSelected() ? 1 : 0);
        // a bound left empty sets no limit
        vo.setValorMinimo((Double) txtValorMinimo.getValue());
        vo.setValorMaximo((Double) txtValorMaximo.getValue());
        vo.setValorIdeal(txtValorIdeal.getDouble());
        // An existing item is changed in place rather than replaced by a new object.
        currentObject = vo;
    }

    /**
     * A new item takes the next sequence number of the list.
     */
    @Override
    public void newAction() {
        // Takes one past the highest sequence number. For example, numbers 1, 4 and 2 give 5, an
        // empty list gives 1, and null numbers are skipped.
        int proximo = 1;
        for (Object o : getList()) {
            Integer nr = ((ItemModeloFichaTecnica) o).getNrSequencial();
            if (nr != null && nr >= proximo) {
                proximo = nr + 1;
            }
        }
        txtNrSequencial.setInteger(proximo);
        // Preselects the first kind when any are loaded; -1 clears the selection when the combo is
        // empty.
        cmbTipoItemFichaTecnica.setSelectedIndex(cmbTipoItemFichaTecnica.getItemCount() > 0 ? 0 : -1);
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOItemModeloFichaTecnica();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject rather than the fields. Only the description and the kind are
        // required. The first failing check shows its message, moves focus to the field and
        // returns false.
        ItemModeloFichaTecnica vo = (ItemModeloFichaTecnica) currentObject;
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            DialogsHelper.showError("Informe a descrição do item.");
            txtDescricao.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getTipoItemFichaTecnica())) {
            DialogsHelper.showError("Informe o tipo do item.");
            cmbTipoItemFichaTecnica.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Items are saved with the model, from the list.
     */
    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public void clearScreen() {
        // After the form is cleared, the table is refilled from the list so it keeps showing every
        // item.
        super.clearScreen();
        tblItens.addRows(getList(), Boolean.FALSE);
    }

    @Override
    public void addCurrentObjectToList() {
        // Refilled so the table includes the item just added.
        super.addCurrentObjectToList();
        tblItens.addRows(getList(), Boolean.FALSE);
    }

    @Override
    public void setList(List list) {
        // The table is filled at once, so the items passed in show before any toolbar action.
        super.setList(list);
        tblItens.addRows(list, Boolean.FALSE);
    }

    @Override
    public void confirmBeforeAction() throws Exception {
        // Runs before confirming and redraws the table from the current list.
        tblItens.addRows(getList(), Boolean.FALSE);
    }
}
