package mentor.gui.frame.controladoria.gestaotributos.apuracaosimplesnacional;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import mentor.exception.FrameDependenceException;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * The Simples Nacional assessment of a period: the period, the Fator R and whether the service
 * annexes follow the Fator R table, with the assessment of each annex below them: the annex shown
 * (typed through the annex panel's own toolbar) is the record that this screen saves.
 */
public class ApuracaoSimplesNacionalFrame extends BasePanel {

    private final ContatoPeriodTextField txtPeriodo = new ContatoPeriodTextField();
    private final ContatoDoubleTextField txtFatorR = new ContatoDoubleTextField();
    private final ContatoCheckBox chcCalcularTabelaFatorR = new ContatoCheckBox();
    private final ApuracaoSimplesNacionalAnexoFrame pnlAnexos = new ApuracaoSimplesNacionalAnexoFrame();

    public ApuracaoSimplesNacionalFrame() {
        txtFatorR.setMinimumSize(new Dimension(100, 25));
        txtFatorR.setPreferredSize(new Dimension(100, 25));
        chcCalcularTabelaFatorR.setText("Calcular pela Tabela do Fator R");
        add(new ContatoLabel("Período"), posicao(0, 0));
        add(txtPeriodo, posicao(0, 1));
        add(new ContatoLabel("Fator R"), posicao(1, 0));
        add(txtFatorR, posicao(1, 1));
        add(chcCalcularTabelaFatorR, posicao(2, 1));
        GridBagConstraints c = posicao(0, 2);
        c.gridwidth = 3;
        c.weightx = 1.0;
        c.weighty = 1.0;
        add(pnlAnexos, c);
        pnlAnexos.setApuracaoSimplesNacionalFrame(this);
    }

    private static GridBagConstraints posicao(int x, int y) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 0, 0);
        return c;
    }

    /**
     * The taxes of every annex, for the period and Fator R shown.
     */
    public void calcularImpostos() {
        pnlAnexos.calcularImpostos();
    }

    @Override
    public void currentObjectToScreen() {
        pnlAnexos.setCurrentObject(currentObject);
        pnlAnexos.currentObjectToScreen();
    }

    /**
     * The annex on the panel, taken in first if it wasn't confirmed on its toolbar, with the taxes
     * of the annexes listed calculated.
     */
    @Override
    public void screenToCurrentObject() {
        ContatoToolbarItens toolbar = (ContatoToolbarItens) pnlAnexos.getClientProperty(ContatoToolbarItens.TOOLBAR_ITENS);
        if (!toolbar.isAllowAction() || toolbar.confirmAction()) {
            calcularImpostos();
            currentObject = pnlAnexos.getCurrentObject();
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        if (currentObject == null) {
            showError("Informe a apuração do Anexo.");
            return false;
        }
        return true;
    }

    /**
     * A new assessment starts with no annex, as the taxes are calculated over the annexes listed.
     */
    @Override
    public void newAction() throws ExceptionService {
        pnlAnexos.getList().clear();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        pnlAnexos.afterShow();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return pnlAnexos.getDAO();
    }

    public ContatoPeriodTextField getTxtPeriodo() {
        return txtPeriodo;
    }

    public ContatoDoubleTextField getTxtFatorR() {
        return txtFatorR;
    }

    public ContatoCheckBox getChcCalcularTabelaFatorR() {
        return chcCalcularTabelaFatorR;
    }
}
