/*
 * Edits one purchase need in a two-tab panel. On the form tab, currentObjectToScreen and
 * screenToCurrentObject move the need's fields, and isValidBeforeSave checks the object that
 * screenToCurrentObject left in currentObject. The quotation tab is a
 * NecessidadeCompraCotacaoFrame that gets a reference back to this frame and receives this frame's
 * afterShow. Clearing touches only the form tab's fields, and getDAO supplies the need DAO to the
 * base panel.
 */
package mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.NecessidadeCompra;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.util.ContatoClearUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Objects;

import javax.swing.JTabbedPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;

/**
 * The purchase need screen: the need's form on the first tab and, on the second, the open needs
 * with their suppliers' lead times, from which quotations are made; choosing a need there shows
 * it on the form.
 */
public class NecessidadeCompraFrame extends BasePanel {

    private final ContatoTabbedPane tabMain = new ContatoTabbedPane();
    private final ContatoPanel pnlNecessidade = new ContatoPanel();
    /**
     * Gets this frame through setPnlNecessidadeCompra in the constructor, and this frame's
     * afterShow.
     */
    private final NecessidadeCompraCotacaoFrame pnlCotacao = new NecessidadeCompraCotacaoFrame();
    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoDateTextField txtDataNecessidade = new ContatoDateTextField();
    /**
     * Product grade/colour lookup; its DAO is set in the constructor, after initComponents has
     * placed it.
     */
    private final SearchEntityFrame pnlGradeCor = new SearchEntityFrame();
    private final ContatoDoubleTextField txtQuantidadeNecessidade = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtQuantidadeAdicional = new ContatoDoubleTextField();
    private final ContatoTextField txtSituacao = new ContatoTextField();
    private final ContatoTextArea txtObservacao = new ContatoTextArea();
    private final ContatoCheckBox chcDesativarNecessidade = new ContatoCheckBox();
    private final ContatoTextField txtMotivoDesativacao = new ContatoTextField();

    public NecessidadeCompraFrame() {
        // Components are placed first, and the calls below then configure fields that are already
        // added.
        initComponents();
        pnlGradeCor.setBaseDAO(DAOFactory.getInstance().getDAOGradeCor());
        txtIdentificador.setReadOnly();
        txtSituacao.setReadOnly();
        chcDesativarNecessidade.setText("Desativar Necessidade");
        pnlCotacao.setPnlNecessidadeCompra(this);
        // The quotation tab works on its own, whatever the state of the form.
        pnlCotacao.putClientProperty("ACCESS", -10);
    }

    /**
     * Each addCampo call takes the next y, so the fields stack in one column in the order written
     * here, each using two grid rows.
     */
    private void initComponents() {
        pnlNecessidade.setLayout(new GridBagLayout());
        int y = 0;
        addCampo(pnlNecessidade, y++, "Identificador", txtIdentificador);
        addCampo(pnlNecessidade, y++, "Data Necessidade", txtDataNecessidade);
        addCampo(pnlNecessidade, y++, "Produto (Grade/Cor)", pnlGradeCor);
        addCampo(pnlNecessidade, y++, "Quantidade Necessidade", txtQuantidadeNecessidade);
        addCampo(pnlNecessidade, y++, "Quantidade Adicional", txtQuantidadeAdicional);
        addCampo(pnlNecessidade, y++, "Situação", txtSituacao);
        ContatoScrollPane scrollObservacao = new ContatoScrollPane();
        scrollObservacao.setViewportView(txtObservacao);
        addCampo(pnlNecessidade, y++, "Observação", scrollObservacao);
        // The checkbox carries its own text, set in the constructor, so no label goes above it.
        addCampo(pnlNecessidade, y++, null, chcDesativarNecessidade);
        addCampo(pnlNecessidade, y++, "Motivo Desativação", txtMotivoDesativacao);

        tabMain.addTab("Necessidade de Compra", pnlNecessidade);
        tabMain.addTab("Cotação", pnlCotacao);
        setLayout(new BorderLayout());
        add(tabMain, BorderLayout.CENTER);
    }

