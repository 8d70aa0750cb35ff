/*
 * Gives each register panel a toolbar on top and a two-column field area below it, with a
 * read-only identifier as the first field. Subclasses add amount fields through addCampoValor,
 * which puts each label and field on the next free grid row, and they map those fields to and from
 * currentObject. The toolbar is bound to this panel. The confirm and delete hooks here do nothing,
 * and the shown validation accepts every row.
 */
package mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins;

import com.touchcomp.basementor.model.vo.IndicadorIncidenciaTributaria;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JComponent;

import mentor.gui.frame.BasePanel;

import mentorcore.exceptions.ExceptionService;

/**
 * A register (M100, M200...) of the PIS/COFINS assessment, edited as a sub-resource of
 * ApuracaoPisCofinsFrame: the register's rows are the panel's list, each value in its own field.
 * The rows are saved and deleted with the assessment.
 */
public abstract class ApuracaoPisCofinsRegFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * The assessment screen that owns this register; it is set from outside and only held here.
     */
    private ApuracaoPisCofinsFrame apuracaoPisCofinsFrame;
    /**
     * Set from outside; this class only stores and returns it.
     */
    private IndicadorIncidenciaTributaria indicadorIncidenciaTributaria;
    private final ContatoToolbarItens toolbarItens = new ContatoToolbarItens();
    private final ContatoPanel pnlCampos = new ContatoPanel();
    protected final ContatoLongTextField txtIdentificador = new ContatoLongTextField();
    /**
     * The next free row of pnlCampos; addCampo fills it and then adds one, so fields appear in the
     * order they are added, starting at 0.
     */
    private int linha;

    public ApuracaoPisCofinsRegFrame() {
        toolbarItens.setRollover(true);
        toolbarItens.setBasePanel(this);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        // The toolbar takes row 0 at its natural size.
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        add(toolbarItens, c);
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        // The field area takes all spare space below the toolbar.
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.insets = new Insets(5, 5, 0, 0);
        add(pnlCampos, c);
        // The identifier is read-only and added in the constructor, so it always takes row 0 and
        // subclass fields start at row 1.
        txtIdentificador.setReadOnly();
        addCampo("Identificador", txtIdentificador);
    }

    protected ContatoDoubleTextField addCampoValor(String rotulo) {
        ContatoDoubleTextField txt = new ContatoDoubleTextField();
        // Minimum and preferred sizes are both 120 by 25, so the field keeps its width when the
        // grid is short of space.
        txt.setMinimumSize(new Dimension(120, 25));
        txt.setPreferredSize(new Dimension(120, 25));
        addCampo(rotulo, txt);
        return txt;
    }

    private void addCampo(String rotulo, JComponent campo) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        // The label goes in column 0 and the field in column 1 of the same row; the linha++ below
        // moves on only after both are placed.
        c.gridy = linha;
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(3, 0, 0, 5);
        pnlCampos.add(new ContatoLabel(rotulo), c);
        c = new GridBagConstraints();
        c.gridx = 1;
        c.gridy = linha++;
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(3, 0, 0, 0);
        pnlCampos.add(campo, c);
    }

    /**
     * Passes the current row to the overload, so a subclass can override that one to check any
     * row.
     */
    @Override
    public boolean isValidBeforeSave() {
        return isValidBeforeSave(currentObject);
    }

    /**
     * A row of the register has no rule of its own; the assessment checks the totals.
     */
    public boolean isValidBeforeSave(Object registro) {
        return true;
    }

    /**
     * Left empty, so confirming a row runs no step of its own here.
     */
    @Override
    public void confirmAction() throws ExceptionService {
    }

    /**
     * Left empty, so deleting a row runs no step of its own here.
     */
    @Override
    public void deleteAction() throws ExceptionService {
    }

    public ApuracaoPisCofinsFrame getApuracaoPisCofinsFrame() {
        return apuracaoPisCofinsFrame;
    }

    public void setApuracaoPisCofinsFrame(ApuracaoPisCofinsFrame apuracaoPisCofinsFrame) {
        this.apuracaoPisCofinsFrame = apuracaoPisCofinsFrame;
    }

    public IndicadorIncidenciaTributaria getIndicadorIncidenciaTributaria() {
        return indicadorIncidenciaTributaria;
    }

    public void setIndicadorIncidenciaTributaria(IndicadorIncidenciaTributaria indicadorIncidenciaTributaria) {
        this.indicadorIncidenciaTributaria = indicadorIncidenciaTributaria;
    }
}
