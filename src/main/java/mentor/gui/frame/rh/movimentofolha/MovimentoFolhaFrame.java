/*
 * Edits a collaborator's payroll, a MovimentoFolha, whose header fields are read-only while its
 * items live in the ItemMovimentoFolhaFrame panel. currentObjectToScreen feeds the panel the
 * period, collaborator, dates and item list, and screenToCurrentObject copies the list back and
 * links each item to the payroll. Saving runs the event calculation before storing, and
 * atualizarItensDSR recalculates DSR items in place from the panel's current list. New payrolls
 * cannot be started here.
 */
package mentor.gui.frame.rh.movimentofolha;

import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.HashMap;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.utilities.movimentofolha.CalculoEventoUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * A collaborator's payroll of a period opening: its items are kept in the items panel, and the
 * payroll is calculated again when it is saved. Payrolls are created by the period opening.
 */
public class MovimentoFolhaFrame extends BasePanel {

    private static final TLogger logger = TLogger.get(MovimentoFolhaFrame.class);

    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtColaborador;
    private ContatoTextField txtAbertura;
    private ContatoTextField txtStatus;
    private ContatoDoubleTextField txtLiquido;
    /**
     * Holds the editable item list; it is the only source of items for saving and for the DSR
     * recalculation.
     */
    private ItemMovimentoFolhaFrame pnlItens;

    public MovimentoFolhaFrame() {
        initComponents();
        // Must follow initComponents, which creates pnlItens; the panel gets a reference back to
        // this frame.
        pnlItens.setMovimentoFolhaFrame(this);
    }

    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        txtColaborador = new ContatoTextField();
        txtAbertura = new ContatoTextField();
        txtStatus = new ContatoTextField();
        txtLiquido = new ContatoDoubleTextField();
        pnlItens = new ItemMovimentoFolhaFrame();
        // All header fields are display only; their values change only through
        // currentObjectToScreen.
        txtIdentificador.setReadOnly();
        txtColaborador.setReadOnly();
        txtAbertura.setReadOnly();
        txtStatus.setReadOnly();
        txtLiquido.setReadOnly();

        setLayout(new GridBagLayout());
        // Each field takes one grid column, with its label in row 0 and the field in row 1.
        addCampo("Identificador", txtIdentificador, 0);
        addCampo("Colaborador", txtColaborador, 1);
        addCampo("Abertura de Período", txtAbertura, 2);
        addCampo("Status", txtStatus, 3);
        addCampo("Líquido", txtLiquido, 4);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 2;
        c.gridwidth = 5;
        c.weightx = 1;
        c.weighty = 1;
        c.fill = GridBagConstraints.BOTH;
        // The items panel sits in row 2 across the five field columns and, with both weights at 1,
        // takes the extra space when the frame grows.
        add(pnlItens, c);
    }

    private void addCampo(String rotulo, java.awt.Component campo, int coluna) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = coluna;
        c.gridy = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 0, 0);
        add(new ContatoLabel(rotulo), c);
        c = new GridBagConstraints();
        c.gridx = coluna;
        c.gridy = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(0, 5, 5, 0);
        add(campo, c);
    }

    @Override
    public void currentObjectToScreen() {
        MovimentoFolha vo = (MovimentoFolha) currentObject;
        // With no current object the screen is left as it was.
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        txtColaborador.setText(vo.getColaborador() != null ? vo.getColaborador().toString() : "");
        txtAbertura.setText(vo.getAberturaPeriodo() != null ? vo.getAberturaPeriodo().toString() : "");
        txtStatus.setText(vo.getStatusFolha() != null ? vo.getStatusFolha().toString() : "");
        txtLiquido.setDouble(vo.getVrSalarioLiquido());
        pnlItens.setAbertura(vo.getAberturaPeriodo());
        pnlItens.setColaborador(vo.getColaborador());
        // The panel's dates are set from the period only when there is one.
        if (vo.getAberturaPeriodo() != null) {
            pnlItens.setDataInicio(vo.getAberturaPeriodo().getDataInicio());
            pnlItens.setDataFinal(vo.getAberturaPeriodo().getDataFinal());
        }
        // A payroll without items gives the panel a new empty list, so the panel is never handed
        // null.
        pnlItens.setList(vo.getItensMovimentoFolha() != null ? vo.getItensMovimentoFolha() : new ArrayList<>());
    }

    @Override
    public void screenToCurrentObject() {
        MovimentoFolha vo = (MovimentoFolha) currentObject;
        if (vo == null) {
            return;
        }
        vo.setItensMovimentoFolha(pnlItens.getList());
        // Each item is pointed back at this payroll, including items added in the panel.
        for (ItemMovimentoFolha item : vo.getItensMovimentoFolha()) {
            item.setMovimentoFolha(vo);
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        // Always refuses, so no payroll can be started from this screen.
        throw new ExceptionService("As folhas de pagamento são criadas pela Abertura de Período.");
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // The calculation runs first and its result replaces currentObject, so what is saved is
        // the calculated payroll rather than the one taken from the screen.
        currentObject = CalculoEventoUtilities.calcularEventosPorMovimentoFolhaFrame((MovimentoFolha) currentObject);
        // The object returned by simpleSave becomes currentObject.
        currentObject = Service.simpleSave(getDAO(), currentObject);
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getMovimentoFolhaDAO();
    }

    /**
     * Calculates again the payroll's items of the DSR event, after an item it draws on has been
     * removed; nothing when the event has none.
     */
    public void atualizarItensDSR(TipoCalculoEvento tpDSR) {
        // With no event type or no payroll loaded there is nothing to do.
        if (tpDSR == null || currentObject == null) {
            return;
        }
        MovimentoFolha vo = (MovimentoFolha) currentObject;
        // The payroll takes the panel's current list first, so items just removed in the panel are
        // not recalculated.
        vo.setItensMovimentoFolha(pnlItens.getList());
        try {
            for (ItemMovimentoFolha item : vo.getItensMovimentoFolha()) {
                // Only items whose calculation type equals the DSR one are recalculated, and those
                // with informarValor 1 keep their value; a null informarValor counts as not 1.
                if (item.getEventoColaborador() != null && tpDSR.equals(item.getEventoColaborador().getTipoCalculoEvento())
                        && (item.getInformarValor() == null || item.getInformarValor() != 1)) {
                    // The collaborator event's value is passed in along with the item itself; the
                    // returned map gives the new value and its calculation text.
                    HashMap h = CalculoEventoUtilities.calcularValorEvento(vo.getColaborador(), tpDSR.getEvento(), vo, 0,
                            item.getEventoColaborador().getValor(), item);
                    item.setValor((Double) h.get("VALOR"));
                    item.setDemonstracaoCalculo((String) h.get("DEMONSTRACAO_CALCULO"));
                }
            }
        } catch (ExceptionService ex) {
            // The first failure stops the loop and shows its message; items already recalculated
            // keep their new values.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
}