    /**
     * Puts the label at grid row y*2 and the field at y*2+1 in column 0; for y = 3 the label sits
     * in row 6 and the field in row 7. A null label leaves its row empty. Only a scroll pane fills
     * both ways and takes vertical weight, so the observation area is the part that grows with the
     * panel.
     */
    private void addCampo(ContatoPanel pnl, int y, String label, Component campo) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = y * 2;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.insets = new Insets(5, 5, 0, 0);
        if (label != null) {
            pnl.add(new ContatoLabel(label), c);
        }
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = y * 2 + 1;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.insets = new Insets(0, 5, 0, 0);
        c.weightx = 0.1;
        if (campo instanceof ContatoScrollPane) {
            c.fill = GridBagConstraints.BOTH;
            c.weighty = 0.1;
        }
        pnl.add(campo, c);
    }

    /**
     * Clears the form only; the quotation tab keeps its search.
     */
    @Override
    public void clearScreen() {
        ContatoClearUtil.clearContainerContatoComponents(pnlNecessidade);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // The form tab needs nothing here; the call is passed to the quotation tab.
        pnlCotacao.afterShow();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAONecessidadeCompra();
    }

    @Override
    public void currentObjectToScreen() {
        // currentObject must be a NecessidadeCompra here; the situation is only written to the
        // screen and is never read back by screenToCurrentObject.
        NecessidadeCompra vo = (NecessidadeCompra) currentObject;
        txtIdentificador.setLong(vo.getIdentificador());
        txtDataNecessidade.setCurrentDate(vo.getDataNecessidade());
        pnlGradeCor.setAndShowCurrentObject(vo.getGradeCor());
        txtQuantidadeNecessidade.setDouble(vo.getQuantidadeNecessidade());
        txtQuantidadeAdicional.setDouble(vo.getQuantidadeAdicional());
        txtSituacao.setText(vo.getSituacaoNecessidadeCompra());
        txtObservacao.setText(vo.getObservacao());
        chcDesativarNecessidade.setSelectedFlag(vo.getDesativarNecessidade());
        txtMotivoDesativacao.setText(vo.getMotivoDesativacao());
    }

    /**
     * The need being edited keeps the fields the form does not show; a new one is made for the
     * logged company and user.
     */
    @Override
    public void screenToCurrentObject() {
        NecessidadeCompra vo;
        // The loaded need is reused only when the identifier field is filled and equals the need's
        // identifier. With need 42 loaded and 42 shown, the need is updated in place; after
        // clearScreen the field is empty and a fresh need is built.
        if (currentObject instanceof NecessidadeCompra && txtIdentificador.getLong() != null
                && Objects.equals(((NecessidadeCompra) currentObject).getIdentificador(), txtIdentificador.getLong())) {
            vo = (NecessidadeCompra) currentObject;
        } else {
            vo = new NecessidadeCompra();
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
            vo.setUsuarioSolicitante(StaticObjects.getUsuario());
        }
        // Identifier and situation are never copied from the screen: a reused need keeps its own,
        // and a new one has only what its constructor sets.
        vo.setDataNecessidade(txtDataNecessidade.getCurrentDate());
        vo.setGradeCor((GradeCor) pnlGradeCor.getCurrentObject());
        vo.setQuantidadeNecessidade(txtQuantidadeNecessidade.getDouble());
        vo.setQuantidadeAdicional(txtQuantidadeAdicional.getDouble());
        vo.setObservacao(txtObservacao.getText());
        vo.setDesativarNecessidade(chcDesativarNecessidade.isSelectedFlag());
        vo.setMotivoDesativacao(txtMotivoDesativacao.getText());
        // isValidBeforeSave reads the need from currentObject, so this is the object it checks.
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks run in order and stop at the first failure, showing only that message. They
        // require a date, then a product, then a quantity above zero (0 or a negative value is
        // refused), then a reason when the deactivation flag is 1.
        NecessidadeCompra vo = (NecessidadeCompra) currentObject;
        if (vo.getDataNecessidade() == null) {
            showError("Informe a Data da Necessidade!");
            return false;
        }
        if (vo.getGradeCor() == null) {
            showError("Informe o Produto (Grade/Cor)!");
            return false;
        }
        if (vo.getQuantidadeNecessidade() == null || vo.getQuantidadeNecessidade() <= 0) {
            showError("Informe a Quantidade da Necessidade!");
            return false;
        }
        if (isEquals(vo.getDesativarNecessidade(), (short) 1) && !isStrWithData(vo.getMotivoDesativacao())) {
            showError("Informe o Motivo da Desativação!");
            return false;
        }
        return true;
    }

    /**
     * Gives callers the tab pane holding the form and quotation tabs.
     */
    public JTabbedPane getTabMain() {
        return tabMain;
    }
}
