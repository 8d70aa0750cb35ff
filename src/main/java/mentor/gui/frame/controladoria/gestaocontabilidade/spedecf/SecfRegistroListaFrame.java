package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import contato.controller.type.ContatoBeforeConfirm;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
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

import javax.swing.JScrollPane;

import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model.SecfRegistroListaColumnModel;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model.SecfRegistroListaTableModel;

import mentorcore.exceptions.ExceptionService;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Sub-resource panel of a SPED ECF register kept as a list of lines, driven as the other
 * register panels (N630...): its own toolbar adds and edits the lines of the list that
 * the SPED ECF screen hands in (setList) and reads back (getList) to save with its record. The
 * subclass lays out the fields of a line and names the properties shown in the table.
 */
public abstract class SecfRegistroListaFrame extends BasePanel implements ContatoControllerSubResourceInterface, ContatoBeforeConfirm {

    private SpedEcfFrame spedEcfFrame;

    private ContatoToolbarItens toolbarItens;
    protected ContatoLongTextField txtIdentificador;
    private ContatoPanel pnlCampos;
    private ContatoTable tblItens;
    private int linhaCampo = 0;

    protected SecfRegistroListaFrame(String[] propriedades, String[] titulos) {
        initComponents(propriedades, titulos);
        initCampos();
        toolbarItens.setBasePanel(this);
    }

    /**
     * Lays out the fields of a line, through adicionarCampo.
     */
    protected abstract void initCampos();

    private void initComponents(String[] propriedades, String[] titulos) {
        toolbarItens = new ContatoToolbarItens(this);
        txtIdentificador = new ContatoLongTextField();
        pnlCampos = new ContatoPanel();
        tblItens = new ContatoTable(false, null);

        setLayout(new GridBagLayout());
        add(toolbarItens, posicao(0, 0, 2));
        pnlCampos.setLayout(new GridBagLayout());
        txtIdentificador.setReadOnly();
        adicionarCampo("Identificador", txtIdentificador);
        add(pnlCampos, posicao(0, 1, 1));

        tblItens.setDontController();
        tblItens.setModel(new SecfRegistroListaTableModel(new ArrayList(), propriedades));
        tblItens.setColumnModel(new SecfRegistroListaColumnModel(titulos));
        // the selected line is shown while no toolbar action is in progress
        tblItens.getSelectionModel().addListSelectionListener(e -> {
            if (toolbarItens.getState() == 0) {
                Object obj = tblItens.getSelectedObject();
                if (obj != null) {
                    currentObject = obj;
                    currentObjectToScreen();
                    currentIndex = tblItens.getSelectedRow();
                }
            }
        });
        JScrollPane scroll = new JScrollPane(tblItens);
        scroll.setMinimumSize(new Dimension(452, 300));
        scroll.setPreferredSize(new Dimension(452, 300));
        GridBagConstraints g = posicao(1, 1, 1);
        g.weightx = 0.1;
        g.weighty = 0.1;
        add(scroll, g);
    }

    /**
     * Adds a field of the line under its label.
     */
    protected void adicionarCampo(String rotulo, Component campo) {
        ContatoLabel label = new ContatoLabel();
        label.setText(rotulo);
        pnlCampos.add(label, posicao(0, linhaCampo++, 1));
        pnlCampos.add(campo, posicao(0, linhaCampo++, 1));
    }

    private static GridBagConstraints posicao(int x, int y, int largura) {
        GridBagConstraints g = new GridBagConstraints();
        g.gridx = x;
        g.gridy = y;
        g.gridwidth = largura;
        g.anchor = GridBagConstraints.NORTHWEST;
        g.insets = new Insets(3, 5, 0, 0);
        return g;
    }

    /**
     * A text field of the line that takes at most tamanho characters.
     */
    protected static ContatoTextField texto(int tamanho, int largura) {
        ContatoTextField txt = new ContatoTextField();
        txt.setDocument(new FixedLengthDocument(tamanho));
        txt.setMinimumSize(new Dimension(largura, 25));
        txt.setPreferredSize(new Dimension(largura, 25));
        return txt;
    }

    static Object propriedade(Object vo, String nome) {
        try {
            return PropertyUtils.getProperty(vo, nome);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * The identifier typed on the screen, or null for a line not yet saved.
     */
    protected Long getIdentificadorTela() {
        Long id = txtIdentificador.getLong();
        return id != null && id > 0 ? id : null;
    }

    /**
     * Lines are saved with the SPED ECF record, from the list.
     */
    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    public SpedEcfFrame getSpedEcfFrame() {
        return spedEcfFrame;
    }

    public void setSpedEcfFrame(SpedEcfFrame spedEcfFrame) {
        this.spedEcfFrame = spedEcfFrame;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        updateTable();
    }

    public void updateTable() {
        tblItens.addRows(getList(), Boolean.FALSE);
    }

    @Override
    public void addCurrentObjectToList() {
        super.addCurrentObjectToList();
        updateTable();
    }

    @Override
    public void setList(List list) {
        super.setList(list);
        tblItens.addRows(list, Boolean.FALSE);
    }

    @Override
    public void confirmBeforeAction() throws Exception {
        updateTable();
    }
}
